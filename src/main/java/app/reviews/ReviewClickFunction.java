package app.reviews;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Click handler for a review tile. It passes the ReviewsAdapterClass to onReviewClick and is not gated by
 * hideAddButton, unlike the long click.
 */
public final class ReviewClickFunction extends Lambda implements Function1 {
    public final ReviewAdapter.ReviewViewHolder holder;

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        Function1<? super ReviewsAdapterClass, Unit> onReviewClick = this.holder.adapter.onReviewClick;
        if (onReviewClick != null) {
            // The index is read through getAdapterPosition() when the click happens, not captured at bind time.
            onReviewClick.invoke(this.holder.adapter.reviews[this.holder.getAdapterPosition()]);
        }
        return Unit.INSTANCE;
    }

    public ReviewClickFunction(ReviewAdapter.ReviewViewHolder reviewViewHolder) {
        super(1);
        this.holder = reviewViewHolder;
    }
}
