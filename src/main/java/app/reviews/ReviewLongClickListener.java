package app.reviews;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Forwards the tile's ReviewsAdapterClass to onReviewLongClick. While hideAddButton is set, long clicks are
 * ignored.
 */
public final class ReviewLongClickListener implements View.OnLongClickListener {
    public final ReviewAdapter.ReviewViewHolder holder;

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        if (!this.holder.adapter.hideAddButton) {
            Function1<? super ReviewsAdapterClass, Unit> onReviewLongClick = this.holder.adapter.onReviewLongClick;
            if (onReviewLongClick != null) {
                ReviewAdapter.ReviewViewHolder reviewViewHolder = this.holder;
                // The index is read through getAdapterPosition() when the long click happens, not captured at bind
                // time.
                onReviewLongClick.invoke(reviewViewHolder.adapter.reviews[reviewViewHolder.getAdapterPosition()]);
            }
        }
        // Always consumes the long click, even when no callback ran.
        return true;
    }

    public ReviewLongClickListener(ReviewAdapter.ReviewViewHolder reviewViewHolder) {
        this.holder = reviewViewHolder;
    }
}
