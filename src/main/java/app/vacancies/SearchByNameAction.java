package app.vacancies;

import java.util.Objects;

// Applies the position typed in the filter dialog to the vacancies view model.
public final class SearchByNameAction extends g.x.c.j_2 implements g.x.b.l_2 {
    public final SearchByNameOwner owner;

    public SearchByNameAction(SearchByNameOwner searchByNameOwner) {
        super(1);
        this.owner = searchByNameOwner;
    }

    @Override
    public Object x(Object o) {
        // The single argument must be a String; anything else throws ClassCastException before the
        // dialog is touched.
        String position = (String) o;
        g.x.c.i.e(position, "position");
        VacancyFilterDialog vacancyFilterDialog = this.owner.this$0;
        int i = VacancyFilterDialog.INITIAL_SORT;
        VacanciesViewModel viewModel = vacancyFilterDialog.getViewModel();
        // A null view model stops here with NullPointerException before any filter work starts.
        Objects.requireNonNull(viewModel);
        g.x.c.i.e(position, "name");
        g.a.a.a.u0.m.o1.c.K(m.h.b.e_2.D(viewModel), null, null, new PositionFilterCoroutine(viewModel, position, null), 3, null);
        return g.s_2.a;
    }
}
