/*
 * Runnable that, when run, looks up the pager in the given VacancyFragment and turns swipe paging
 * on.
 */
package app.vacancy.nav;

import com.sydatix.norlavo.R;
import com.sydatix.norlavo.ui.vacancies.vacancy.VacancyFragment;
import com.sydatix.norlavo.view.SwipeLockableViewPager;

/**
 * Re-enables swipe paging on the vacancy pager.
 */
public final class VacancyPagerEnabler implements Runnable {
  public final VacancyFragment fragment;

  public VacancyPagerEnabler(final VacancyFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void run() {
    // The lookup result is null-checked. When no pager is found, running this does nothing.
    final SwipeLockableViewPager pager = (SwipeLockableViewPager) fragment
        .findViewCached(R.id.vacancy_vp);
    if (pager != null) {
      pager.setSwipePagingEnabled(true);
    }
  }
}
