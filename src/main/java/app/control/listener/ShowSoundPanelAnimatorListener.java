/*
 * Counterpart of HideSoundPanelAnimatorListener on service.soundExpandContainer, leaving it
 * VISIBLE instead of GONE. The container is used without a null check, and start and repeat do
 * nothing.
 */
package app.control.listener;

import android.animation.Animator;
import android.view.View;

import com.notification.ios13.center.controlcenter.controlservice.ControlService;

/**
 * Completes the sound panel's grow. End and cancel both leave it visible at scale 1, so an
 * interrupted grow still shows the whole panel.
 */
public class ShowSoundPanelAnimatorListener implements Animator.AnimatorListener {
    public final ControlService service;

    public ShowSoundPanelAnimatorListener(ControlService service) {
        this.service = service;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Once the panel is VISIBLE, VolumeTouchListener ignores further drags until it is hidden
        // again.
        service.soundExpandContainer.setVisibility(View.VISIBLE);
        service.soundExpandContainer.setScaleX(1f);
        service.soundExpandContainer.setScaleY(1f);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Android follows this with onAnimationEnd, which writes the same values again, so a
        // cancelled grow ends exactly like a finished one.
        service.soundExpandContainer.setVisibility(View.VISIBLE);
        service.soundExpandContainer.setScaleX(1f);
        service.soundExpandContainer.setScaleY(1f);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
