/*
 * Gives a quick shake once the animation it listens to ends: it moves service.rootView 8 px right
 * of service.windowLocation[0] over 60 ms, then back to that x over 30 ms. Each stage is started
 * from the previous stage's onAnimationEnd. A cancel at any stage, and the end of the last stage,
 * call clearAnimation on the root view. Each stage skips its step when rootView is null.
 */
package app.control.listener;

import android.animation.Animator;

import com.notification.ios13.center.controlcenter.controlservice.ControlService;

public class ShakeRightAnimatorListener implements Animator.AnimatorListener {
    /**
     * Shared service that supplies rootView and windowLocation, which are read again at each
     * stage.
     */
    public final ControlService service;

    public ShakeRightAnimatorListener(ControlService service) {
        this.service = service;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        if (this.service.rootView != null) {
            this.service.rootView.clearAnimation();
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (this.service.rootView != null) {
            // The target is an absolute x, so with windowLocation[0] at 100 the view moves to 108.
            // windowLocation must be filled in before this runs.
            this.service.rootView.animate().x(this.service.windowLocation[0] + 8).setDuration(60).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    if (ShakeRightAnimatorListener.this.service.rootView != null) {
                        ShakeRightAnimatorListener.this.service.rootView.clearAnimation();
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (ShakeRightAnimatorListener.this.service.rootView != null) {
                        // Comes back to exactly windowLocation[0], from 108 to 100 in that
                        // example, in 30 ms.
                        ShakeRightAnimatorListener.this.service.rootView.animate().x((float) ShakeRightAnimatorListener.this.service.windowLocation[0]).setDuration(30).setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {
                                if (ShakeRightAnimatorListener.this.service.rootView != null) {
                                    ShakeRightAnimatorListener.this.service.rootView.clearAnimation();
                                }
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // This is the last stage; nothing further is chained after it.
                                if (ShakeRightAnimatorListener.this.service.rootView != null) {
                                    ShakeRightAnimatorListener.this.service.rootView.clearAnimation();
                                }
                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {
                            }
                        });
                    }
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }
            });
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
