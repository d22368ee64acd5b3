/*
 * Click callback for the trailing add tile. It reads onAddClick from the owning adapter when the
 * tap happens, so a callback assigned after binding still runs, and a null callback means the tap
 * does nothing.
 */
package app.reviews;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AddClickFunction extends Lambda implements Function1 {
    public final ReviewAdapter.AddViewHolder holder;

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        Function0<Unit> onAddClick = this.holder.adapter.onAddClick;
        if (onAddClick != null) {
            onAddClick.invoke();
        }
        return Unit.INSTANCE;
    }

    public AddClickFunction(ReviewAdapter.AddViewHolder addViewHolder) {
        super(1);
        this.holder = addViewHolder;
    }
}
