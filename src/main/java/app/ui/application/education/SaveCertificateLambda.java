package app.ui.application.education;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Zero-argument callback that starts a SaveVesselJob for the captured index on the sea-going
 * experience fragment's view model.
 */
public final class SaveCertificateLambda extends Lambda implements Function0 {
    public final SeaGoingExperienceFragment.ItemDialogCallback owner;
    public final int index;

    public SaveCertificateLambda(SeaGoingExperienceFragment.ItemDialogCallback $receiver, int index) {
        super(0);
        owner = $receiver;
        this.index = index;
    }

    @Override
    public Object invoke() {
        SeaGoingExperienceFragment fragment = owner.this$0;
        int newItemIndex = SeaGoingExperienceFragment.NEW_ITEM_INDEX;
        ApplicationViewModel viewModel = fragment.getViewModel();
        int index = this.index;
        // A null view model throws NullPointerException here, before any job is launched.
        Objects.requireNonNull(viewModel);
        // launches the coroutine in the view model's scope
        g.a.a.a.u0.m.o1.c.K(m.h.b.e_2.D(viewModel), null, null, new SaveVesselJob(viewModel, index, null), 3, null);
        return Unit.INSTANCE;
    }
}
