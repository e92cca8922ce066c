/*
 * Acts on service.screenTimeoutContainer only when the animation it listens to ends or is
 * cancelled, leaving it VISIBLE at scale 1; the other callbacks are empty.
 */
package app.control.listener;

import android.animation.Animator;
import android.view.View;

import com.notification.ios13.center.controlcenter.controlservice.ControlService;

/**
 * Settles the timeout chooser after its grow animation: VISIBLE at scale 1. screenTimeoutContainer
 * is used without a null check.
 */
public class ShowTimeoutPickerAnimatorListener implements Animator.AnimatorListener {
    public final ControlService service;

    public ShowTimeoutPickerAnimatorListener(final ControlService service) {
        this.service = service;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The final scale is forced to 1 whatever the grow reached. After a cancel, Android calls
        // this as well, so these writes happen twice with the same values.
        this.service.screenTimeoutContainer.setVisibility(View.VISIBLE);
        this.service.screenTimeoutContainer.setScaleX(1.0f);
        this.service.screenTimeoutContainer.setScaleY(1.0f);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Cancel gives the same end state, so an interrupted show still leaves the chooser fully
        // shown.
        this.service.screenTimeoutContainer.setVisibility(View.VISIBLE);
        this.service.screenTimeoutContainer.setScaleX(1.0f);
        this.service.screenTimeoutContainer.setScaleY(1.0f);
    }
}
