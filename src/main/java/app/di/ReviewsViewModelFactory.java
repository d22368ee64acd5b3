/*
 * Koin factory that builds a ReviewsViewModel from the NorlavoApiClient resolved in the calling
 * scope.
 */
package app.di;

import app.network.auth.NorlavoApiClient;
import app.reviews.ReviewsViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

public final class ReviewsViewModelFactory extends Lambda implements Function2 {
    public static final ReviewsViewModelFactory INSTANCE = new ReviewsViewModelFactory();

    public ReviewsViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object p1, Object it) {
        Scope receiver = (Scope) p1;
        // The second argument is ignored, and the API client lookup uses no qualifier, so it
        // throws if no unqualified NorlavoApiClient is defined.
        return new ReviewsViewModel((NorlavoApiClient) receiver.get(Reflection.getOrCreateKotlinClass(NorlavoApiClient.class), null, null));
    }
}
