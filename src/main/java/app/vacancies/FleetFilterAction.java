package app.vacancies;

import java.util.Objects;

// Applies the fleet chosen in the filter dialog to the vacancies view model.
public final class FleetFilterAction extends g.x.c.j_2 implements g.x.b.l_2 {
    public final FleetFilterOwner owner;

    public FleetFilterAction(FleetFilterOwner fleetFilterOwner) {
        super(1);
        this.owner = fleetFilterOwner;
    }

    @Override
    public Object x(Object o) {
        // The argument must be a String; any other type throws ClassCastException here.
        String fleet = (String) o;
        g.x.c.i.e(fleet, "fleet");
        VacancyFilterDialog vacancyFilterDialog = this.owner.this$0;
        int i = VacancyFilterDialog.INITIAL_SORT;
        VacanciesViewModel viewModel = vacancyFilterDialog.getViewModel();
        // Throws NullPointerException if the dialog has no view model, so nothing is launched.
        Objects.requireNonNull(viewModel);
        g.x.c.i.e(fleet, "fleet");
        g.a.a.a.u0.m.o1.c.K(m.h.b.e_2.D(viewModel), null, null, new FleetFilterCoroutine(viewModel, fleet, null), 3, null);
        return g.s_2.a;
    }
}
