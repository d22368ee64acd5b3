/*
 * Supplies a VacanciesFragment to Koin: invoke takes the scope, retrieves VacanciesViewModel from
 * it and constructs the fragment around that view model.
 */
package app.di;

import app.vacancies.VacanciesViewModel;

import com.sydatix.norlavo.ui.vacancies.VacanciesFragment;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class VacanciesFragmentFactory extends Lambda<VacanciesFragment> implements Function2<Scope, DefinitionParameters, VacanciesFragment> {
    public static final VacanciesFragmentFactory INSTANCE = new VacanciesFragmentFactory();

    /**
     * Definition parameters are ignored, so the view model comes only from the scope lookup. The
     * cast relies on that lookup returning a VacanciesViewModel.
     */
    @Override
    public VacanciesFragment invoke(Scope scope, DefinitionParameters parametersHolder) {
        return new VacanciesFragment((VacanciesViewModel) scope.get(Reflection.getOrCreateKotlinClass(VacanciesViewModel.class), null, null));
    }

    public VacanciesFragmentFactory() {
        super(2);
    }
}
