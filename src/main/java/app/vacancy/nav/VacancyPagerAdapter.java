/*
 * Supplies the three pages of the vacancy pager. Each page is a new fragment built from the
 * Vacancy passed to the constructor.
 */
package app.vacancy.nav;

import com.sydatix.norlavo.network.data.Vacancy;

import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public final class VacancyPagerAdapter extends FragmentPagerAdapter {
  public final Vacancy vacancy;

  @Override
  public int getCount() {
    // Fixed at 3, and must stay in step with the branches in getItem.
    return 3;
  }

  public VacancyPagerAdapter(FragmentManager fm, Vacancy vacancy) {
    // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the page on screen; off-screen pages stay
    // at STARTED.
    super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    Intrinsics.checkNotNullParameter(fm, "fm");
    Intrinsics.checkNotNullParameter(vacancy, "vacancy");

    this.vacancy = vacancy;
  }

  @Override
  public Fragment getItem(int position) {
    // Main info, vessel, description.
    switch (position) {
      case 0:
        return new VacancyMainPageFragment(this.vacancy);
      case 1:
        return new VacancyVesselPageFragment(this.vacancy);
      // Every position other than 0 and 1 lands here. With a count of 3, only position 2 reaches
      // it.
      default:
        return new VacancyAdditionalPageFragment(this.vacancy);
    }
  }
}
