/*
 * Chains the lock icon's wobble for the rotation toggle: after the first swing to 30 degrees ends,
 * it swings to -30 over 200 ms and then back to 0 over 100 ms. Cancelling the first or second step
 * sets the rotation to zero.
 */
package app.control.listener;

import android.animation.Animator;

import com.notification.ios13.center.controlcenter.controlservice.ControlService;

public class WobbleAnimatorListener implements android.animation.Animator.AnimatorListener {
    public final ControlService service;

    public WobbleAnimatorListener(ControlService service) {
        this.service = service;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // setListener replaces this listener on the view's animator, so the later steps report to
        // the new anonymous listeners.
        service.imLock.animate().rotation(-30f).setDuration(200).setListener(new android.animation.Animator.AnimatorListener() {
            public void onAnimationCancel(Animator animator) {
                service.imLock.setRotation(0f);
            }

            public void onAnimationEnd(Animator animator) {
                // The last step clears any view animation whether it ends or is cancelled; when it
                // ends normally the animator has already left the rotation at 0.
                service.imLock.animate().rotation(0f).setDuration(100).setListener(new android.animation.Animator.AnimatorListener() {
                    public void onAnimationCancel(Animator animator) {
                        service.imLock.clearAnimation();
                    }

                    public void onAnimationEnd(Animator animator) {
                        service.imLock.clearAnimation();
                    }

                    public void onAnimationRepeat(Animator animator) {
                    }

                    public void onAnimationStart(Animator animator) {
                    }
                });
            }

            public void onAnimationRepeat(Animator animator) {
            }

            public void onAnimationStart(Animator animator) {
            }
        });
    }

    public void onAnimationRepeat(Animator animator) {
    }

    public void onAnimationStart(Animator animator) {
    }

    public void onAnimationCancel(Animator animator) {
        service.imLock.setRotation(0f);
    }
}
