package app.vacancies;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Passes the status chosen in the filter dialog to the vacancies view model.
public final class StatusFilterAction extends Lambda implements Function1 {
    public final VacancyFilterDialog owner;

    public StatusFilterAction(VacancyFilterDialog statusFilterOwner) {
        super(1);
        this.owner = statusFilterOwner;
    }

    @Override
    public Object invoke(Object o) {
        // The argument must be a String; any other type throws ClassCastException here.
        String status = (String) o;
        Intrinsics.checkNotNullParameter(status, "status");
        VacanciesViewModel viewModel = this.owner.getViewModel();
        // Throws NullPointerException if there is no view model.
        Objects.requireNonNull(viewModel);
        Intrinsics.checkNotNullParameter(status, "status");
        // Unlike the position and fleet actions, no coroutine is launched; the status goes
        // directly to statusFilter.
        viewModel.getStatusFilter().setValue(status);
        return Unit.INSTANCE;
    }
}
