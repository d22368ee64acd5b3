package app.reviews;

import com.sydatix.norlavo.network.data.Review;

import app.util.ApiUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Pairs a review with its selection state. Equality and hash cover both, so toggling selected
 * makes two otherwise equal items unequal.
 */
public final class Review2 {
    public final Review review;
    public boolean selected;

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof Review2) && Intrinsics.areEqual(this.review, ((Review2) obj).review) && this.selected == ((Review2) obj).selected;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Review review2 = this.review;
        // Hash is review hash * 31 plus 1 when selected. For example, review hash 10 gives 310
        // when unselected and 311 when selected.
        int hashCode = (review2 != null ? review2.hashCode() : 0) * 31;
        boolean z = this.selected;
        int i = z ? 1 : 0;
        return hashCode + i;
    }

    @Override
    public String toString() {
        StringBuilder sb = ApiUtils.newBuilder("ReviewsAdapterClass(review=");
        sb.append(this.review);
        sb.append(", isSelected=");
        sb.append(this.selected);
        sb.append(")");
        return sb.toString();
    }

    /**
     * A review that is not selected (Review2(review) in Kotlin).
     */
    public Review2(Review review2) {
        this(review2, false, 2);
    }

    // Bit 2 of the mask means "selected" takes its default, false
    public Review2(Review review2, boolean selected, int defaultsMask) {
        Intrinsics.checkNotNullParameter(review2, "review");
        // Bits other than 2 in the mask are ignored.
        selected = (defaultsMask & 2) != 0 ? false : selected;
        this.review = review2;
        this.selected = selected;
    }
}
