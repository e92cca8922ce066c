/*
 * Finishes the panel's show animation. When the animation on rootView ends or is cancelled, the
 * view is made VISIBLE at scale 1. Handling the cancel as well means an interrupted show still
 * leaves the panel fully visible at normal size, not partly scaled. rootView is checked for null
 * first.
 */
package app.control.listener;

import android.animation.Animator;
import android.view.View;

import com.notification.ios13.center.controlcenter.controlservice.ControlService;

public class ShowViewAnimatorListener implements Animator.AnimatorListener {
    public final ControlService service;

    public ShowViewAnimatorListener(ControlService service) {
        this.service = service;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (service.rootView != null) {
            service.rootView.setVisibility(View.VISIBLE);
            service.rootView.setScaleX(1);
            service.rootView.setScaleY(1);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        if (service.rootView != null) {
            service.rootView.setVisibility(View.VISIBLE);
            service.rootView.setScaleX(1);
            service.rootView.setScaleY(1);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
