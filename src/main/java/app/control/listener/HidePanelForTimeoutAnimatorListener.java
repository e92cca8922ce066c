/*
 * Applies the same GONE-at-scale-1 reset to service.rootView as
 * HidePanelForBrightnessAnimatorListener, in its end and cancel callbacks only, and skips
 * everything while rootView is null.
 */
package app.control.listener;

import android.animation.Animator;
import android.view.View;

import com.notification.ios13.center.controlcenter.controlservice.ControlService;

/**
 * Used when the timeout chooser opens. After the root view shrinks, it is made GONE and its scale
 * reset to 1 for the next show.
 */
public class HidePanelForTimeoutAnimatorListener implements Animator.AnimatorListener {
    public final ControlService service;

    public HidePanelForTimeoutAnimatorListener(ControlService service) {
        this.service = service;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // Cancel leaves the same state as a finished hide, so the view never stays half-scaled.
        if (this.service.rootView != null) {
            // Android follows a cancel with onAnimationEnd, so both resets run on a cancelled
            // shrink.
            this.service.rootView.setVisibility(View.GONE);
            this.service.rootView.setScaleX(1.0f);
            this.service.rootView.setScaleY(1.0f);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (this.service.rootView != null) {
            // The scale is reset while the view is already GONE, so the jump back to 1 is never
            // drawn.
            this.service.rootView.setVisibility(View.GONE);
            this.service.rootView.setScaleX(1.0f);
            this.service.rootView.setScaleY(1.0f);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
