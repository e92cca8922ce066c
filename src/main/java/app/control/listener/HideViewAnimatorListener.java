/*
 * Finishes the panel's hide animation: when the animation on rootView ends or is cancelled, the
 * view is set GONE and its scale is reset to 1. The scale is reset while the view is hidden so
 * that a later show does not begin from the zero scale the hide left behind. rootView is checked
 * for null before each use.
 */
package app.control.listener;

import android.animation.Animator;
import android.view.View;

import com.notification.ios13.center.controlcenter.controlservice.ControlService;

public class HideViewAnimatorListener implements Animator.AnimatorListener {
    public final ControlService service;

    public HideViewAnimatorListener(ControlService service) {
        this.service = service;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (service.rootView != null) {
            service.rootView.setVisibility(View.GONE);
            service.rootView.setScaleX(1);
            service.rootView.setScaleY(1);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        if (service.rootView != null) {
            service.rootView.setVisibility(View.GONE);
            service.rootView.setScaleX(1);
            service.rootView.setScaleY(1);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
