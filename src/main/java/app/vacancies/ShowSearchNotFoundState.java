package app.vacancies;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.extensions.UiExtensionsKt;

import com.sydatix.norlavo.ui.vacancies.VacanciesFragment;

// Fills in the searched text, hides the other states and shows the "nothing found" placeholder.
public final class ShowSearchNotFoundState extends g.x.c.j_2 implements g.x.b.a {
    public final VacanciesFragment fragment;
    public final View view;

    public ShowSearchNotFoundState(VacanciesFragment vacanciesFragment, View view) {
        super(0);
        this.fragment = vacanciesFragment;
        this.view = view;
    }

    /**
     * The description text is set before anything is hidden. Then the list and the two other
     * placeholders are hidden, this placeholder is animated in, and the app bar scroll behavior is
     * removed.
     */
    @Override
    public Object f() {
        TextView vacanciesSearchNoFoundDescriptionTv = (TextView) this.fragment.findCachedView(com.sydatix.norlavo.R.id.vacancies_search_no_found_description_tv);
        g.x.c.i.d(vacanciesSearchNoFoundDescriptionTv, "vacancies_search_no_found_description_tv");
        VacanciesFragment vacanciesFragment = this.fragment;
        Object[] objArr = new Object[1];
        // searchQuery must hold a value whenever this state is shown. Its current value becomes
        // the only format argument of vacancies_search_no_found_description.
        Object query = vacanciesFragment.getVacanciesModel().searchQuery.d();
        g.x.c.i.c(query);
        objArr[0] = query;
        vacanciesSearchNoFoundDescriptionTv.setText(vacanciesFragment.z(com.sydatix.norlavo.R.string.vacancies_search_no_found_description, objArr));
        RecyclerView vacanciesRv = (RecyclerView) this.fragment.findCachedView(com.sydatix.norlavo.R.id.vacancies_rv);
        g.x.c.i.d(vacanciesRv, "vacancies_rv");
        UiExtensionsKt.gone(vacanciesRv);
        ConstraintLayout vacanciesNoInternetCnsl = (ConstraintLayout) this.fragment.findCachedView(com.sydatix.norlavo.R.id.vacancies_no_internet_cnsl);
        g.x.c.i.d(vacanciesNoInternetCnsl, "vacancies_no_internet_cnsl");
        UiExtensionsKt.gone(vacanciesNoInternetCnsl);
        ConstraintLayout vacanciesNoVacanciesCnsl = (ConstraintLayout) this.fragment.findCachedView(com.sydatix.norlavo.R.id.vacancies_no_vacancies_cnsl);
        g.x.c.i.d(vacanciesNoVacanciesCnsl, "vacancies_no_vacancies_cnsl");
        UiExtensionsKt.gone(vacanciesNoVacanciesCnsl);
        ConstraintLayout vacanciesSearchNoFoundCnsl = (ConstraintLayout) this.fragment.findCachedView(com.sydatix.norlavo.R.id.vacancies_search_no_found_cnsl);
        g.x.c.i.d(vacanciesSearchNoFoundCnsl, "vacancies_search_no_found_cnsl");
        Context requireContext = this.fragment.l0();
        g.x.c.i.d(requireContext, "requireContext()");
        // The placeholder is animated in with the fragment's context and the constructor's view.
        // The following step then sets it visible directly.
        UiExtensionsKt.showWithAnimation(vacanciesSearchNoFoundCnsl, requireContext, this.view);
        ConstraintLayout vacanciesSearchNoFoundCnsl2 = (ConstraintLayout) this.fragment.findCachedView(com.sydatix.norlavo.R.id.vacancies_search_no_found_cnsl);
        g.x.c.i.d(vacanciesSearchNoFoundCnsl2, "vacancies_search_no_found_cnsl");
        UiExtensionsKt.visible(vacanciesSearchNoFoundCnsl2);
        this.fragment.removeAppBarScrollBehavior();
        return g.s_2.a;
    }
}
