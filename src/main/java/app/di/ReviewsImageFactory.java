/*
 * Koin factory that creates a new ReviewsImageFragment on each call, taking nothing from the
 * scope.
 */
package app.di;

import com.sydatix.norlavo.ui.me.reviews.ReviewsImageFragment;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;


public final class ReviewsImageFactory extends Lambda<ReviewsImageFragment> implements Function2<Scope, DefinitionParameters, ReviewsImageFragment> {
    public static final ReviewsImageFactory INSTANCE = new ReviewsImageFactory();

    public ReviewsImageFactory() {
        super(2);
    }

    @Override
    public ReviewsImageFragment invoke(Scope scope, DefinitionParameters parameters) {
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // Scope and parameters are checked for null above but not otherwise used, so this factory
        // cannot fail on a missing definition.
        return new ReviewsImageFragment();
    }
}
