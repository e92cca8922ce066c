/*
 * Counterpart of HidePanelForBrightnessAnimatorListener on service.rootView: only end and cancel
 * act, and both leave the view VISIBLE at scale 1 instead of GONE.
 */
package app.control.listener;

import android.animation.Animator;
import android.view.View;

import com.notification.ios13.center.controlcenter.controlservice.ControlService;

/**
 * Settles the root view after its show animation: VISIBLE at scale 1. rootView may be null, so it
 * is checked first.
 */
public class ShowPanelAfterBrightnessAnimatorListener implements Animator.AnimatorListener {
    public final ControlService service;

    public ShowPanelAfterBrightnessAnimatorListener(final ControlService service) {
        this.service = service;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // Cancel ends in the same state, so an interrupted show still leaves the view fully shown.
        if (this.service.rootView != null) {
            this.service.rootView.setVisibility(View.VISIBLE);
            this.service.rootView.setScaleX(1.0f);
            this.service.rootView.setScaleY(1.0f);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // A null rootView makes both callbacks do nothing. On a cancel, Android calls this right
        // after onAnimationCancel, so the same state is written twice.
        if (this.service.rootView != null) {
            this.service.rootView.setVisibility(View.VISIBLE);
            this.service.rootView.setScaleX(1.0f);
            this.service.rootView.setScaleY(1.0f);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
