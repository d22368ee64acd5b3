/*
 * A no-argument callback, built from the vacancies fragment and a view, that switches the
 * vacancies screen to its no-internet state. Each view is fetched through the fragment's
 * findCachedView, so invoke must run while the fragment's view exists. A null lookup fails the
 * Intrinsics check with an exception that names the id. The list and the two other placeholders
 * are passed to gone first. The no-internet placeholder is then animated in with the stored view,
 * and finally the fragment's app bar scroll behavior is removed.
 */
package app.vacancies;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.extensions.UiExtensionsKt;

import com.sydatix.norlavo.ui.vacancies.VacanciesFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Hides the list and the other placeholders, then shows the no-internet placeholder.
public final class ShowNoInternetState extends Lambda implements Function0 {
    public final VacanciesFragment fragment;
    public final View view;

    public ShowNoInternetState(VacanciesFragment vacanciesFragment, View view) {
        super(0);
        this.fragment = vacanciesFragment;
        this.view = view;
    }

    @Override
    public Object invoke() {
        RecyclerView vacanciesRv = (RecyclerView) this.fragment.findCachedView(com.sydatix.norlavo.R.id.vacancies_rv);
        Intrinsics.checkNotNullExpressionValue(vacanciesRv, "vacancies_rv");
        UiExtensionsKt.gone(vacanciesRv);
        ConstraintLayout vacanciesNoVacanciesCnsl = (ConstraintLayout) this.fragment.findCachedView(com.sydatix.norlavo.R.id.vacancies_no_vacancies_cnsl);
        Intrinsics.checkNotNullExpressionValue(vacanciesNoVacanciesCnsl, "vacancies_no_vacancies_cnsl");
        UiExtensionsKt.gone(vacanciesNoVacanciesCnsl);
        ConstraintLayout vacanciesSearchNoFoundCnsl = (ConstraintLayout) this.fragment.findCachedView(com.sydatix.norlavo.R.id.vacancies_search_no_found_cnsl);
        Intrinsics.checkNotNullExpressionValue(vacanciesSearchNoFoundCnsl, "vacancies_search_no_found_cnsl");
        UiExtensionsKt.gone(vacanciesSearchNoFoundCnsl);
        ConstraintLayout vacanciesNoInternetCnsl = (ConstraintLayout) this.fragment.findCachedView(com.sydatix.norlavo.R.id.vacancies_no_internet_cnsl);
        Intrinsics.checkNotNullExpressionValue(vacanciesNoInternetCnsl, "vacancies_no_internet_cnsl");
        // requireContext throws IllegalStateException if the fragment is no longer attached, so
        // invoke must not run after detach.
        Context requireContext = this.fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        UiExtensionsKt.showWithAnimation(vacanciesNoInternetCnsl, requireContext, this.view);
        // The placeholder is looked up a second time and passed to visible after showWithAnimation
        // returns, so both helpers act on it.
        ConstraintLayout vacanciesNoInternetCnsl2 = (ConstraintLayout) this.fragment.findCachedView(com.sydatix.norlavo.R.id.vacancies_no_internet_cnsl);
        Intrinsics.checkNotNullExpressionValue(vacanciesNoInternetCnsl2, "vacancies_no_internet_cnsl");
        UiExtensionsKt.visible(vacanciesNoInternetCnsl2);
        // The fragment's app bar scroll behavior is removed last, after the list has been made
        // gone.
        this.fragment.removeAppBarScrollBehavior();
        return Unit.INSTANCE;
    }
}
