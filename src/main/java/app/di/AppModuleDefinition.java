package app.di;

import app.ui.AppViewModel;
import app.login.viewmodel.LoginViewModel;
import app.ui.me.ApplicationFragment2;
import app.ui.me.CertificatesFragment;
import app.norlavo.client.ui.me.MeEditViewModel;
import app.ui.me.MeReviewsFragment;
import app.ui.me.MeViewModel;
import app.ui.application.education.ApplicationPhotoFragment;
import app.ui.application.education.ApplicationPhysicalStateFragment;
import app.norlavo.client.ui.me.application.ApplicationViewModel;
import app.norlavo.client.ui.me.certificates.CertificatesViewModel;
import app.reviews.ReviewsViewModel;
import app.notification.list.NotificationsViewModel;
import app.password.nav.PasswordViewModel;
import app.ui.register.RegisterViewModel;
import app.vacancies.VacanciesViewModel;

import com.sydatix.norlavo.ui.login.LoginFragment;
import com.sydatix.norlavo.ui.me.MeEditFragment;
import com.sydatix.norlavo.ui.me.MeEmptyFragment;
import com.sydatix.norlavo.ui.me.MeFragment;
import com.sydatix.norlavo.ui.me.OrderCertificateFragment;
import com.sydatix.norlavo.ui.me.application.ApplicationFragment;
import com.sydatix.norlavo.ui.me.premium.PremiumFailedFragment;
import com.sydatix.norlavo.ui.me.premium.PremiumFragment;
import com.sydatix.norlavo.ui.me.premium.PremiumSuccessFragment;
import com.sydatix.norlavo.ui.me.reviews.ReviewsImageFragment;
import com.sydatix.norlavo.ui.notifications.NotificationsFragment;
import com.sydatix.norlavo.ui.password.PasswordConfirmFragment;
import com.sydatix.norlavo.ui.password.PasswordForgotFragment;
import com.sydatix.norlavo.ui.password.PasswordResetFragment;
import com.sydatix.norlavo.ui.register.RegisterFragment;
import com.sydatix.norlavo.ui.vacancies.VacanciesFragment;
import com.sydatix.norlavo.ui.vacancies.vacancy.VacancyFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import r.b.c.l.a;
import r.b.c.p.b;

// Registers every fragment and view model of the app as a factory definition of the module.
public final class AppModuleDefinition extends Lambda implements Function1<a, Unit> {
    /**
     * The single shared instance that AppModule hands over. The class has no other fields, so
     * repeated invokes behave alike.
     */
    public static final AppModuleDefinition INSTANCE = new AppModuleDefinition();

    public AppModuleDefinition() {
        // Arity 1 matches Function1: invoke takes the module and returns Unit.
        super(1);
    }

    /**
     * Adds one definition per fragment and view model to the given module. The factory singletons
     * are only referenced here, never invoked, so the order of the blocks runs no constructors.
     * Each block pairs a class token with a factory. Factory names often do not follow the class
     * they build, so when editing, match each factory to the class by its return type, not by its
     * name.
     */
    @Override
    public Unit invoke(a module) {
        // The module is the only input. Every block below reads its field a for the scope and
        // makes its own a(false, false) call for options.
        g.x.c.i.e(module, "$receiver");
        DataRepositoryFactory dataRepositoryFactory = DataRepositoryFactory.INSTANCE;
        b appViewModelScope = module.a;
        // Options are requested again for each definition rather than reused, and both flags are
        // false for every entry in this module.
        r.b.c.h.d appViewModelOptions = module.a(false, false);
        // Every definition shares this Factory kind and this empty list. Changing either here
        // changes them for all entries at once.
        r.b.c.h.c kind = r.b.c.h.c.Factory;
        g.u.p_2 emptyList = g.u.p_2.f;
        // AppViewModel comes from DataRepositoryFactory, which builds it with no constructor
        // arguments.
        r.b.c.h.a<?> appViewModelDefinition = new r.b.c.h.a<>(appViewModelScope, g.x.c.t_2.a(AppViewModel.class), null, dataRepositoryFactory, kind, emptyList, appViewModelOptions, null, null, 384);
        b.a(appViewModelScope, appViewModelDefinition, false, 2);
        // Only view model definitions are kept in a local and passed to g.a.a.a.u0.m.o1.c.X after
        // being added. Fragment entries skip this step, so a new view model should copy this
        // four-line pattern, not the one-line fragment pattern.
        g.a.a.a.u0.m.o1.c.X(appViewModelDefinition);
        RegisterFragmentDefinition registerFragmentDefinition = RegisterFragmentDefinition.INSTANCE;
        b registerFragmentScope = module.a;
        r.b.c.h.d registerFragmentOptions = module.a(false, false);
        // RegisterFragment is built by RegisterFragmentDefinition. As a fragment it gets no X
        // call.
        b.a(registerFragmentScope, new r.b.c.h.a<>(registerFragmentScope, g.x.c.t_2.a(RegisterFragment.class), null, registerFragmentDefinition, kind, emptyList, registerFragmentOptions, null, null, 384), false, 2);
        CacheRepositoryFactory cacheRepositoryFactory = CacheRepositoryFactory.INSTANCE;
        b registerViewModelScope = module.a;
        r.b.c.h.d registerViewModelOptions = module.a(false, false);
        // RegisterViewModel is built by CacheRepositoryFactory.
        r.b.c.h.a<?> registerViewModelDefinition = new r.b.c.h.a<>(registerViewModelScope, g.x.c.t_2.a(RegisterViewModel.class), null, cacheRepositoryFactory, kind, emptyList, registerViewModelOptions, null, null, 384);
        b.a(registerViewModelScope, registerViewModelDefinition, false, 2);
        g.a.a.a.u0.m.o1.c.X(registerViewModelDefinition);
        LoginFragmentFactory loginFragmentFactory = LoginFragmentFactory.INSTANCE;
        b loginFragmentScope = module.a;
        r.b.c.h.d loginFragmentOptions = module.a(false, false);
        // LoginFragment is built by LoginFragmentFactory.
        b.a(loginFragmentScope, new r.b.c.h.a<>(loginFragmentScope, g.x.c.t_2.a(LoginFragment.class), null, loginFragmentFactory, kind, emptyList, loginFragmentOptions, null, null, 384), false, 2);
        AuthRepositoryFactory authRepositoryFactory = AuthRepositoryFactory.INSTANCE;
        b loginViewModelScope = module.a;
        r.b.c.h.d loginViewModelOptions = module.a(false, false);
        // LoginViewModel is built by AuthRepositoryFactory.
        r.b.c.h.a<?> loginViewModelDefinition = new r.b.c.h.a<>(loginViewModelScope, g.x.c.t_2.a(LoginViewModel.class), null, authRepositoryFactory, kind, emptyList, loginViewModelOptions, null, null, 384);
        b.a(loginViewModelScope, loginViewModelDefinition, false, 2);
        g.a.a.a.u0.m.o1.c.X(loginViewModelDefinition);
        PasswordResetFragmentFactory passwordResetFragmentFactory = PasswordResetFragmentFactory.INSTANCE;
        b passwordResetFragmentScope = module.a;
        r.b.c.h.d passwordResetFragmentOptions = module.a(false, false);
        // The reset, confirm and forgot password fragments are registered back to back as plain
        // fragments, each with its own factory.
        b.a(passwordResetFragmentScope, new r.b.c.h.a<>(passwordResetFragmentScope, g.x.c.t_2.a(PasswordResetFragment.class), null, passwordResetFragmentFactory, kind, emptyList, passwordResetFragmentOptions, null, null, 384), false, 2);
        PasswordConfirmFragmentFactory passwordConfirmFragmentFactory = PasswordConfirmFragmentFactory.INSTANCE;
        b passwordConfirmFragmentScope = module.a;
        r.b.c.h.d passwordConfirmFragmentOptions = module.a(false, false);
        b.a(passwordConfirmFragmentScope, new r.b.c.h.a<>(passwordConfirmFragmentScope, g.x.c.t_2.a(PasswordConfirmFragment.class), null, passwordConfirmFragmentFactory, kind, emptyList, passwordConfirmFragmentOptions, null, null, 384), false, 2);
        PasswordForgotFragmentFactory passwordForgotFragmentFactory = PasswordForgotFragmentFactory.INSTANCE;
        b passwordForgotFragmentScope = module.a;
        r.b.c.h.d passwordForgotFragmentOptions = module.a(false, false);
        b.a(passwordForgotFragmentScope, new r.b.c.h.a<>(passwordForgotFragmentScope, g.x.c.t_2.a(PasswordForgotFragment.class), null, passwordForgotFragmentFactory, kind, emptyList, passwordForgotFragmentOptions, null, null, 384), false, 2);
        PasswordRepositoryFactory passwordRepositoryFactory = PasswordRepositoryFactory.INSTANCE;
        b passwordViewModelScope = module.a;
        r.b.c.h.d passwordViewModelOptions = module.a(false, false);
        // PasswordViewModel is built by PasswordRepositoryFactory and follows the view model
        // pattern.
        r.b.c.h.a<?> passwordViewModelDefinition = new r.b.c.h.a<>(passwordViewModelScope, g.x.c.t_2.a(PasswordViewModel.class), null, passwordRepositoryFactory, kind, emptyList, passwordViewModelOptions, null, null, 384);
        b.a(passwordViewModelScope, passwordViewModelDefinition, false, 2);
        g.a.a.a.u0.m.o1.c.X(passwordViewModelDefinition);
        VacancyFragmentFactory vacancyFragmentFactory = VacancyFragmentFactory.INSTANCE;
        b vacancyFragmentScope = module.a;
        r.b.c.h.d vacancyFragmentOptions = module.a(false, false);
        // VacancyFragment and VacanciesFragment each have their own factory.
        b.a(vacancyFragmentScope, new r.b.c.h.a<>(vacancyFragmentScope, g.x.c.t_2.a(VacancyFragment.class), null, vacancyFragmentFactory, kind, emptyList, vacancyFragmentOptions, null, null, 384), false, 2);
        VacanciesFragmentFactory vacanciesFragmentFactory = VacanciesFragmentFactory.INSTANCE;
        b vacanciesFragmentScope = module.a;
        r.b.c.h.d vacanciesFragmentOptions = module.a(false, false);
        b.a(vacanciesFragmentScope, new r.b.c.h.a<>(vacanciesFragmentScope, g.x.c.t_2.a(VacanciesFragment.class), null, vacanciesFragmentFactory, kind, emptyList, vacanciesFragmentOptions, null, null, 384), false, 2);
        MainViewModelFactory mainViewModelFactory = MainViewModelFactory.INSTANCE;
        b vacanciesViewModelScope = module.a;
        r.b.c.h.d vacanciesViewModelOptions = module.a(false, false);
        // VacanciesViewModel is built by MainViewModelFactory.
        r.b.c.h.a<?> vacanciesViewModelDefinition = new r.b.c.h.a<>(vacanciesViewModelScope, g.x.c.t_2.a(VacanciesViewModel.class), null, mainViewModelFactory, kind, emptyList, vacanciesViewModelOptions, null, null, 384);
        b.a(vacanciesViewModelScope, vacanciesViewModelDefinition, false, 2);
        g.a.a.a.u0.m.o1.c.X(vacanciesViewModelDefinition);
        MeFragmentFactory meFragmentFactory = MeFragmentFactory.INSTANCE;
        b meFragmentScope = module.a;
        r.b.c.h.d meFragmentOptions = module.a(false, false);
        // MeFragment and MeEmptyFragment are separate entries with separate factories.
        b.a(meFragmentScope, new r.b.c.h.a<>(meFragmentScope, g.x.c.t_2.a(MeFragment.class), null, meFragmentFactory, kind, emptyList, meFragmentOptions, null, null, 384), false, 2);
        MeEmptyFragmentFactory meEmptyFragmentFactory = MeEmptyFragmentFactory.INSTANCE;
        b meEmptyFragmentScope = module.a;
        r.b.c.h.d meEmptyFragmentOptions = module.a(false, false);
        b.a(meEmptyFragmentScope, new r.b.c.h.a<>(meEmptyFragmentScope, g.x.c.t_2.a(MeEmptyFragment.class), null, meEmptyFragmentFactory, kind, emptyList, meEmptyFragmentOptions, null, null, 384), false, 2);
        PremiumFragmentFactory premiumFragmentFactory = PremiumFragmentFactory.INSTANCE;
        b premiumFragmentScope = module.a;
        r.b.c.h.d premiumFragmentOptions = module.a(false, false);
        // PremiumFragment is built by PremiumFragmentFactory.
        b.a(premiumFragmentScope, new r.b.c.h.a<>(premiumFragmentScope, g.x.c.t_2.a(PremiumFragment.class), null, premiumFragmentFactory, kind, emptyList, premiumFragmentOptions, null, null, 384), false, 2);
        OrderCertificateFragmentFactory orderCertificateFragmentFactory = OrderCertificateFragmentFactory.INSTANCE;
        b orderCertificateFragmentScope = module.a;
        r.b.c.h.d orderCertificateFragmentOptions = module.a(false, false);
        b.a(orderCertificateFragmentScope, new r.b.c.h.a<>(orderCertificateFragmentScope, g.x.c.t_2.a(OrderCertificateFragment.class), null, orderCertificateFragmentFactory, kind, emptyList, orderCertificateFragmentOptions, null, null, 384), false, 2);
        PremiumFailedFactory premiumFailedFactory = PremiumFailedFactory.INSTANCE;
        b premiumFailedFragmentScope = module.a;
        r.b.c.h.d premiumFailedFragmentOptions = module.a(false, false);
        // PremiumFailedFragment, and PremiumSuccessFragment in the next block, resolve MeViewModel
        // from the scope when built. MeViewModel is registered further down in this same module.
        b.a(premiumFailedFragmentScope, new r.b.c.h.a<>(premiumFailedFragmentScope, g.x.c.t_2.a(PremiumFailedFragment.class), null, premiumFailedFactory, kind, emptyList, premiumFailedFragmentOptions, null, null, 384), false, 2);
        PremiumSuccessFactory premiumSuccessFactory = PremiumSuccessFactory.INSTANCE;
        b premiumSuccessFragmentScope = module.a;
        r.b.c.h.d premiumSuccessFragmentOptions = module.a(false, false);
        b.a(premiumSuccessFragmentScope, new r.b.c.h.a<>(premiumSuccessFragmentScope, g.x.c.t_2.a(PremiumSuccessFragment.class), null, premiumSuccessFactory, kind, emptyList, premiumSuccessFragmentOptions, null, null, 384), false, 2);
        ReviewsImageFactory reviewsImageFactory = ReviewsImageFactory.INSTANCE;
        b reviewsImageFragmentScope = module.a;
        r.b.c.h.d reviewsImageFragmentOptions = module.a(false, false);
        // ReviewsImageFragment takes nothing from the scope.
        b.a(reviewsImageFragmentScope, new r.b.c.h.a<>(reviewsImageFragmentScope, g.x.c.t_2.a(ReviewsImageFragment.class), null, reviewsImageFactory, kind, emptyList, reviewsImageFragmentOptions, null, null, 384), false, 2);
        ReviewsViewModelFactory reviewsViewModelFactory = ReviewsViewModelFactory.INSTANCE;
        b applicationFragment2Scope = module.a;
        r.b.c.h.d applicationFragment2Options = module.a(false, false);
        // ApplicationFragment2 is built by ReviewsViewModelFactory. It is registered as a fragment
        // here, without the X call.
        b.a(applicationFragment2Scope, new r.b.c.h.a<>(applicationFragment2Scope, g.x.c.t_2.a(ApplicationFragment2.class), null, reviewsViewModelFactory, kind, emptyList, applicationFragment2Options, null, null, 384), false, 2);
        MeViewModelFactory meViewModelFactory = MeViewModelFactory.INSTANCE;
        b meViewModelScope = module.a;
        r.b.c.h.d meViewModelOptions = module.a(false, false);
        // MeViewModel needs ten components from the scope, and none of them is registered in this
        // module. PremiumFailedFragment, PremiumSuccessFragment and ApplicationFragment all
        // resolve this type.
        r.b.c.h.a<?> meViewModelDefinition = new r.b.c.h.a<>(meViewModelScope, g.x.c.t_2.a(MeViewModel.class), null, meViewModelFactory, kind, emptyList, meViewModelOptions, null, null, 384);
        b.a(meViewModelScope, meViewModelDefinition, false, 2);
        g.a.a.a.u0.m.o1.c.X(meViewModelDefinition);
        MeEditFragmentFactory meEditFragmentFactory = MeEditFragmentFactory.INSTANCE;
        b meEditFragmentScope = module.a;
        r.b.c.h.d meEditFragmentOptions = module.a(false, false);
        // MeEditFragment resolves MeEditViewModel, which is registered in the next block.
        b.a(meEditFragmentScope, new r.b.c.h.a<>(meEditFragmentScope, g.x.c.t_2.a(MeEditFragment.class), null, meEditFragmentFactory, kind, emptyList, meEditFragmentOptions, null, null, 384), false, 2);
        MeEditViewModelFactory meEditViewModelFactory = MeEditViewModelFactory.INSTANCE;
        b meEditViewModelScope = module.a;
        r.b.c.h.d meEditViewModelOptions = module.a(false, false);
        // MeEditViewModel needs six components from the scope, and none of them is registered in
        // this module.
        r.b.c.h.a<?> meEditViewModelDefinition = new r.b.c.h.a<>(meEditViewModelScope, g.x.c.t_2.a(MeEditViewModel.class), null, meEditViewModelFactory, kind, emptyList, meEditViewModelOptions, null, null, 384);
        b.a(meEditViewModelScope, meEditViewModelDefinition, false, 2);
        g.a.a.a.u0.m.o1.c.X(meEditViewModelDefinition);
        ApplicationFragmentFactory applicationFragmentFactory = ApplicationFragmentFactory.INSTANCE;
        b applicationFragmentScope = module.a;
        r.b.c.h.d applicationFragmentOptions = module.a(false, false);
        // ApplicationFragment resolves MeViewModel, the same type the premium fragments use.
        b.a(applicationFragmentScope, new r.b.c.h.a<>(applicationFragmentScope, g.x.c.t_2.a(ApplicationFragment.class), null, applicationFragmentFactory, kind, emptyList, applicationFragmentOptions, null, null, 384), false, 2);
        ApplicationViewModelFactory applicationViewModelFactory = ApplicationViewModelFactory.INSTANCE;
        b applicationPhotoFragmentScope = module.a;
        r.b.c.h.d applicationPhotoFragmentOptions = module.a(false, false);
        // ApplicationPhotoFragment is built by ApplicationViewModelFactory with no arguments.
        b.a(applicationPhotoFragmentScope, new r.b.c.h.a<>(applicationPhotoFragmentScope, g.x.c.t_2.a(ApplicationPhotoFragment.class), null, applicationViewModelFactory, kind, emptyList, applicationPhotoFragmentOptions, null, null, 384), false, 2);
        OrderViewModelFactory orderViewModelFactory = OrderViewModelFactory.INSTANCE;
        b applicationPhysicalStateFragmentScope = module.a;
        r.b.c.h.d applicationPhysicalStateFragmentOptions = module.a(false, false);
        // ApplicationPhysicalStateFragment is built by OrderViewModelFactory with no arguments.
        b.a(applicationPhysicalStateFragmentScope, new r.b.c.h.a<>(applicationPhysicalStateFragmentScope, g.x.c.t_2.a(ApplicationPhysicalStateFragment.class), null, orderViewModelFactory, kind, emptyList, applicationPhysicalStateFragmentOptions, null, null, 384), false, 2);
        CompanyServiceDefinition companyServiceDefinition = CompanyServiceDefinition.INSTANCE;
        b applicationViewModelScope = module.a;
        r.b.c.h.d applicationViewModelOptions = module.a(false, false);
        // ApplicationViewModel is built by CompanyServiceDefinition.
        r.b.c.h.a<?> applicationViewModelDefinition = new r.b.c.h.a<>(applicationViewModelScope, g.x.c.t_2.a(ApplicationViewModel.class), null, companyServiceDefinition, kind, emptyList, applicationViewModelOptions, null, null, 384);
        b.a(applicationViewModelScope, applicationViewModelDefinition, false, 2);
        g.a.a.a.u0.m.o1.c.X(applicationViewModelDefinition);
        ReviewServiceDefinition reviewServiceDefinition = ReviewServiceDefinition.INSTANCE;
        b certificatesFragmentScope = module.a;
        r.b.c.h.d certificatesFragmentOptions = module.a(false, false);
        // CertificatesFragment is built by ReviewServiceDefinition.
        b.a(certificatesFragmentScope, new r.b.c.h.a<>(certificatesFragmentScope, g.x.c.t_2.a(CertificatesFragment.class), null, reviewServiceDefinition, kind, emptyList, certificatesFragmentOptions, null, null, 384), false, 2);
        CertificateServiceDefinition certificateServiceDefinition = CertificateServiceDefinition.INSTANCE;
        b certificatesViewModelScope = module.a;
        r.b.c.h.d certificatesViewModelOptions = module.a(false, false);
        // CertificatesViewModel is built by CertificateServiceDefinition.
        r.b.c.h.a<?> certificatesViewModelDefinition = new r.b.c.h.a<>(certificatesViewModelScope, g.x.c.t_2.a(CertificatesViewModel.class), null, certificateServiceDefinition, kind, emptyList, certificatesViewModelOptions, null, null, 384);
        b.a(certificatesViewModelScope, certificatesViewModelDefinition, false, 2);
        g.a.a.a.u0.m.o1.c.X(certificatesViewModelDefinition);
        TabFragmentDefinition tabFragmentDefinition = TabFragmentDefinition.INSTANCE;
        b meReviewsFragmentScope = module.a;
        r.b.c.h.d meReviewsFragmentOptions = module.a(false, false);
        // MeReviewsFragment is built by TabFragmentDefinition.
        b.a(meReviewsFragmentScope, new r.b.c.h.a<>(meReviewsFragmentScope, g.x.c.t_2.a(MeReviewsFragment.class), null, tabFragmentDefinition, kind, emptyList, meReviewsFragmentOptions, null, null, 384), false, 2);
        PremiumServiceDefinition premiumServiceDefinition = PremiumServiceDefinition.INSTANCE;
        b reviewsViewModelScope = module.a;
        r.b.c.h.d reviewsViewModelOptions = module.a(false, false);
        // ReviewsViewModel is built by PremiumServiceDefinition.
        r.b.c.h.a<?> reviewsViewModelDefinition = new r.b.c.h.a<>(reviewsViewModelScope, g.x.c.t_2.a(ReviewsViewModel.class), null, premiumServiceDefinition, kind, emptyList, reviewsViewModelOptions, null, null, 384);
        b.a(reviewsViewModelScope, reviewsViewModelDefinition, false, 2);
        g.a.a.a.u0.m.o1.c.X(reviewsViewModelDefinition);
        NotificationsFragmentFactory notificationsFragmentFactory = NotificationsFragmentFactory.INSTANCE;
        b notificationsFragmentScope = module.a;
        r.b.c.h.d notificationsFragmentOptions = module.a(false, false);
        // NotificationsFragment is built by NotificationsFragmentFactory.
        b.a(notificationsFragmentScope, new r.b.c.h.a<>(notificationsFragmentScope, g.x.c.t_2.a(NotificationsFragment.class), null, notificationsFragmentFactory, kind, emptyList, notificationsFragmentOptions, null, null, 384), false, 2);
        RemoteDataSourceFactory remoteDataSourceFactory = RemoteDataSourceFactory.INSTANCE;
        b notificationsViewModelScope = module.a;
        r.b.c.h.d notificationsViewModelOptions = module.a(false, false);
        // NotificationsViewModel is built by RemoteDataSourceFactory.
        r.b.c.h.a<?> notificationsViewModelDefinition = new r.b.c.h.a<>(notificationsViewModelScope, g.x.c.t_2.a(NotificationsViewModel.class), null, remoteDataSourceFactory, kind, emptyList, notificationsViewModelOptions, null, null, 384);
        b.a(notificationsViewModelScope, notificationsViewModelDefinition, false, 2);
        g.a.a.a.u0.m.o1.c.X(notificationsViewModelDefinition);
        // The module is filled in place, so the return value carries nothing.
        return Unit.INSTANCE;
    }
}
