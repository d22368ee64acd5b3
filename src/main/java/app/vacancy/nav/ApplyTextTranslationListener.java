/*
 * An update listener that runs on each animation frame. It reads the animator's current value,
 * parses it as a float, and uses it as a vertical offset for two text views, which are fetched
 * through owner.fragment.
 */
package app.vacancy.nav;

import android.animation.ValueAnimator;
import android.widget.TextView;

import com.sydatix.norlavo.R;

import kotlin.jvm.internal.Intrinsics;

// Slides the apply text up and the timer text in from below the apply button.
public final class ApplyTextTranslationListener implements ValueAnimator.AnimatorUpdateListener {
    public final VacancyApplyOwner owner;

    public ApplyTextTranslationListener(VacancyApplyOwner owner) {
        this.owner = owner;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator animator) {
        Intrinsics.checkNotNullExpressionValue(animator, "it");
        Object animatedValue = animator.getAnimatedValue();
        // Parsing the toString of the value accepts any numeric animated type, so 12 and 12.0 both
        // become 12.0f. A non-numeric value throws NumberFormatException.
        float offset = Float.parseFloat(animatedValue.toString());
        TextView applyText = (TextView) this.owner.fragment.findViewCached(R.id.vacancy_apply_text_tv);
        // With no apply text view, the frame is skipped entirely.
        if (applyText != null) {
            TextView vacancy_apply_text_tv = (TextView) this.owner.fragment.findViewCached(R.id.vacancy_apply_text_tv);
            Intrinsics.checkNotNullExpressionValue(vacancy_apply_text_tv, "vacancy_apply_text_tv");
            vacancy_apply_text_tv.setTranslationY(-1 * offset);
            TextView vacancy_time_text_tv = (TextView) this.owner.fragment.findViewCached(R.id.vacancy_time_text_tv);
            Intrinsics.checkNotNullExpressionValue(vacancy_time_text_tv, "vacancy_time_text_tv");
            TextView vacancy_apply_btn = (TextView) this.owner.fragment.findViewCached(R.id.vacancy_apply_btn);
            Intrinsics.checkNotNullExpressionValue(vacancy_apply_btn, "vacancy_apply_btn");
            // The apply text rises by the offset while the time text starts one button height
            // lower. With a 120 px button and an offset of 30 they sit at -30 and 90, and at an
            // offset of 120 the time text reaches 0.
            vacancy_time_text_tv.setTranslationY(vacancy_apply_btn.getHeight() - offset);
        }
    }
}
