/*
 * Animator listener that acts only at animation end. Unless the fragment reports that it is
 * animating back, it switches the apply button to "sent" and fades the timer button's alpha from 1
 * to 0 over 300 ms. It then starts an ApplyVacancyCoroutine for the owner's vacancy id in the view
 * model's scope. Start, repeat and cancel are empty.
 */
package app.vacancy.nav;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.TextView;
import timber.log.Timber;

import com.sydatix.norlavo.R;
import com.sydatix.norlavo.ui.vacancies.vacancy.VacancyFragment;

import app.vacancies.ApplyVacancyCoroutine;
import app.vacancies.VacanciesViewModel;

import java.util.Objects;

import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ApplyVacancyAnimatorListener implements Animator.AnimatorListener {
    public final VacancyApplyOwner owner;

    public ApplyVacancyAnimatorListener(VacancyApplyOwner owner) {
        this.owner = owner;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        VacancyFragment vacancyFragment = this.owner.fragment;
        // When isAnimatingBack returns true, the end is ignored and no request is launched.
        if (!vacancyFragment.isAnimatingBack()) {
            // The try covers only the UI changes. A failure there is logged with Timber.e, and the
            // launch below still runs.
            try {
                vacancyFragment.updateApplyButton("sent");
                ObjectAnimator.ofFloat((TextView) this.owner.fragment.findViewCached(R.id.vacancy_apply_timer_btn), View.ALPHA, 1.0f, 0.0f).setDuration(300L).start();
            } catch (Exception e) {
                Timber.e(e);
            }
            Timber.d("vm.applyVacancy()");
            VacanciesViewModel viewModel = this.owner.fragment.getVacancyViewModel();
            String id = this.owner.vacancy.getId();
            Objects.requireNonNull(viewModel);
            Intrinsics.checkNotNullParameter(id, "id");
            // The coroutine runs in viewModelScope, so it outlives this animator and the view and
            // is cancelled only with the view model.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ApplyVacancyCoroutine(viewModel, id, null));
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
    }
}
