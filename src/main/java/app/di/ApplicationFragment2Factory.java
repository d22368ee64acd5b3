package app.di;

import app.ui.me.ApplicationFragment2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;


public final class ApplicationFragment2Factory extends Lambda<ApplicationFragment2> implements Function2<Scope, DefinitionParameters, ApplicationFragment2> {
    public static final ApplicationFragment2Factory INSTANCE = new ApplicationFragment2Factory();

    public ApplicationFragment2Factory() {
        super(2);
    }

    @Override
    public ApplicationFragment2 invoke(Scope scope, DefinitionParameters parameters) {
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parameters, "it");
        return new ApplicationFragment2();
    }
}
