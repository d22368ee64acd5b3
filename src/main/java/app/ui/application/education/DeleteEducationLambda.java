/*
 * Wraps the delete of one education entry as a Kotlin no-argument function. Invoking it reads the
 * view model from the fragment held by the dialog callback and launches a DeleteEducationJob with
 * the captured index in viewModelScope. EmptyCoroutineContext adds nothing, so the job runs on
 * that scope's own dispatcher. The job outlives the dialog and fragment and is cancelled only with
 * the view model's scope.
 */
package app.ui.application.education;

import java.util.Objects;

import androidx.lifecycle.ViewModelKt;

import com.norlavo.app.ui.me.application.ApplicationViewModel;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Zero-argument callback that starts a DeleteEducationJob for the captured index on the education
 * fragment's view model.
 */
public final class DeleteEducationLambda extends Lambda implements Function0 {
    public final ApplicationEducationFragment.ItemDialogCallback owner;
    public final int index;

    public DeleteEducationLambda(ApplicationEducationFragment.ItemDialogCallback $receiver, int index) {
        super(0);
        owner = $receiver;
        this.index = index;
    }

    @Override
    public Object invoke() {
        ApplicationEducationFragment fragment = owner.fragment;
        int defaultPosition = ApplicationEducationFragment.DEFAULT_POSITION;
        // The view model is fetched at invoke time, so the index must still match the list held
        // then.
        ApplicationViewModel viewModel = fragment.getViewModel();
        // A null view model throws NullPointerException here, so no job is launched without one.
        Objects.requireNonNull(viewModel);
        // launches the coroutine in the view model's scope
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeleteEducationJob(viewModel, this.index, null));
        // Unit satisfies Function0. The launched Job is neither returned nor stored, so nothing
        // here can cancel it.
        return Unit.INSTANCE;
    }
}
