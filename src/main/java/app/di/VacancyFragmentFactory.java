/*
 * Produces a VacancyFragment from a Koin scope by resolving VacanciesViewModel there and passing
 * it to the constructor. This is the same view model type used by the list and notifications
 * fragments.
 */
package app.di;

import app.vacancies.VacanciesViewModel;

import com.sydatix.norlavo.ui.vacancies.vacancy.VacancyFragment;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class VacancyFragmentFactory extends Lambda<VacancyFragment> implements Function2<Scope, DefinitionParameters, VacancyFragment> {
    public static final VacancyFragmentFactory INSTANCE = new VacancyFragmentFactory();

    @Override
    public VacancyFragment invoke(Scope scope, DefinitionParameters parametersHolder) {
        return new VacancyFragment((VacanciesViewModel) scope.get(Reflection.getOrCreateKotlinClass(VacanciesViewModel.class), null, null));
    }

    public VacancyFragmentFactory() {
        // Declares arity 2 to the Kotlin Lambda base, matching Function2.
        super(2);
    }
}
