/*
 * Nudges rootView sideways after another animation ends. It first moves to windowLocation[0] plus
 * 10 pixels over 150 ms, then returns to windowLocation[0] over 100 ms, and clearAnimation runs
 * when that return ends or is cancelled. Each stage sets its listener on the view's shared
 * ViewPropertyAnimator, replacing the one before, so the next step starts only when the current
 * one finishes. A cancel of the triggering animation does nothing here and starts no nudge.
 */
package app.control.listener;

import android.animation.Animator;

import com.notification.ios13.center.controlcenter.controlservice.ControlService;

public class ShakeXRightAnimatorListener implements Animator.AnimatorListener {
    public final ControlService service;

    public ShakeXRightAnimatorListener(ControlService service) {
        this.service = service;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (service.rootView != null) {
            // With windowLocation[0] at 100 the view travels to x 110 and then back to 100; both
            // targets are absolute, not offsets from where the view stood.
            service.rootView.animate().x(service.windowLocation[0] +10).setDuration(150).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (service.rootView != null) {
                        service.rootView.animate().x(service.windowLocation[0]).setDuration(100).setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                if (service.rootView != null) {
                                    service.rootView.clearAnimation();
                                }
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {
                                if (service.rootView != null) {
                                    service.rootView.clearAnimation();
                                }
                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    // A cancel during the outward move clears the animation, so the return step is
                    // never started.
                    if (service.rootView != null) {
                        service.rootView.clearAnimation();
                    }
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
