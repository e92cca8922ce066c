/*
 * Resets service.soundExpandContainer in its end and cancel callbacks only; start and repeat are
 * empty. Unlike the root-view listeners it has no null check, so the container must exist when the
 * animation stops.
 */
package app.control.listener;

import android.animation.Animator;
import android.view.View;

import com.notification.ios13.center.controlcenter.controlservice.ControlService;

/**
 * Completes hiding the sound panel. End and cancel both leave it GONE at scale 1, whatever scale
 * the hide stopped at.
 */
public class HideSoundPanelAnimatorListener implements Animator.AnimatorListener {
    public final ControlService service;

    public HideSoundPanelAnimatorListener(ControlService service) {
        this.service = service;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // GONE lets VolumeTouchListener open the panel again. That listener sets scale 0 itself
        // before each grow.
        service.soundExpandContainer.setVisibility(View.GONE);
        service.soundExpandContainer.setScaleX(1f);
        service.soundExpandContainer.setScaleY(1f);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // After a cancel, Android also calls onAnimationEnd, so the same three writes run twice
        // with one outcome.
        service.soundExpandContainer.setVisibility(View.GONE);
        service.soundExpandContainer.setScaleX(1f);
        service.soundExpandContainer.setScaleY(1f);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
