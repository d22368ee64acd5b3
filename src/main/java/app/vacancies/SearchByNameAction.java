/*
 * A one-argument Kotlin function object, held by the filter dialog, that turns a typed position
 * into an asynchronous filter update. Each invoke gets the view model from the owning dialog,
 * requires it to be non-null, and starts a PositionFilterCoroutine in the view model's scope. It
 * returns Unit before that coroutine finishes.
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

// Applies the position typed in the filter dialog to the vacancies view model.
public final class SearchByNameAction extends Lambda implements Function1 {
    public final VacancyFilterDialog owner;

    public SearchByNameAction(VacancyFilterDialog searchByNameOwner) {
        super(1);
        this.owner = searchByNameOwner;
    }

    @Override
    public Object invoke(Object o) {
        // The cast throws ClassCastException if a caller passes anything other than a String.
        String position = (String) o;
        Intrinsics.checkNotNullParameter(position, "position");
        VacanciesViewModel viewModel = this.owner.getViewModel();
        Objects.requireNonNull(viewModel);
        Intrinsics.checkNotNullParameter(position, "name");
        // The coroutine receives the same view model and string, and its work is cancelled along
        // with viewModelScope.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PositionFilterCoroutine(viewModel, position, null));
        return Unit.INSTANCE;
    }
}
