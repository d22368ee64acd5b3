/*
 * Holds one review row together with a mutable selected flag, shaped like a Kotlin data class:
 * value equality, a hash built from both fields, a readable toString and a constructor that
 * defaults selected. Because selected is mutable and feeds hashCode, flipping it changes the hash
 * of an item already stored in a hash-based set or map.
 */
package app.reviews;

import com.sydatix.norlavo.network.data.Review;

import app.util.ApiUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Pairs a review with its selection state. Equality and hash cover both, so toggling selected
 * makes two otherwise equal items unequal.
 */
public final class ReviewsAdapterClass {
    public final Review review;
    public boolean selected;

    @Override
    public boolean equals(Object obj) {
        // Identity gives true at once. Otherwise the other object must be this class, with an
        // equal review compared through the null-tolerant areEqual and the same flag.
        if (this != obj) {
            return (obj instanceof ReviewsAdapterClass) && Intrinsics.areEqual(this.review, ((ReviewsAdapterClass) obj).review) && this.selected == ((ReviewsAdapterClass) obj).selected;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Review review = this.review;
        // Hash is review hash * 31 plus 1 when selected. For example, review hash 10 gives 310
        // when unselected and 311 when selected.
        int hashCode = (review != null ? review.hashCode() : 0) * 31;
        return hashCode + (this.selected ? 1 : 0);
    }

    @Override
    public String toString() {
        // Produces text such as "ReviewsAdapterClass(review=..., isSelected=true)", using the
        // review's own toString.
        StringBuilder sb = ApiUtils.newBuilder("ReviewsAdapterClass(review=");
        sb.append(this.review);
        sb.append(", isSelected=");
        sb.append(this.selected);
        sb.append(")");
        return sb.toString();
    }

    /**
     * A review that is not selected (ReviewsAdapterClass(review) in Kotlin).
     */
    public ReviewsAdapterClass(Review review) {
        // Mask 2 makes the three-argument constructor ignore the false passed here and use its
        // default, which is also false.
        this(review, false, 2);
    }

    // Bit 2 of the mask means "selected" takes its default, false
    public ReviewsAdapterClass(Review review, boolean selected, int defaultsMask) {
        // A null review is rejected here, before any field is set.
        Intrinsics.checkNotNullParameter(review, "review");
        // Bits other than 2 in the mask are ignored.
        selected = (defaultsMask & 2) != 0 ? false : selected;
        // For example, (review, true, 0) keeps true, while (review, true, 2) stores false.
        this.review = review;
        this.selected = selected;
    }
}
