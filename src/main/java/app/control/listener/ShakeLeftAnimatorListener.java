/*
 * Gives a small shake once the animation it listens to ends: it moves service.rootView 10 px left
 * of service.windowLocation[0] over 150 ms, then back to that x over 100 ms. Each stage is started
 * from the previous stage's onAnimationEnd. A cancel at any stage, and the end of the last stage,
 * call clearAnimation on the root view. Each stage skips its step when rootView is null.
 */
package app.control.listener;

import android.animation.Animator;

import com.notification.ios13.center.controlcenter.controlservice.ControlService;

public class ShakeLeftAnimatorListener implements Animator.AnimatorListener {
    /**
     * Shared service that supplies rootView and windowLocation, which are read again at each stage
     * rather than copied.
     */
    public final ControlService service;

    public ShakeLeftAnimatorListener(ControlService service) {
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
            // The target is an absolute x, so with windowLocation[0] at 100 the view moves to 90.
            // windowLocation must be filled in before this runs.
            this.service.rootView.animate().x(this.service.windowLocation[0] - 10).setDuration(150).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    if (ShakeLeftAnimatorListener.this.service.rootView != null) {
                        ShakeLeftAnimatorListener.this.service.rootView.clearAnimation();
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (ShakeLeftAnimatorListener.this.service.rootView != null) {
                        // Moves to exactly windowLocation[0], so with 100 the view comes back from
                        // 90 to 100 and the shake ends at the stored position.
                        ShakeLeftAnimatorListener.this.service.rootView.animate().x((float) ShakeLeftAnimatorListener.this.service.windowLocation[0]).setDuration(100).setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {
                                if (ShakeLeftAnimatorListener.this.service.rootView != null) {
                                    ShakeLeftAnimatorListener.this.service.rootView.clearAnimation();
                                }
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // This is the last stage; nothing further is chained after it.
                                if (ShakeLeftAnimatorListener.this.service.rootView != null) {
                                    ShakeLeftAnimatorListener.this.service.rootView.clearAnimation();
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
