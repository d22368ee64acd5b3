/*
 * Constructs a NotificationsFragment from a Koin scope. The view model it resolves and injects is
 * a VacanciesViewModel, the same type the vacancies list and single-vacancy fragments receive.
 */
package app.di;

import app.vacancies.VacanciesViewModel;

import com.sydatix.norlavo.ui.notifications.NotificationsFragment;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class NotificationsFragmentFactory extends Lambda<NotificationsFragment> implements Function2<Scope, DefinitionParameters, NotificationsFragment> {
    public static final NotificationsFragmentFactory INSTANCE = new NotificationsFragmentFactory();

    @Override
    public NotificationsFragment invoke(Scope scope, DefinitionParameters parametersHolder) {
        // The caller-supplied parameters are not forwarded, so the scope must resolve the view
        // model without them.
        return new NotificationsFragment((VacanciesViewModel) scope.get(Reflection.getOrCreateKotlinClass(VacanciesViewModel.class), null, null));
    }

    public NotificationsFragmentFactory() {
        super(2);
    }
}
