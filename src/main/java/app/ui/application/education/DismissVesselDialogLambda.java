/*
 * Closes the sea-going experience page's item dialog as a Kotlin no-argument function. It reaches
 * the dialog through the callback's DialogHolder each time it runs, and returns Unit because
 * Function0 needs a value.
 */
package app.ui.application.education;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DismissVesselDialogLambda extends Lambda implements Function0 {
    public final SeaGoingExperienceFragment.ItemDialogCallback owner;

    public DismissVesselDialogLambda(SeaGoingExperienceFragment.ItemDialogCallback callback) {
        super(0);
        this.owner = callback;
    }

    @Override
    public Object invoke() {
        // This only dismisses the dialog held by the owning callback. No navigation or save
        // happens.
        owner.dialogHolder.dialog.dismiss();
        return Unit.INSTANCE;
    }
}
