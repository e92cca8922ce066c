/*
 * Plays a short sideways nudge of rootView once another animation finishes. When that animation
 * ends, rootView moves to 8 pixels left of windowLocation[0] over 60 ms, then back to
 * windowLocation[0] over 30 ms, and clearAnimation runs at the end. Each stage installs its own
 * listener with setListener, which replaces the listener on the view's ViewPropertyAnimator, so
 * the stages run one after another. A cancel at any stage clears the animation and stops the
 * chain.
 */
package app.control.listener;

import android.animation.Animator;

import com.notification.ios13.center.controlcenter.controlservice.ControlService;

public class ShakeXLeftAnimatorListener implements Animator.AnimatorListener {
    public final ControlService service;

    public ShakeXLeftAnimatorListener(ControlService service) {
        this.service = service;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (service.rootView != null) {
            // x is an absolute position: with windowLocation[0] at 100 the view goes to 92 and
            // then to 100, wherever it stood before.
            service.rootView.animate().x(service.windowLocation[0] -8).setDuration(60).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // rootView is checked for null again at each stage before it is used.
                    if (service.rootView != null) {
                        service.rootView.animate().x(service.windowLocation[0]).setDuration(30).setListener(new Animator.AnimatorListener() {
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

    /**
     * If the triggering animation is cancelled, the nudge is never started.
     */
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
