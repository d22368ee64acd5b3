/*
 * Closes a dialog after running an optional no-argument callback when a view is clicked. The
 * constructor stores a kind selector, the action and the dialog, and onClick casts action to a
 * Function0 and dialog to a Dialog only at click time, so a wrong type shows up as a
 * ClassCastException on click.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click listener that runs an optional action and then dismisses the dialog.
 */
public final class DialogActionListener<A, B> implements View.OnClickListener {



    @Override
    public final void onClick(View it) {
        // Kinds 0 and 1 behave identically; any other kind throws NullPointerException, because
        // throwing null does so.
        switch (kind) {
            case 0:
                Function0<Unit> function0 = (Function0<Unit>) action;
                // A null action is skipped, but the dialog is still dismissed.
                if (function0 != null) {
                    function0.invoke();
                }
                ((Dialog) dialog).dismiss();
                break;
            case 1:
                Function0<Unit> function = (Function0<Unit>) action;
                if (function != null) {
                    function.invoke();
                }
                ((Dialog) dialog).dismiss();
                break;
            default:
                throw null;
        }
    }



    public final int kind;
    public final A action;
    public final B dialog;



    public DialogActionListener(int kind, A action, B dialog) {
        this.kind = kind;
        this.action = action;
        this.dialog = dialog;
    }

}
