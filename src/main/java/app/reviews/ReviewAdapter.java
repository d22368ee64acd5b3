/*
 * Shows the reviews array as a grid of image tiles followed by one extra add tile, and sends taps
 * back through the callback fields. Positions 0 to reviews.length - 1 are review tiles of view
 * type 0, and position reviews.length is the add tile of type 1. getItemViewType and
 * onCreateViewHolder use that mapping to pick the holder class, and onBindViewHolder fills the
 * holder. The click classes read the callbacks and the reviews array through the holder's adapter
 * reference when the tap happens.
 */
package app.reviews;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.BaseRequestOptions;
import com.google.android.material.imageview.ShapeableImageView;
import com.sydatix.norlavo.R;
import com.sydatix.norlavo.network.data.Review;

import app.network.auth.NorlavoApiClient;
import app.util.ApiUtils;
import app.ui.extensions.UiExtensionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ReviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * When true, the add tile is set to gone on bind and ReviewLongClickListener ignores long
     * clicks. Ordinary review clicks still go through.
     */
    public boolean hideAddButton;
    /**
     * These callbacks may be null. Each click class checks for null and then does nothing.
     */
    public Function0<Unit> onAddClick;
    public Function1<? super ReviewsAdapterClass, Unit> onReviewClick;
    public Function1<? super ReviewsAdapterClass, Unit> onReviewLongClick;
    /**
     * Starts empty, so a new adapter shows only the add tile and getItemCount returns 1.
     */
    public ReviewsAdapterClass[] reviews = new ReviewsAdapterClass[0];

    /**
     * Holder for the add tile. It inflates the same item_me_gallery layout as a review tile and
     * differs only in how onBindViewHolder fills it.
     */
    public final class AddViewHolder extends RecyclerView.ViewHolder {
        // Owning adapter, read by the click listeners
        public final ReviewAdapter adapter = ReviewAdapter.this;
        public final ShapeableImageView imageView;

        public AddViewHolder(ViewGroup parent) {
            super(ApiUtils.inflate(parent, R.layout.item_me_gallery, parent, false));
            Intrinsics.checkNotNullParameter(parent, "parent");
            View view = this.itemView;
            Intrinsics.checkNotNullExpressionValue(view, "itemView");
            this.imageView = (ShapeableImageView) view.findViewById(R.id.me_review_iv);
        }
    }

    /**
     * Holder for a review tile. selectImageView is the selection mark, made visible only while the
     * tile is selected.
     */
    public final class ReviewViewHolder extends RecyclerView.ViewHolder {
        // Owning adapter, read by the click listeners
        public final ReviewAdapter adapter = ReviewAdapter.this;
        public final ShapeableImageView imageView;
        public final ImageView selectImageView;

        public ReviewViewHolder(ViewGroup parent) {
            super(ApiUtils.inflate(parent, R.layout.item_me_gallery, parent, false));
            Intrinsics.checkNotNullParameter(parent, "parent");
            View view = this.itemView;
            Intrinsics.checkNotNullExpressionValue(view, "itemView");
            this.imageView = (ShapeableImageView) view.findViewById(R.id.me_review_iv);
            View view2 = this.itemView;
            Intrinsics.checkNotNullExpressionValue(view2, "itemView");
            this.selectImageView = (ImageView) view2.findViewById(R.id.me_review_select_iv);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (holder instanceof ReviewViewHolder) {
            ReviewViewHolder reviewViewHolder = (ReviewViewHolder) holder;
            // The bound position is used directly as the index. Position reviews.length never
            // reaches here, because that position gets an AddViewHolder.
            ReviewsAdapterClass reviewAdapterClass = this.reviews[position];
            Intrinsics.checkNotNullParameter(reviewAdapterClass, "reviewAdapterClass");
            Review review = reviewAdapterClass.review;
            // With an empty src no image request is made, and the image view shows the default
            // picture, not a recycled tile's.
            if (review.getSrc().length() > 0) {
                String src = review.getSrc();
                View itemView = reviewViewHolder.itemView;
                Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
                Context itemContext = itemView.getContext();
                Intrinsics.checkNotNullExpressionValue(itemContext, "itemView.context");
                // The source goes through NorlavoApiClient.createAuthUrl with the item's context
                // before Glide loads it.
                GlideUrl authUrl = NorlavoApiClient.createAuthUrl(src, itemContext);
                ShapeableImageView shapeableImageView = reviewViewHolder.imageView;
                Intrinsics.checkNotNullExpressionValue(shapeableImageView, "imageView");
                RequestBuilder requestBuilder = Glide.with(shapeableImageView.getContext()).asDrawable();
                requestBuilder = requestBuilder.load(authUrl);
                // The same default drawable serves as the placeholder while loading and as the
                // error image if the load fails.
                BaseRequestOptions options = requestBuilder.placeholder(R.drawable.ic_me_certificate_default).error(R.drawable.ic_me_certificate_default);
                ShapeableImageView shapeableImageView2 = reviewViewHolder.imageView;
                Intrinsics.checkNotNullExpressionValue(shapeableImageView2, "imageView");
                Context context = shapeableImageView2.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "imageView.context");
                // Both override dimensions come from dpToPx(116, context), so the requested image
                // is square and centerCrop fills that square.
                int size = UiExtensionsKt.dpToPx(116, context);
                ShapeableImageView shapeableImageView3 = reviewViewHolder.imageView;
                Intrinsics.checkNotNullExpressionValue(shapeableImageView3, "imageView");
                Context context2 = shapeableImageView3.getContext();
                Intrinsics.checkNotNullExpressionValue(context2, "imageView.context");
                ((RequestBuilder) options.override(size, UiExtensionsKt.dpToPx(116, context2)).centerCrop()).into(reviewViewHolder.imageView);
            } else {
                // Clearing cancels any Glide request still pending on this recycled view, so a
                // late result from an earlier binding cannot replace the default drawable set
                // next.
                Glide.with(reviewViewHolder.imageView.getContext()).clear(reviewViewHolder.imageView);
                reviewViewHolder.imageView.setImageResource(R.drawable.ic_me_certificate_default);
            }
            // itemView.isSelected records the state already shown. The zoom animation runs only
            // when that differs from reviewAdapterClass.selected, so rebinding in the same state does not
            // replay it.
            if (reviewAdapterClass.selected) {
                View view = reviewViewHolder.itemView;
                Intrinsics.checkNotNullExpressionValue(view, "itemView");
                if (!view.isSelected()) {
                    ShapeableImageView shapeableImageView4 = reviewViewHolder.imageView;
                    Intrinsics.checkNotNullExpressionValue(shapeableImageView4, "imageView");
                    // The review background set below is removed only when the zoom-in of a later
                    // deselect ends, in ReviewAnimationListener.
                    Animation zoomOut = AnimationUtils.loadAnimation(shapeableImageView4.getContext(), R.anim.review_zoom_out);
                    ShapeableImageView shapeableImageView5 = reviewViewHolder.imageView;
                    Intrinsics.checkNotNullExpressionValue(shapeableImageView5, "imageView");
                    shapeableImageView5.setAnimation(zoomOut);
                    ShapeableImageView shapeableImageView6 = reviewViewHolder.imageView;
                    Intrinsics.checkNotNullExpressionValue(shapeableImageView6, "imageView");
                    shapeableImageView6.getAnimation().start();
                    View view2 = reviewViewHolder.itemView;
                    Intrinsics.checkNotNullExpressionValue(view2, "itemView");
                    view2.setSelected(true);
                    reviewViewHolder.itemView.setBackgroundResource(R.drawable.bg_item_review);
                    ImageView selectImageView = reviewViewHolder.selectImageView;
                    Intrinsics.checkNotNullExpressionValue(selectImageView, "selectImageView");
                    UiExtensionsKt.visible(selectImageView);
                }
            } else {
                View view4 = reviewViewHolder.itemView;
                Intrinsics.checkNotNullExpressionValue(view4, "itemView");
                if (view4.isSelected()) {
                    ShapeableImageView shapeableImageView7 = reviewViewHolder.imageView;
                    Intrinsics.checkNotNullExpressionValue(shapeableImageView7, "imageView");
                    Animation zoomIn = AnimationUtils.loadAnimation(shapeableImageView7.getContext(), R.anim.review_zoom_in);
                    // The selection mark disappears at once, but this listener clears the
                    // background only when the zoom-in ends, so the background lasts through the
                    // animation.
                    zoomIn.setAnimationListener(new ReviewAnimationListener(reviewViewHolder));
                    ShapeableImageView shapeableImageView8 = reviewViewHolder.imageView;
                    Intrinsics.checkNotNullExpressionValue(shapeableImageView8, "imageView");
                    shapeableImageView8.setAnimation(zoomIn);
                    ShapeableImageView shapeableImageView9 = reviewViewHolder.imageView;
                    Intrinsics.checkNotNullExpressionValue(shapeableImageView9, "imageView");
                    shapeableImageView9.getAnimation().start();
                    View view5 = reviewViewHolder.itemView;
                    Intrinsics.checkNotNullExpressionValue(view5, "itemView");
                    view5.setSelected(false);
                    ImageView selectImageView = reviewViewHolder.selectImageView;
                    Intrinsics.checkNotNullExpressionValue(selectImageView, "selectImageView");
                    UiExtensionsKt.gone(selectImageView);
                }
            }
            // Listeners are attached on every bind. They look the review up through getAdapterPosition() when
            // clicked, not through the bound position.
            reviewViewHolder.itemView.setOnLongClickListener(new ReviewLongClickListener(reviewViewHolder));
            View view6 = reviewViewHolder.itemView;
            Intrinsics.checkNotNullExpressionValue(view6, "itemView");
            UiExtensionsKt.setSafeOnClickListener(view6, null, new ReviewClickFunction(reviewViewHolder));
        } else if (holder instanceof AddViewHolder) {
            AddViewHolder addViewHolder = (AddViewHolder) holder;
            // Resource id 0 removes any background from the add tile.
            addViewHolder.itemView.setBackgroundResource(0);
            ShapeableImageView shapeableImageView10 = addViewHolder.imageView;
            Intrinsics.checkNotNullExpressionValue(shapeableImageView10, "imageView");
            Context addContext = shapeableImageView10.getContext();
            shapeableImageView10.setImageDrawable(addContext.getDrawable(R.drawable.ic_me_add_review));
            if (addViewHolder.adapter.hideAddButton) {
                View view8 = addViewHolder.itemView;
                Intrinsics.checkNotNullExpressionValue(view8, "itemView");
                UiExtensionsKt.gone(view8);
            } else {
                View view9 = addViewHolder.itemView;
                Intrinsics.checkNotNullExpressionValue(view9, "itemView");
                UiExtensionsKt.visible(view9);
            }
            ShapeableImageView shapeableImageView11 = addViewHolder.imageView;
            Intrinsics.checkNotNullExpressionValue(shapeableImageView11, "imageView");
            // The listener sits on the image view, not on itemView, so only a tap on the image
            // reaches onAddClick.
            UiExtensionsKt.setSafeOnClickListener(shapeableImageView11, null, new AddClickFunction(addViewHolder));
        }
    }

    @Override
    public int getItemCount() {
        // The extra slot is the add tile. It is counted even when hideAddButton is set, and is
        // then bound as gone. For example, 3 reviews give 4 items, with the add tile at position
        // 3.
        return this.reviews.length + 1;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id follows the slot rather than the review shown in it.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 3 reviews, positions 0 to 2 return type 0 and position 3 returns type 1.
        return position == this.reviews.length ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Any view type other than 1 gets a ReviewViewHolder.
        return viewType == 1 ? new AddViewHolder(parent) : new ReviewViewHolder(parent);
    }
}
