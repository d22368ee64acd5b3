/*
 * Animator listener that, on start, writes "3" to the timer button and hides the apply and time
 * texts. On end, it starts the next animator. Each view is fetched through owner.fragment and
 * skipped when the lookup returns null.
 */
package app.vacancy.nav;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.widget.TextView;

import com.sydatix.norlavo.R;

import app.ui.extensions.UiExtensionsKt;

public final class TimerAnimatorListener implements Animator.AnimatorListener {
    public final VacancyApplyOwner owner;
    public final ValueAnimator nextAnimator;

    public TimerAnimatorListener(VacancyApplyOwner owner, ValueAnimator valueAnimator) {
        this.owner = owner;
        this.nextAnimator = valueAnimator;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        // Runs after a normal end and after a cancel alike, so the chained animator starts in both
        // cases.
        this.nextAnimator.start();
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        TextView timerButton = (TextView) this.owner.fragment.findViewCached(R.id.vacancy_apply_timer_btn);
        if (timerButton != null) {
            // String.valueOf(3) yields "3", the same value CancelAnimatorListener puts into the
            // time text.
            timerButton.setText(String.valueOf(3));
        }
        TextView vacancy_apply_text_tv = (TextView) this.owner.fragment.findViewCached(R.id.vacancy_apply_text_tv);
        // Hiding both texts at start leaves only the timer button's "3" showing for this step.
        if (vacancy_apply_text_tv != null) {
            UiExtensionsKt.gone(vacancy_apply_text_tv);
        }
        TextView timeText = (TextView) this.owner.fragment.findViewCached(R.id.vacancy_time_text_tv);
        if (timeText != null) {
            UiExtensionsKt.gone(timeText);
        }
    }
}
