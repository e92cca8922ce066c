/*
 * Bounces rootView vertically after another animation ends. It first moves to windowLocation[1]
 * minus 8 pixels over 150 ms, then back to windowLocation[1] over 50 ms, and clearAnimation runs
 * when that step ends or is cancelled. Each stage replaces the listener on the view's
 * ViewPropertyAnimator with its own, which chains the steps in order. A cancel of the triggering
 * animation clears the animation and skips the bounce.
 */
package app.control.listener;

import android.animation.Animator;

import com.notification.ios13.center.controlcenter.controlservice.ControlService;

public class ShakeYDownAnimatorListener implements Animator.AnimatorListener {
    public final ControlService service;

    public ShakeYDownAnimatorListener(ControlService service) {
        this.service = service;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (service.rootView != null) {
            // y is absolute: with windowLocation[1] at 200 the view moves to 192 and then to 200.
            service.rootView.animate().y(service.windowLocation[1] -8).setDuration(150).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (service.rootView != null) {
                        service.rootView.animate().y(service.windowLocation[1]).setDuration(50).setListener(new Animator.AnimatorListener() {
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

                // A cancel during the first move does nothing, so the view is left where it
                // stopped and the return step does not run.
                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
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
}
