/*
 * Resets the circle-arrow image's rotation to zero when its animation ends or is cancelled, so the
 * next animation to 360 degrees started by the rotation toggle turns a full circle again.
 */
package app.control.listener;

import android.animation.Animator;

import com.notification.ios13.center.controlcenter.controlservice.ControlService;

public class RotationResetListener implements android.animation.Animator.AnimatorListener {
    public final ControlService service;

    public RotationResetListener(ControlService service) {
        this.service = service;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        service.imCircleArrow.setRotation(0f);
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        service.imCircleArrow.setRotation(0f);
    }
}
