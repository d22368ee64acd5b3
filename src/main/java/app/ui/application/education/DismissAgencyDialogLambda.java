/*
 * Closes the crew agency page's item dialog as a Kotlin no-argument function. The dialog is
 * reached through the callback's DialogHolder when the lambda runs, and Unit is returned because
 * Function0 needs a value.
 */
package app.ui.application.education;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DismissAgencyDialogLambda extends Lambda implements Function0 {
    public final CrewAgencyFragment.ItemDialogCallback owner;

    public DismissAgencyDialogLambda(CrewAgencyFragment.ItemDialogCallback callback) {
        super(0);
        owner = callback;
    }

    @Override
    public Object invoke() {
        // This only dismisses the dialog held by the owning callback. Nothing is navigated here.
        owner.dialogHolder.dialog.dismiss();
        return Unit.INSTANCE;
    }
}
