/*
 * Closes the education page's item dialog as a Kotlin no-argument function. The dialog comes from
 * the callback's DialogHolder at invoke time, and Unit is returned as Function0 requires. Nothing
 * is deleted or saved.
 */
package app.ui.application.education;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DismissEducationDialogLambda extends Lambda implements Function0 {
    public final ApplicationEducationFragment.ItemDialogCallback owner;

    public DismissEducationDialogLambda(ApplicationEducationFragment.ItemDialogCallback callback) {
        super(0);
        owner = callback;
    }

    @Override
    public Object invoke() {
        // This closes the dialog kept by the owning callback and does nothing else.
        owner.dialogHolder.dialog.dismiss();
        return Unit.INSTANCE;
    }
}
