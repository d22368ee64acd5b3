/*
 * Animator listener for a step of the apply sequence. When its animation starts, it sets the time
 * text to "3", makes the timer button, apply text and time text visible, blanks the timer button,
 * and switches the apply button to "cancel". When the animation ends, it starts the animator
 * passed in, so this step hands over to the next one. Every lookup through
 * owner.fragment.findViewCached is null-checked.
 */
package app.vacancy.nav;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.widget.TextView;
import timber.log.Timber;

import com.sydatix.norlavo.R;

import app.ui.extensions.UiExtensionsKt;

public final class CancelAnimatorListener implements Animator.AnimatorListener {
    public final VacancyApplyOwner owner;
    /**
     * This is the animator started from onAnimationEnd; it is set once in the constructor.
     */
    public final ValueAnimator nextAnimator;

    public CancelAnimatorListener(VacancyApplyOwner owner, ValueAnimator valueAnimator) {
        this.owner = owner;
        this.nextAnimator = valueAnimator;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        // Android calls onAnimationEnd after a cancel too, so cancelling this animator still
        // starts nextAnimator.
        this.nextAnimator.start();
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        TextView timeText = (TextView) this.owner.fragment.findViewCached(R.id.vacancy_time_text_tv);
        if (timeText != null) {
            // TimerAnimatorListener writes the same value, 3, to the timer button.
            timeText.setText(String.valueOf(3));
        }
        TextView timerButton = (TextView) this.owner.fragment.findViewCached(R.id.vacancy_apply_timer_btn);
        if (timerButton != null) {
            UiExtensionsKt.visible(timerButton);
        }
        TextView applyText = (TextView) this.owner.fragment.findViewCached(R.id.vacancy_apply_text_tv);
        if (applyText != null) {
            UiExtensionsKt.visible(applyText);
        }
        TextView timeText2 = (TextView) this.owner.fragment.findViewCached(R.id.vacancy_time_text_tv);
        if (timeText2 != null) {
            UiExtensionsKt.visible(timeText2);
        }
        TextView timerButton2 = (TextView) this.owner.fragment.findViewCached(R.id.vacancy_apply_timer_btn);
        if (timerButton2 != null) {
            timerButton2.setText("");
        }
        // A failure in updateApplyButton is caught and passed to Timber.e, so it does not escape
        // onAnimationStart.
        try {
            this.owner.fragment.updateApplyButton("cancel");
        } catch (Exception e) {
            Timber.e(e);
        }
    }
}
