package app.vacancy.nav;

import com.sydatix.norlavo.network.data.Vacancy;
import com.sydatix.norlavo.ui.vacancies.vacancy.VacancyFragment;

/**
 * What the apply button's click hands to the listeners of its animation chain: the vacancy screen
 * and the vacancy it shows.
 */
public final class VacancyApplyFragment {
    public final VacancyFragment this$0;
    public final Vacancy val$h;

    public VacancyApplyFragment(VacancyFragment fragment, Vacancy vacancy) {
        this.this$0 = fragment;
        this.val$h = vacancy;
    }
}
