/*
 * A one-argument Kotlin function object, held by the filter dialog, that turns a fleet string into
 * an asynchronous filter update. invoke asks the owning dialog for the view model on every call
 * and checks it for null. It then starts a FleetFilterCoroutine in that view model's scope and
 * returns Unit at once, without waiting for the coroutine.
 */
package app.vacancies;

import java.util.Objects;

import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

// Applies the fleet chosen in the filter dialog to the vacancies view model.
public final class FleetFilterAction extends Lambda implements Function1 {
    public final VacancyFilterDialog owner;

    public FleetFilterAction(VacancyFilterDialog fleetFilterOwner) {
        super(1);
        this.owner = fleetFilterOwner;
    }

    @Override
    public Object invoke(Object o) {
        String fleet = (String) o;
        Intrinsics.checkNotNullParameter(fleet, "fleet");
        VacanciesViewModel viewModel = this.owner.getViewModel();
        Objects.requireNonNull(viewModel);
        Intrinsics.checkNotNullParameter(fleet, "fleet");
        // viewModelScope ties the coroutine to the view model, so it is cancelled when the view
        // model is cleared, not when the dialog closes.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FleetFilterCoroutine(viewModel, fleet, null));
        return Unit.INSTANCE;
    }
}
