package app.vacancies;

import java.util.Objects;

// Passes the status chosen in the filter dialog to the vacancies view model.
public final class StatusFilterAction extends g.x.c.j_2 implements g.x.b.l_2 {
    public final StatusFilterOwner owner;

    public StatusFilterAction(StatusFilterOwner statusFilterOwner) {
        super(1);
        this.owner = statusFilterOwner;
    }

    @Override
    public Object x(Object o) {
        // The argument must be a String; any other type throws ClassCastException here.
        String status = (String) o;
        g.x.c.i.e(status, "status");
        VacancyFilterDialog vacancyFilterDialog = this.owner.this$0;
        int i = VacancyFilterDialog.INITIAL_SORT;
        VacanciesViewModel viewModel = vacancyFilterDialog.getViewModel();
        // Throws NullPointerException if there is no view model.
        Objects.requireNonNull(viewModel);
        g.x.c.i.e(status, "status");
        // Unlike the position and fleet actions, no coroutine is launched; the status goes
        // directly to errorMessage.
        viewModel.errorMessage.i(status);
        return g.s_2.a;
    }
}
