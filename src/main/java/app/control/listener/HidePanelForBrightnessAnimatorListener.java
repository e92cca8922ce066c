/*
 * Acts on service.rootView only in its end and cancel callbacks, writing the same hidden state in
 * both; start and repeat do nothing.
 */
package app.control.listener;

import android.animation.Animator;
import android.view.View;

import com.notification.ios13.center.controlcenter.controlservice.ControlService;

/**
 * Finishes hiding the root view after its shrink animation. The view is made GONE and its scale
 * reset to 1, so the next show starts at full size.
 */
public class HidePanelForBrightnessAnimatorListener implements Animator.AnimatorListener {
    public final ControlService service;

    public HidePanelForBrightnessAnimatorListener(ControlService service) {
        this.service = service;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // Cancel does the same as end, so an interrupted hide still leaves the view hidden and
        // unscaled.
        if (this.service.rootView != null) {
            // A cancel is followed by onAnimationEnd, so on that path this state is written twice
            // with the same values.
            this.service.rootView.setVisibility(View.GONE);
            this.service.rootView.setScaleX(1.0f);
            this.service.rootView.setScaleY(1.0f);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // When rootView is null nothing is written, so a listener still attached after the view is
        // gone does not throw.
        if (this.service.rootView != null) {
            this.service.rootView.setVisibility(View.GONE);
            this.service.rootView.setScaleX(1.0f);
            this.service.rootView.setScaleY(1.0f);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
