/*
 * Navigation action from the me screen to the reviews image screen, carrying one non-null review
 * string. getArguments packs the string into a new Bundle under the "review" key, and getActionId
 * names the navigation action to run. Equality and hash depend only on the string.
 */
package app.ui.me;

import android.os.Bundle;

import com.sydatix.norlavo.R;

import androidx.navigation.NavDirections;
import kotlin.jvm.internal.Intrinsics;

public final class ActionMeFragmentToReviewsImageFragment implements NavDirections {
    public final String review;

    public ActionMeFragmentToReviewsImageFragment(String review) {
        // Null is rejected here, so the bundle never holds a null review.
        Intrinsics.checkNotNullParameter(review, "review");
        this.review = review;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The receiving screen has to read the same "review" key for the value to arrive.
        bundle.putString("review", this.review);
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.action_meFragment_to_reviewsImageFragment;
    }

    @Override
    public String toString() {
        return "ActionMeFragmentToReviewsImageFragment(review=" + this.review + ")";
    }

    @Override
    public int hashCode() {
        String review = this.review;
        // The 0 branch is never reached, because the constructor rejects null.
        return review != null ? review.hashCode() : 0;
    }

    @Override
    public boolean equals(Object o) {
        // The same reference is equal; otherwise only another action with an equal review string
        // matches.
        if (this != o) {
            if (o instanceof ActionMeFragmentToReviewsImageFragment) {
                ActionMeFragmentToReviewsImageFragment
                        other = (ActionMeFragmentToReviewsImageFragment)o;
                if (Intrinsics.areEqual(this.review, other.review)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
