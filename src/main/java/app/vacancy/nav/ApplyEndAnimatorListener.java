/*
 * Animator listener for the last step of the apply animation. On start, it copies the timer
 * button's text into the time text view, blanks the button, and makes the apply and time texts
 * visible, so the former button text shows in the time text while the button itself is empty. On
 * end, if the apply button is still found, it re-anchors the timer button with ConstraintSet and
 * switches the apply button to "apply". It then hides the timer button and both texts. Cancel and
 * repeat do nothing, and every view is fetched through owner.fragment.findViewCached.
 */
package app.vacancy.nav;

import android.animation.Animator;
import android.widget.TextView;
import timber.log.Timber;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.sydatix.norlavo.R;

import app.ui.extensions.UiExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class ApplyEndAnimatorListener implements Animator.AnimatorListener {
    public final VacancyApplyOwner owner;

    public ApplyEndAnimatorListener(VacancyApplyOwner owner) {
        this.owner = owner;
    }

    /**
     * Android still calls onAnimationEnd after a cancel, so the reset in onAnimationEnd also runs
     * when this animation is cancelled.
     */
    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        TextView applyButton = (TextView) this.owner.fragment.findViewCached(R.id.vacancy_apply_btn);
        // When the apply button lookup returns null, the whole end step is skipped, including the
        // re-anchoring and the hiding.
        if (applyButton != null) {
            TextView vacancy_apply_btn = (TextView) this.owner.fragment.findViewCached(R.id.vacancy_apply_btn);
            Intrinsics.checkNotNullExpressionValue(vacancy_apply_btn, "vacancy_apply_btn");
            // getLeft is the button's left edge in pixels relative to its parent, as measured by
            // the last layout. If it is 48, the timer button gets a 48 px margin on both its start
            // and end sides.
            int left = vacancy_apply_btn.getLeft();
            // Re-anchors the timer button to both sides of the layout with the apply button's left margin
            ConstraintSet constraintSet = new ConstraintSet();
            // clone copies the current constraints of vacancy_cnsl's children; the edits below
            // change only this copy until applyTo.
            constraintSet.clone((ConstraintLayout) this.owner.fragment.findViewCached(R.id.vacancy_cnsl));
            TextView vacancy_apply_timer_btn = (TextView) this.owner.fragment.findViewCached(R.id.vacancy_apply_timer_btn);
            Intrinsics.checkNotNullExpressionValue(vacancy_apply_timer_btn, "vacancy_apply_timer_btn");
            // Both horizontal anchors of the timer button are cleared before new ones are
            // connected, so none of its old start or end constraints remains.
            constraintSet.clear(vacancy_apply_timer_btn.getId(), ConstraintSet.END);
            TextView vacancy_apply_timer_btn2 = (TextView) this.owner.fragment.findViewCached(R.id.vacancy_apply_timer_btn);
            Intrinsics.checkNotNullExpressionValue(vacancy_apply_timer_btn2, "vacancy_apply_timer_btn");
            constraintSet.clear(vacancy_apply_timer_btn2.getId(), ConstraintSet.START);
            TextView vacancy_apply_timer_btn3 = (TextView) this.owner.fragment.findViewCached(R.id.vacancy_apply_timer_btn);
            Intrinsics.checkNotNullExpressionValue(vacancy_apply_timer_btn3, "vacancy_apply_timer_btn");
            int id = vacancy_apply_timer_btn3.getId();
            ConstraintLayout vacancy_cnsl = (ConstraintLayout) this.owner.fragment.findViewCached(R.id.vacancy_cnsl);
            Intrinsics.checkNotNullExpressionValue(vacancy_cnsl, "vacancy_cnsl");
            // Start is tied to the layout's start with the measured margin.
            constraintSet.connect(id, ConstraintSet.START, vacancy_cnsl.getId(), ConstraintSet.START, left);
            TextView vacancy_apply_timer_btn4 = (TextView) this.owner.fragment.findViewCached(R.id.vacancy_apply_timer_btn);
            Intrinsics.checkNotNullExpressionValue(vacancy_apply_timer_btn4, "vacancy_apply_timer_btn");
            int id2 = vacancy_apply_timer_btn4.getId();
            ConstraintLayout vacancy_cnsl2 = (ConstraintLayout) this.owner.fragment.findViewCached(R.id.vacancy_cnsl);
            Intrinsics.checkNotNullExpressionValue(vacancy_cnsl2, "vacancy_cnsl");
            // End is tied to the layout's end with the same margin, so the timer button's position
            // is set by equal margins on both sides.
            constraintSet.connect(id2, ConstraintSet.END, vacancy_cnsl2.getId(), ConstraintSet.END, left);
            // applyTo writes the edited set back to the same layout, and that takes effect on its
            // next layout pass.
            constraintSet.applyTo((ConstraintLayout) this.owner.fragment.findViewCached(R.id.vacancy_cnsl));
            // An exception from updateApplyButton is caught and passed to Timber.e, so the three
            // views below are still hidden.
            try {
                this.owner.fragment.updateApplyButton("apply");
            } catch (Exception e) {
                Timber.e(e);
            }
            // These lookups are null-checked, so a missing view is skipped rather than making
            // onAnimationEnd throw.
            TextView timerButton = (TextView) this.owner.fragment.findViewCached(R.id.vacancy_apply_timer_btn);
            if (timerButton != null) {
                UiExtensionsKt.gone(timerButton);
            }
            TextView vacancy_apply_text_tv = (TextView) this.owner.fragment.findViewCached(R.id.vacancy_apply_text_tv);
            if (vacancy_apply_text_tv != null) {
                UiExtensionsKt.gone(vacancy_apply_text_tv);
            }
            TextView vacancy_time_text_tv = (TextView) this.owner.fragment.findViewCached(R.id.vacancy_time_text_tv);
            if (vacancy_time_text_tv != null) {
                UiExtensionsKt.gone(vacancy_time_text_tv);
            }
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        TextView timeText = (TextView) this.owner.fragment.findViewCached(R.id.vacancy_time_text_tv);
        if (timeText != null) {
            TextView timerButton = (TextView) this.owner.fragment.findViewCached(R.id.vacancy_apply_timer_btn);
            // If the timer button is missing, setText receives null, which a TextView shows as
            // empty text.
            timeText.setText(timerButton != null ? timerButton.getText() : null);
        }
        TextView vacancy_apply_text_tv = (TextView) this.owner.fragment.findViewCached(R.id.vacancy_apply_text_tv);
        // Unlike the other lookups in this method, this one is not null-guarded, so a missing
        // apply text throws from the check.
        Intrinsics.checkNotNullExpressionValue(vacancy_apply_text_tv, "vacancy_apply_text_tv");
        UiExtensionsKt.visible(vacancy_apply_text_tv);
        TextView timerButton2 = (TextView) this.owner.fragment.findViewCached(R.id.vacancy_apply_timer_btn);
        if (timerButton2 != null) {
            // The button is blanked only after its text has been copied into the time text above;
            // in the other order the copy would be empty.
            timerButton2.setText("");
        }
        TextView vacancy_time_text_tv = (TextView) this.owner.fragment.findViewCached(R.id.vacancy_time_text_tv);
        Intrinsics.checkNotNullExpressionValue(vacancy_time_text_tv, "vacancy_time_text_tv");
        UiExtensionsKt.visible(vacancy_time_text_tv);
    }
}
