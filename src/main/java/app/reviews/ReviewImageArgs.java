/*
 * Carries the single non-null "review" string for a navigation destination, read from a Bundle by
 * fromBundle. A bundle without the "review" key, or with null stored under it, makes fromBundle
 * throw IllegalArgumentException with a message naming which case occurred. equals and hashCode
 * depend only on the string.
 */
package app.reviews;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import app.util.ApiUtils;
import kotlin.jvm.internal.Intrinsics;

public final class ReviewImageArgs implements NavArgs {
    public final String review;

    public ReviewImageArgs(String review) {
        Intrinsics.checkNotNullParameter(review, "review");
        this.review = review;
    }

    /**
     * The key is checked before the value, so an absent key and a null value give different error
     * messages.
     */
    public static final ReviewImageArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        bundle.setClassLoader(ReviewImageArgs.class.getClassLoader());
        if (bundle.containsKey("review")) {
            String review = bundle.getString("review");
            if (review != null) {
                return new ReviewImageArgs(review);
            }
            throw new IllegalArgumentException("Argument \"review\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"review\" is missing and does not have an android:defaultValue");
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ReviewImageArgs) && Intrinsics.areEqual(this.review, ((ReviewImageArgs) obj).review);
        }
        return true;
    }

    @Override
    public int hashCode() {
        String review = this.review;
        if (review != null) {
            return review.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        return ApiUtils.appendAndBuild(ApiUtils.newBuilder("ReviewsImageFragmentArgs(review="), this.review, ")");
    }
}
