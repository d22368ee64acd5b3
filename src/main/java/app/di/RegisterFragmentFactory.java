/*
 * Koin definition that builds a RegisterFragment with its view model passed to the constructor, so
 * resolving the fragment first triggers a RegisterViewModel lookup in the same scope.
 */
package app.di;

import app.ui.register.RegisterViewModel;

import com.sydatix.norlavo.ui.register.RegisterFragment;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

public final class RegisterFragmentFactory extends Lambda implements Function2 {
    public static final RegisterFragmentFactory INSTANCE = new RegisterFragmentFactory();

    public RegisterFragmentFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object p1, Object it) {
        // Only the receiver is cast; the second argument is never read or checked, so null is
        // accepted there.
        Scope receiver = (Scope) p1;
        // The fragment gets its RegisterViewModel through the constructor, resolved by type from
        // the same scope, so that view model must be defined there.
        return new RegisterFragment((RegisterViewModel) receiver.get(Reflection.getOrCreateKotlinClass(RegisterViewModel.class), null, null));
    }
}
