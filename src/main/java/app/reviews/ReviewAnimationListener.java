/*
 * Attached to the zoom-in animation that runs when a review tile is deselected. Only the end
 * callback does work: it removes the tile's background once the animation finishes, so the
 * selected background stays visible until then.
 */
package app.reviews;

import android.view.animation.Animation;

public final class ReviewAnimationListener implements Animation.AnimationListener {
    public final ReviewAdapter.ReviewViewHolder holder;

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
    }

    public ReviewAnimationListener(ReviewAdapter.ReviewViewHolder reviewViewHolder) {
        this.holder = reviewViewHolder;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        this.holder.itemView.setBackgroundResource(0);
    }
}
