package app.reviews;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Click handler for a review tile. It passes the Review2 to onReviewClick and is not gated by
 * hideAddButton, unlike the long click.
 */
public final class ReviewClickFunction extends Lambda implements Function1 {
    public final ReviewAdapter.ReviewViewHolder holder;

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        Function1<? super Review2, Unit> function1 = this.holder.adapter.onReviewClick;
        if (function1 != null) {
            // The index is read through e() when the click happens, not captured at bind time.
            function1.invoke(this.holder.adapter.reviews[this.holder.getAdapterPosition()]);
        }
        return Unit.INSTANCE;
    }

    public ReviewClickFunction(ReviewAdapter.ReviewViewHolder reviewViewHolder) {
        super(1);
        this.holder = reviewViewHolder;
    }
}
