/*
 * An animator listener with no view work.
 */
package app.vacancy.nav;

import android.animation.Animator;
import android.animation.ValueAnimator;

// Starts the next animator when the current one ends.
public final class RestartAnimatorListener implements Animator.AnimatorListener {
    /**
     * This is the only state kept. It is started each time the animation this listener is attached
     * to ends.
     */
    public final ValueAnimator nextAnimator;

    public RestartAnimatorListener(VacancyApplyOwner owner, ValueAnimator valueAnimator) {
        this.nextAnimator = valueAnimator;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        // Because onAnimationEnd also follows onAnimationCancel on Android, a cancel here still
        // starts the next animator.
        this.nextAnimator.start();
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
    }
}
