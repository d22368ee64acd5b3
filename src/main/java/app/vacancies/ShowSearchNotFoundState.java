/*
 * A no-argument callback, built from the vacancies fragment and a view, that shows the "nothing
 * found" state for a search. It first formats the current search query into the description text.
 * It then passes the list and the no-internet and no-vacancies placeholders to gone, animates the
 * search placeholder in, passes it to visible, and removes the app bar scroll behavior. All views
 * are fetched through findCachedView and checked with Intrinsics, so the fragment's view must
 * exist when invoke runs.
 */
package app.vacancies;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.extensions.UiExtensionsKt;

import com.sydatix.norlavo.ui.vacancies.VacanciesFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Fills in the searched text, hides the other states and shows the "nothing found" placeholder.
public final class ShowSearchNotFoundState extends Lambda implements Function0 {
    public final VacanciesFragment fragment;
    public final View view;

    public ShowSearchNotFoundState(VacanciesFragment vacanciesFragment, View view) {
        super(0);
        this.fragment = vacanciesFragment;
        this.view = view;
    }

    @Override
    public Object invoke() {
        TextView vacanciesSearchNoFoundDescriptionTv = (TextView) this.fragment.findCachedView(com.sydatix.norlavo.R.id.vacancies_search_no_found_description_tv);
        Intrinsics.checkNotNullExpressionValue(vacanciesSearchNoFoundDescriptionTv, "vacancies_search_no_found_description_tv");
        VacanciesFragment vacanciesFragment = this.fragment;
        Object[] formatArgs = new Object[1];
        // The query is read from the view model's searchQuery at call time, so the text reflects
        // the latest value; checkNotNull throws if no query has been set, so this state may only
        // be shown after a search.
        Object query = vacanciesFragment.getVacanciesModel().getSearchQuery().getValue();
        Intrinsics.checkNotNull(query);
        formatArgs[0] = query;
        // getString formats the resource with one argument: for the query "pilot" the resource's
        // single placeholder receives "pilot". The text is set before the placeholder appears, so
        // it is never shown with a stale query.
        vacanciesSearchNoFoundDescriptionTv.setText(vacanciesFragment.getString(com.sydatix.norlavo.R.string.vacancies_search_no_found_description, formatArgs));
        RecyclerView vacanciesRv = (RecyclerView) this.fragment.findCachedView(com.sydatix.norlavo.R.id.vacancies_rv);
        Intrinsics.checkNotNullExpressionValue(vacanciesRv, "vacancies_rv");
        UiExtensionsKt.gone(vacanciesRv);
        ConstraintLayout vacanciesNoInternetCnsl = (ConstraintLayout) this.fragment.findCachedView(com.sydatix.norlavo.R.id.vacancies_no_internet_cnsl);
        Intrinsics.checkNotNullExpressionValue(vacanciesNoInternetCnsl, "vacancies_no_internet_cnsl");
        UiExtensionsKt.gone(vacanciesNoInternetCnsl);
        ConstraintLayout vacanciesNoVacanciesCnsl = (ConstraintLayout) this.fragment.findCachedView(com.sydatix.norlavo.R.id.vacancies_no_vacancies_cnsl);
        Intrinsics.checkNotNullExpressionValue(vacanciesNoVacanciesCnsl, "vacancies_no_vacancies_cnsl");
        UiExtensionsKt.gone(vacanciesNoVacanciesCnsl);
        ConstraintLayout vacanciesSearchNoFoundCnsl = (ConstraintLayout) this.fragment.findCachedView(com.sydatix.norlavo.R.id.vacancies_search_no_found_cnsl);
        Intrinsics.checkNotNullExpressionValue(vacanciesSearchNoFoundCnsl, "vacancies_search_no_found_cnsl");
        // requireContext throws IllegalStateException if the fragment is detached.
        Context requireContext = this.fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        UiExtensionsKt.showWithAnimation(vacanciesSearchNoFoundCnsl, requireContext, this.view);
        ConstraintLayout vacanciesSearchNoFoundCnsl2 = (ConstraintLayout) this.fragment.findCachedView(com.sydatix.norlavo.R.id.vacancies_search_no_found_cnsl);
        Intrinsics.checkNotNullExpressionValue(vacanciesSearchNoFoundCnsl2, "vacancies_search_no_found_cnsl");
        UiExtensionsKt.visible(vacanciesSearchNoFoundCnsl2);
        // The app bar scroll behavior is removed only after the placeholder is shown.
        this.fragment.removeAppBarScrollBehavior();
        return Unit.INSTANCE;
    }
}
