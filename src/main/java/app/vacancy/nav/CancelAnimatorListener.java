package app.vacancy.nav;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.widget.TextView;
import timber.log.Timber;

import com.sydatix.norlavo.R;

import app.ui.extensions.UiExtensionsKt;

/**
 * At start, this makes the timer button and both texts visible, clears the timer text and switches
 * the button to cancel. At end, it starts nextAnimator.
 */
public final class CancelAnimatorListener implements Animator.AnimatorListener {
    public final VacancyApplyOwner owner;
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
        this.nextAnimator.start();
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        TextView textView = (TextView) this.owner.fragment.findViewCached(R.id.vacancy_time_text_tv);
        if (textView != null) {
            // The time text gets 3 here, while the timer button's text is cleared further down.
            textView.setText(String.valueOf(3));
        }
        TextView textView2 = (TextView) this.owner.fragment.findViewCached(R.id.vacancy_apply_timer_btn);
        if (textView2 != null) {
            UiExtensionsKt.visible(textView2);
        }
        TextView textView3 = (TextView) this.owner.fragment.findViewCached(R.id.vacancy_apply_text_tv);
        if (textView3 != null) {
            UiExtensionsKt.visible(textView3);
        }
        TextView textView4 = (TextView) this.owner.fragment.findViewCached(R.id.vacancy_time_text_tv);
        if (textView4 != null) {
            UiExtensionsKt.visible(textView4);
        }
        TextView textView5 = (TextView) this.owner.fragment.findViewCached(R.id.vacancy_apply_timer_btn);
        if (textView5 != null) {
            textView5.setText("");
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
