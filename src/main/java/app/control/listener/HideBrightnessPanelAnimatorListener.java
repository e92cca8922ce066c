/*
 * Listens to an animation of service.brightnessExpandContainer and acts only when it ends or is
 * cancelled, each time writing GONE and scale 1 on both axes. The container is used without a null
 * check, so it must exist by then.
 */
package app.control.listener;

import android.animation.Animator;
import android.view.View;

import com.notification.ios13.center.controlcenter.controlservice.ControlService;

/**
 * After the panel's hide animation, this leaves the panel GONE with its scale reset to 1. A later
 * show that starts from scale 0 then behaves the same each time.
 */
public class HideBrightnessPanelAnimatorListener implements Animator.AnimatorListener {
    public final ControlService service;

    public HideBrightnessPanelAnimatorListener(final ControlService service) {
        this.service = service;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Android calls onAnimationEnd right after onAnimationCancel, so a cancelled hide writes
        // this state twice, with the same result.
        this.service.brightnessExpandContainer.setVisibility(View.GONE);
        this.service.brightnessExpandContainer.setScaleX(1.0f);
        this.service.brightnessExpandContainer.setScaleY(1.0f);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Cancel gives the same end state as a finished hide.
        this.service.brightnessExpandContainer.setVisibility(View.GONE);
        this.service.brightnessExpandContainer.setScaleX(1.0f);
        this.service.brightnessExpandContainer.setScaleY(1.0f);
    }
}
