/*
 * An immutable pair passed along the apply animation chain. The final fields mean every listener
 * sees the same screen and vacancy.
 */
package app.vacancy.nav;

import com.sydatix.norlavo.network.data.Vacancy;
import com.sydatix.norlavo.ui.vacancies.vacancy.VacancyFragment;

/**
 * What the apply button's click hands to the listeners of its animation chain: the vacancy screen
 * and the vacancy it shows.
 */
public final class VacancyApplyOwner {
    public final VacancyFragment fragment;
    public final Vacancy vacancy;

    public VacancyApplyOwner(VacancyFragment fragment, Vacancy vacancy) {
        this.fragment = fragment;
        this.vacancy = vacancy;
    }
}
