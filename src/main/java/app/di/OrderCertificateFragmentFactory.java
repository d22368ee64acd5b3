/*
 * Turns a Koin scope into a new OrderCertificateFragment by resolving MeViewModel there and
 * passing it as the fragment's only constructor argument.
 */
package app.di;

import app.ui.me.MeViewModel;

import com.sydatix.norlavo.ui.me.OrderCertificateFragment;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class OrderCertificateFragmentFactory extends Lambda<OrderCertificateFragment> implements Function2<Scope, DefinitionParameters, OrderCertificateFragment> {
    public static final OrderCertificateFragmentFactory INSTANCE = new OrderCertificateFragmentFactory();

    /**
     * The lookup is by Kotlin class with a null qualifier and null parameters, and the cast
     * assumes the scope returns a MeViewModel.
     */
    @Override
    public OrderCertificateFragment invoke(Scope scope, DefinitionParameters parametersHolder) {
        return new OrderCertificateFragment((MeViewModel) scope.get(Reflection.getOrCreateKotlinClass(MeViewModel.class), null, null));
    }

    public OrderCertificateFragmentFactory() {
        super(2);
    }
}
