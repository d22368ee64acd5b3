/*
 * Kotlin function object that casts its argument to View, passes it to another one-argument
 * function and returns Unit; a null argument fails the null check.
 */
package app.ui.extensions;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ForwardClickAction extends Lambda implements Function1 {
    public final Function1 callback;

    public ForwardClickAction(Function1 callback) {
        super(1);
        this.callback = callback;
    }

    @Override
    public Object invoke(Object o) {
        View view = (View) o;
        Intrinsics.checkNotNullParameter(view, "it");
        this.callback.invoke(view);
        return Unit.INSTANCE;
    }
}
