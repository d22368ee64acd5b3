package app.vacancy.nav;

import com.sydatix.norlavo.network.data.Vacancy;

import g.x.c.Intrinsics;
import m.l.b.FragmentManager;
import m.l.b.v;

public final class VacancyPagerAdapter extends v {
  public final Vacancy vacancy;

  @Override
  public int getCount() {
    // The page count is always three, whatever the vacancy holds.
    return 3;
  }

  public VacancyPagerAdapter(FragmentManager fm, Vacancy vacancy) {
    super(fm, 1);
    Intrinsics.e(fm, "fm");
    Intrinsics.e(vacancy, "vacancy");

    this.vacancy = vacancy;
  }
}
