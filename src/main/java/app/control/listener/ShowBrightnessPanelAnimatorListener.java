/*
 * Counterpart of HideBrightnessPanelAnimatorListener on the same container. Only end and cancel
 * act, and both finish on VISIBLE at scale 1, where the hide listener finishes on GONE.
 */
package app.control.listener;

import android.animation.Animator;
import android.view.View;

import com.notification.ios13.center.controlcenter.controlservice.ControlService;

/**
 * Settles the brightness panel after its grow animation: VISIBLE at scale 1.
 * brightnessExpandContainer is used without a null check, so it must exist when the animation
 * stops.
 */
public class ShowBrightnessPanelAnimatorListener implements Animator.AnimatorListener {
    public final ControlService service;

    public ShowBrightnessPanelAnimatorListener(final ControlService service) {
        this.service = service;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Cancel ends in the same state, so an interrupted show still leaves the panel fully
        // shown.
        this.service.brightnessExpandContainer.setVisibility(View.VISIBLE);
        this.service.brightnessExpandContainer.setScaleX(1.0f);
        this.service.brightnessExpandContainer.setScaleY(1.0f);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Whatever scale the grow had reached is overwritten, so a grow stopped halfway still ends
        // at full size. On a cancel, Android runs this right after onAnimationCancel, so the same
        // values are written again.
        this.service.brightnessExpandContainer.setVisibility(View.VISIBLE);
        this.service.brightnessExpandContainer.setScaleX(1.0f);
        this.service.brightnessExpandContainer.setScaleY(1.0f);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
