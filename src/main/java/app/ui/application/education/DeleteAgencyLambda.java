/*
 * Wraps the delete of one crew agency entry as a Kotlin no-argument function. Invoking it takes
 * the view model from the fragment held by the dialog callback and launches a DeleteAgencyJob with
 * the captured index in that view model's scope. Because the job runs in viewModelScope, it is
 * cancelled when the view model is cleared, not when the dialog or fragment goes away.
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
 * Zero-argument callback that starts a DeleteAgencyJob for the captured index on the fragment's view
 * model.
 */
public final class DeleteAgencyLambda extends Lambda implements Function0 {
    public final CrewAgencyFragment.ItemDialogCallback owner;
    public final int index;

    public DeleteAgencyLambda(CrewAgencyFragment.ItemDialogCallback $receiver, int index) {
        super(0);
        owner = $receiver;
        this.index = index;
    }

    @Override
    public Object invoke() {
        CrewAgencyFragment fragment = owner.fragment;
        int defaultIndex = CrewAgencyFragment.DEFAULT_INDEX;
        // The view model is read when the lambda runs, not when it is built.
        ApplicationViewModel viewModel = fragment.getViewModel();
        // A null view model throws NullPointerException here, before any job is launched.
        Objects.requireNonNull(viewModel);
        // launches the coroutine in the view model's scope
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeleteAgencyJob(viewModel, this.index, null));
        // Function0 requires a return value, and Unit is it. The launched job is not returned or
        // kept.
        return Unit.INSTANCE;
    }
}
