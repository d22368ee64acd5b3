/*
 * Adapts View.OnLayoutChangeListener to a one-argument Kotlin function, passing on only the view
 * and dropping the eight old and new bound values.
 */
package app.ui.extensions;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final Function1<? super View, Unit> callback;

    public LayoutChangeListener(Function1<? super View, Unit> callback) {
        this.callback = callback;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        Intrinsics.checkNotNullExpressionValue(view, "view");
        this.callback.invoke(view);
    }
}
