/*
 * Fills a Koin module with thirty-three factory definitions when AppModule's module builder calls
 * invoke on a fresh module: eleven are flagged as view models and twenty-two are plain fragment
 * entries. Each block takes the module's root scope and options and builds a BeanDefinition keyed
 * by the target's Kotlin class, with no qualifier and no secondary types. It saves that definition
 * into the root scope and, for view models, then sets the view model flag. No factory runs while
 * the module is being filled, because Koin calls them only on lookup. So the order of the blocks
 * sets no order among dependencies.
 */
package app.di;

import app.ui.AppViewModel;
import app.login.viewmodel.LoginViewModel;
import app.ui.me.MeApplicationFragment;
import app.ui.me.CertificatesFragment;
import app.ui.me.MeEditViewModel;
import app.ui.me.MeReviewsFragment;
import app.ui.me.MeViewModel;
import app.ui.application.education.ApplicationPhotoFragment;
import app.ui.application.education.ApplicationPhysicalStateFragment;
import com.norlavo.app.ui.me.application.ApplicationViewModel;
import app.certificate.edit.CertificatesViewModel;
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

import java.util.Collections;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Callbacks;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.definition.Properties;
import org.koin.core.module.Module;
import org.koin.core.scope.ScopeDefinition;


// Registers every fragment and view model of the app as a factory definition of the module.
public final class AppModuleDefinition extends Lambda<Unit> implements Function1<Module, Unit> {
    /**
     * Single shared instance passed to ModuleKt.module in AppModule. Calling invoke a second time
     * on the same module would try to save each class again, and with overriding off the first
     * repeat throws a definition override error.
     */
    public static final AppModuleDefinition INSTANCE = new AppModuleDefinition();

    /**
     * Arity 1 matches Function1: the module being filled is the lambda's only argument.
     */
    public AppModuleDefinition() {
        super(1);
    }

    /**
     * Adds one definition per fragment and view model to the given module. The factory singletons
     * are only referenced here, never invoked, so the order of the blocks runs no constructors.
     * Each block pairs a class token with the factory named after that class.
     */
    @Override
    public Unit invoke(Module module) {
        // The module is the only input. Every block below reads its field rootScope for the scope and
        // makes its own makeOptions(false, false) call for options.
        Intrinsics.checkNotNullParameter(module, "$receiver");
        // The definition keeps this object, and Koin calls it with the requesting scope and the
        // lookup's parameters on each request for AppViewModel.
        AppViewModelFactory appViewModelFactory = AppViewModelFactory.INSTANCE;
        // The same root scope is both written into the definition and used as the container it is
        // saved in, so every class here resolves without opening a named scope.
        ScopeDefinition appViewModelScope = module.getRootScope();
        // Passing false for override and for eager creation leaves the module's own flags in
        // charge; AppModule builds the module with both false, so duplicates are rejected and
        // nothing here is instantiated when Koin starts.
        Options appViewModelOptions = module.makeOptions(false, false);
        // Kind.Factory makes Koin build a new instance on every lookup rather than caching one;
        // this one constant is reused by all thirty-three definitions, so changing it here changes
        // them all.
        Kind kind = Kind.Factory;
        // With no secondary types each class can be found only under its own class, not under a
        // supertype or interface it implements. Collections.emptyList cannot be added to, so a
        // block that needs a secondary type must pass its own list instead of this shared one.
        List emptyList = Collections.emptyList();
        // AppViewModel comes from AppViewModelFactory, which builds it with no constructor
        // arguments.
        BeanDefinition<?> appViewModelDefinition = new BeanDefinition<>(appViewModelScope, Reflection.getOrCreateKotlinClass(AppViewModel.class), null, appViewModelFactory, kind, emptyList, appViewModelOptions, new Properties(), new Callbacks<>());
        // With forceOverride false, saving a second definition with the same class, qualifier and
        // scope throws instead of replacing this one; a copied block whose class token was left
        // unchanged fails as soon as the module is filled.
        appViewModelScope.save(appViewModelDefinition, false);
        // Only view model definitions are kept in a local and passed to setIsViewModel after
        // being added. Fragment entries skip this step, so a new view model should copy this
        // four-line pattern, not the one-line fragment pattern.
        org.koin.androidx.viewmodel.dsl.ModuleExtKt.setIsViewModel(appViewModelDefinition);
        // Each block repeats the scope and options calls instead of reusing the first block's
        // locals; both give the same values each time, so any block can be moved, removed or
        // copied without touching its neighbours.
        RegisterFragmentFactory registerFragmentFactory = RegisterFragmentFactory.INSTANCE;
        ScopeDefinition registerFragmentScope = module.getRootScope();
        Options registerFragmentOptions = module.makeOptions(false, false);
        // RegisterFragment is built by RegisterFragmentFactory. As a fragment it gets no setIsViewModel
        // call.
        registerFragmentScope.save(new BeanDefinition<>(registerFragmentScope, Reflection.getOrCreateKotlinClass(RegisterFragment.class), null, registerFragmentFactory, kind, emptyList, registerFragmentOptions, new Properties(), new Callbacks<>()), false);
        // RegisterViewModel sits directly after RegisterFragment only for reading order; neither
        // block refers to the other's definition.
        RegisterViewModelFactory registerViewModelFactory = RegisterViewModelFactory.INSTANCE;
        ScopeDefinition registerViewModelScope = module.getRootScope();
        Options registerViewModelOptions = module.makeOptions(false, false);
        // RegisterViewModel is built by RegisterViewModelFactory.
        BeanDefinition<?> registerViewModelDefinition = new BeanDefinition<>(registerViewModelScope, Reflection.getOrCreateKotlinClass(RegisterViewModel.class), null, registerViewModelFactory, kind, emptyList, registerViewModelOptions, new Properties(), new Callbacks<>());
        registerViewModelScope.save(registerViewModelDefinition, false);
        // setIsViewModel writes its flag into this definition's own Properties object. That is why
        // every block builds a new Properties: a shared one would flag each fragment as a view
        // model too.
        org.koin.androidx.viewmodel.dsl.ModuleExtKt.setIsViewModel(registerViewModelDefinition);
        // Plain fragment form: the definition is built inline inside save, because nothing is done
        // with it afterwards.
        LoginFragmentFactory loginFragmentFactory = LoginFragmentFactory.INSTANCE;
        ScopeDefinition loginFragmentScope = module.getRootScope();
        Options loginFragmentOptions = module.makeOptions(false, false);
        loginFragmentScope.save(new BeanDefinition<>(loginFragmentScope, Reflection.getOrCreateKotlinClass(LoginFragment.class), null, loginFragmentFactory, kind, emptyList, loginFragmentOptions, new Properties(), new Callbacks<>()), false);
        LoginViewModelFactory loginViewModelFactory = LoginViewModelFactory.INSTANCE;
        ScopeDefinition loginViewModelScope = module.getRootScope();
        Options loginViewModelOptions = module.makeOptions(false, false);
        // LoginViewModel is built by LoginViewModelFactory.
        BeanDefinition<?> loginViewModelDefinition = new BeanDefinition<>(loginViewModelScope, Reflection.getOrCreateKotlinClass(LoginViewModel.class), null, loginViewModelFactory, kind, emptyList, loginViewModelOptions, new Properties(), new Callbacks<>());
        loginViewModelScope.save(loginViewModelDefinition, false);
        // Flagging after save still reaches the stored entry: the scope keeps this same object,
        // and the flag is not part of the class, qualifier and scope key used for lookup and
        // duplicate checks.
        org.koin.androidx.viewmodel.dsl.ModuleExtKt.setIsViewModel(loginViewModelDefinition);
        // The three password screens follow as plain factories with no qualifier, so each request
        // for PasswordResetFragment, PasswordConfirmFragment or PasswordForgotFragment creates a
        // new fragment.
        PasswordResetFragmentFactory passwordResetFragmentFactory = PasswordResetFragmentFactory.INSTANCE;
        ScopeDefinition passwordResetFragmentScope = module.getRootScope();
        Options passwordResetFragmentOptions = module.makeOptions(false, false);
        passwordResetFragmentScope.save(new BeanDefinition<>(passwordResetFragmentScope, Reflection.getOrCreateKotlinClass(PasswordResetFragment.class), null, passwordResetFragmentFactory, kind, emptyList, passwordResetFragmentOptions, new Properties(), new Callbacks<>()), false);
        PasswordConfirmFragmentFactory passwordConfirmFragmentFactory = PasswordConfirmFragmentFactory.INSTANCE;
        ScopeDefinition passwordConfirmFragmentScope = module.getRootScope();
        Options passwordConfirmFragmentOptions = module.makeOptions(false, false);
        passwordConfirmFragmentScope.save(new BeanDefinition<>(passwordConfirmFragmentScope, Reflection.getOrCreateKotlinClass(PasswordConfirmFragment.class), null, passwordConfirmFragmentFactory, kind, emptyList, passwordConfirmFragmentOptions, new Properties(), new Callbacks<>()), false);
        PasswordForgotFragmentFactory passwordForgotFragmentFactory = PasswordForgotFragmentFactory.INSTANCE;
        ScopeDefinition passwordForgotFragmentScope = module.getRootScope();
        Options passwordForgotFragmentOptions = module.makeOptions(false, false);
        passwordForgotFragmentScope.save(new BeanDefinition<>(passwordForgotFragmentScope, Reflection.getOrCreateKotlinClass(PasswordForgotFragment.class), null, passwordForgotFragmentFactory, kind, emptyList, passwordForgotFragmentOptions, new Properties(), new Callbacks<>()), false);
        PasswordViewModelFactory passwordViewModelFactory = PasswordViewModelFactory.INSTANCE;
        ScopeDefinition passwordViewModelScope = module.getRootScope();
        Options passwordViewModelOptions = module.makeOptions(false, false);
        // PasswordViewModel is built by PasswordViewModelFactory and follows the view model
        // pattern.
        BeanDefinition<?> passwordViewModelDefinition = new BeanDefinition<>(passwordViewModelScope, Reflection.getOrCreateKotlinClass(PasswordViewModel.class), null, passwordViewModelFactory, kind, emptyList, passwordViewModelOptions, new Properties(), new Callbacks<>());
        passwordViewModelScope.save(passwordViewModelDefinition, false);
        org.koin.androidx.viewmodel.dsl.ModuleExtKt.setIsViewModel(passwordViewModelDefinition);
        // The null third argument to BeanDefinition means no qualifier, so this entry answers only
        // lookups that also pass a null qualifier, as the ApplicationFragmentFactory and
        // MeViewModelFactory lookups do.
        VacancyFragmentFactory vacancyFragmentFactory = VacancyFragmentFactory.INSTANCE;
        ScopeDefinition vacancyFragmentScope = module.getRootScope();
        Options vacancyFragmentOptions = module.makeOptions(false, false);
        vacancyFragmentScope.save(new BeanDefinition<>(vacancyFragmentScope, Reflection.getOrCreateKotlinClass(VacancyFragment.class), null, vacancyFragmentFactory, kind, emptyList, vacancyFragmentOptions, new Properties(), new Callbacks<>()), false);
        // VacanciesFragment differs from VacancyFragment only by class, which is enough: distinct
        // classes make distinct keys, so the two never collide on save.
        VacanciesFragmentFactory vacanciesFragmentFactory = VacanciesFragmentFactory.INSTANCE;
        ScopeDefinition vacanciesFragmentScope = module.getRootScope();
        Options vacanciesFragmentOptions = module.makeOptions(false, false);
        vacanciesFragmentScope.save(new BeanDefinition<>(vacanciesFragmentScope, Reflection.getOrCreateKotlinClass(VacanciesFragment.class), null, vacanciesFragmentFactory, kind, emptyList, vacanciesFragmentOptions, new Properties(), new Callbacks<>()), false);
        VacanciesViewModelFactory vacanciesViewModelFactory = VacanciesViewModelFactory.INSTANCE;
        ScopeDefinition vacanciesViewModelScope = module.getRootScope();
        Options vacanciesViewModelOptions = module.makeOptions(false, false);
        // VacanciesViewModel is built by VacanciesViewModelFactory.
        BeanDefinition<?> vacanciesViewModelDefinition = new BeanDefinition<>(vacanciesViewModelScope, Reflection.getOrCreateKotlinClass(VacanciesViewModel.class), null, vacanciesViewModelFactory, kind, emptyList, vacanciesViewModelOptions, new Properties(), new Callbacks<>());
        vacanciesViewModelScope.save(vacanciesViewModelDefinition, false);
        org.koin.androidx.viewmodel.dsl.ModuleExtKt.setIsViewModel(vacanciesViewModelDefinition);
        // From here down to MeViewModel, every block registers a fragment, so none of them calls
        // setIsViewModel.
        MeFragmentFactory meFragmentFactory = MeFragmentFactory.INSTANCE;
        ScopeDefinition meFragmentScope = module.getRootScope();
        Options meFragmentOptions = module.makeOptions(false, false);
        meFragmentScope.save(new BeanDefinition<>(meFragmentScope, Reflection.getOrCreateKotlinClass(MeFragment.class), null, meFragmentFactory, kind, emptyList, meFragmentOptions, new Properties(), new Callbacks<>()), false);
        MeEmptyFragmentFactory meEmptyFragmentFactory = MeEmptyFragmentFactory.INSTANCE;
        ScopeDefinition meEmptyFragmentScope = module.getRootScope();
        Options meEmptyFragmentOptions = module.makeOptions(false, false);
        meEmptyFragmentScope.save(new BeanDefinition<>(meEmptyFragmentScope, Reflection.getOrCreateKotlinClass(MeEmptyFragment.class), null, meEmptyFragmentFactory, kind, emptyList, meEmptyFragmentOptions, new Properties(), new Callbacks<>()), false);
        // PremiumFragment uses the same plain pattern; what its factory needs is settled only when
        // the fragment is looked up.
        PremiumFragmentFactory premiumFragmentFactory = PremiumFragmentFactory.INSTANCE;
        ScopeDefinition premiumFragmentScope = module.getRootScope();
        Options premiumFragmentOptions = module.makeOptions(false, false);
        premiumFragmentScope.save(new BeanDefinition<>(premiumFragmentScope, Reflection.getOrCreateKotlinClass(PremiumFragment.class), null, premiumFragmentFactory, kind, emptyList, premiumFragmentOptions, new Properties(), new Callbacks<>()), false);
        OrderCertificateFragmentFactory orderCertificateFragmentFactory = OrderCertificateFragmentFactory.INSTANCE;
        ScopeDefinition orderCertificateFragmentScope = module.getRootScope();
        Options orderCertificateFragmentOptions = module.makeOptions(false, false);
        orderCertificateFragmentScope.save(new BeanDefinition<>(orderCertificateFragmentScope, Reflection.getOrCreateKotlinClass(OrderCertificateFragment.class), null, orderCertificateFragmentFactory, kind, emptyList, orderCertificateFragmentOptions, new Properties(), new Callbacks<>()), false);
        // PremiumFailedFactory asks the scope for a MeViewModel, whose definition is saved only
        // further down at the MeViewModel block. Registration still succeeds because save never
        // runs the factory, and the lookup succeeds as long as MeViewModel is defined when the
        // fragment is requested.
        PremiumFailedFactory premiumFailedFactory = PremiumFailedFactory.INSTANCE;
        ScopeDefinition premiumFailedFragmentScope = module.getRootScope();
        Options premiumFailedFragmentOptions = module.makeOptions(false, false);
        // The factory's name omits Fragment, but the key is PremiumFailedFragment's class, which
        // is what callers request.
        premiumFailedFragmentScope.save(new BeanDefinition<>(premiumFailedFragmentScope, Reflection.getOrCreateKotlinClass(PremiumFailedFragment.class), null, premiumFailedFactory, kind, emptyList, premiumFailedFragmentOptions, new Properties(), new Callbacks<>()), false);
        // PremiumSuccessFactory also resolves a MeViewModel on each call. Since that definition is
        // a factory, the success and failed screens each get their own newly built MeViewModel,
        // not a shared one.
        PremiumSuccessFactory premiumSuccessFactory = PremiumSuccessFactory.INSTANCE;
        ScopeDefinition premiumSuccessFragmentScope = module.getRootScope();
        Options premiumSuccessFragmentOptions = module.makeOptions(false, false);
        premiumSuccessFragmentScope.save(new BeanDefinition<>(premiumSuccessFragmentScope, Reflection.getOrCreateKotlinClass(PremiumSuccessFragment.class), null, premiumSuccessFactory, kind, emptyList, premiumSuccessFragmentOptions, new Properties(), new Callbacks<>()), false);
        // ReviewsImageFactory takes nothing from the scope, so this fragment resolves even if no
        // other definition exists.
        ReviewsImageFactory reviewsImageFactory = ReviewsImageFactory.INSTANCE;
        ScopeDefinition reviewsImageFragmentScope = module.getRootScope();
        Options reviewsImageFragmentOptions = module.makeOptions(false, false);
        reviewsImageFragmentScope.save(new BeanDefinition<>(reviewsImageFragmentScope, Reflection.getOrCreateKotlinClass(ReviewsImageFragment.class), null, reviewsImageFactory, kind, emptyList, reviewsImageFragmentOptions, new Properties(), new Callbacks<>()), false);
        MeApplicationFragmentFactory meApplicationFragmentFactory = MeApplicationFragmentFactory.INSTANCE;
        ScopeDefinition meApplicationFragmentScope = module.getRootScope();
        Options meApplicationFragmentOptions = module.makeOptions(false, false);
        // MeApplicationFragment is built by MeApplicationFragmentFactory. It is registered as a fragment
        // here, without the setIsViewModel call.
        meApplicationFragmentScope.save(new BeanDefinition<>(meApplicationFragmentScope, Reflection.getOrCreateKotlinClass(MeApplicationFragment.class), null, meApplicationFragmentFactory, kind, emptyList, meApplicationFragmentOptions, new Properties(), new Callbacks<>()), false);
        // MeViewModelFactory resolves ten types on each lookup, and ApplicationFragment,
        // PremiumFailedFragment and PremiumSuccessFragment each request a MeViewModel. If any of
        // those ten lacks a definition, all three fragments fail to resolve, along with
        // MeViewModel itself.
        MeViewModelFactory meViewModelFactory = MeViewModelFactory.INSTANCE;
        ScopeDefinition meViewModelScope = module.getRootScope();
        Options meViewModelOptions = module.makeOptions(false, false);
        BeanDefinition<?> meViewModelDefinition = new BeanDefinition<>(meViewModelScope, Reflection.getOrCreateKotlinClass(MeViewModel.class), null, meViewModelFactory, kind, emptyList, meViewModelOptions, new Properties(), new Callbacks<>());
        meViewModelScope.save(meViewModelDefinition, false);
        org.koin.androidx.viewmodel.dsl.ModuleExtKt.setIsViewModel(meViewModelDefinition);
        // MeEditFragmentFactory builds the fragment around a MeEditViewModel obtained with
        // scope.get. The fragment therefore receives a newly created view model object rather than
        // one held in an androidx ViewModelStore.
        MeEditFragmentFactory meEditFragmentFactory = MeEditFragmentFactory.INSTANCE;
        ScopeDefinition meEditFragmentScope = module.getRootScope();
        Options meEditFragmentOptions = module.makeOptions(false, false);
        meEditFragmentScope.save(new BeanDefinition<>(meEditFragmentScope, Reflection.getOrCreateKotlinClass(MeEditFragment.class), null, meEditFragmentFactory, kind, emptyList, meEditFragmentOptions, new Properties(), new Callbacks<>()), false);
        // MeEditViewModelFactory resolves six types, none of which is registered in this module,
        // so the container must already hold definitions for them whenever MeEditViewModel is
        // looked up.
        MeEditViewModelFactory meEditViewModelFactory = MeEditViewModelFactory.INSTANCE;
        ScopeDefinition meEditViewModelScope = module.getRootScope();
        Options meEditViewModelOptions = module.makeOptions(false, false);
        BeanDefinition<?> meEditViewModelDefinition = new BeanDefinition<>(meEditViewModelScope, Reflection.getOrCreateKotlinClass(MeEditViewModel.class), null, meEditViewModelFactory, kind, emptyList, meEditViewModelOptions, new Properties(), new Callbacks<>());
        meEditViewModelScope.save(meEditViewModelDefinition, false);
        org.koin.androidx.viewmodel.dsl.ModuleExtKt.setIsViewModel(meEditViewModelDefinition);
        // ApplicationFragmentFactory builds ApplicationFragment around a MeViewModel, not around
        // the ApplicationViewModel registered a few blocks later.
        ApplicationFragmentFactory applicationFragmentFactory = ApplicationFragmentFactory.INSTANCE;
        ScopeDefinition applicationFragmentScope = module.getRootScope();
        Options applicationFragmentOptions = module.makeOptions(false, false);
        applicationFragmentScope.save(new BeanDefinition<>(applicationFragmentScope, Reflection.getOrCreateKotlinClass(ApplicationFragment.class), null, applicationFragmentFactory, kind, emptyList, applicationFragmentOptions, new Properties(), new Callbacks<>()), false);
        // Both education-package fragments below are plain fragment entries keyed by their own
        // classes.
        ApplicationPhotoFragmentFactory applicationPhotoFragmentFactory = ApplicationPhotoFragmentFactory.INSTANCE;
        ScopeDefinition applicationPhotoFragmentScope = module.getRootScope();
        Options applicationPhotoFragmentOptions = module.makeOptions(false, false);
        // ApplicationPhotoFragment is built by ApplicationPhotoFragmentFactory with no arguments.
        applicationPhotoFragmentScope.save(new BeanDefinition<>(applicationPhotoFragmentScope, Reflection.getOrCreateKotlinClass(ApplicationPhotoFragment.class), null, applicationPhotoFragmentFactory, kind, emptyList, applicationPhotoFragmentOptions, new Properties(), new Callbacks<>()), false);
        ApplicationPhysicalStateFragmentFactory applicationPhysicalStateFragmentFactory = ApplicationPhysicalStateFragmentFactory.INSTANCE;
        ScopeDefinition applicationPhysicalStateFragmentScope = module.getRootScope();
        Options applicationPhysicalStateFragmentOptions = module.makeOptions(false, false);
        // ApplicationPhysicalStateFragment is built by ApplicationPhysicalStateFragmentFactory with no arguments.
        applicationPhysicalStateFragmentScope.save(new BeanDefinition<>(applicationPhysicalStateFragmentScope, Reflection.getOrCreateKotlinClass(ApplicationPhysicalStateFragment.class), null, applicationPhysicalStateFragmentFactory, kind, emptyList, applicationPhysicalStateFragmentOptions, new Properties(), new Callbacks<>()), false);
        // ApplicationViewModelFactory also reads the Android context through Koin, so resolving
        // ApplicationViewModel needs the Koin application to have been started with one.
        ApplicationViewModelFactory applicationViewModelFactory = ApplicationViewModelFactory.INSTANCE;
        ScopeDefinition applicationViewModelScope = module.getRootScope();
        Options applicationViewModelOptions = module.makeOptions(false, false);
        // ApplicationViewModel is built by ApplicationViewModelFactory.
        BeanDefinition<?> applicationViewModelDefinition = new BeanDefinition<>(applicationViewModelScope, Reflection.getOrCreateKotlinClass(ApplicationViewModel.class), null, applicationViewModelFactory, kind, emptyList, applicationViewModelOptions, new Properties(), new Callbacks<>());
        applicationViewModelScope.save(applicationViewModelDefinition, false);
        // Without this call ApplicationViewModel would be a plain factory entry; lookups by class
        // would still succeed, but anything that checks the view model flag would not see it.
        org.koin.androidx.viewmodel.dsl.ModuleExtKt.setIsViewModel(applicationViewModelDefinition);
        // CertificatesFragment and CertificatesViewModel are separate keys, and each lookup builds
        // its own instance. The fragment's factory, not this module, decides whether the two are
        // connected.
        CertificatesFragmentFactory certificatesFragmentFactory = CertificatesFragmentFactory.INSTANCE;
        ScopeDefinition certificatesFragmentScope = module.getRootScope();
        Options certificatesFragmentOptions = module.makeOptions(false, false);
        // CertificatesFragment is built by CertificatesFragmentFactory.
        certificatesFragmentScope.save(new BeanDefinition<>(certificatesFragmentScope, Reflection.getOrCreateKotlinClass(CertificatesFragment.class), null, certificatesFragmentFactory, kind, emptyList, certificatesFragmentOptions, new Properties(), new Callbacks<>()), false);
        CertificatesViewModelFactory certificatesViewModelFactory = CertificatesViewModelFactory.INSTANCE;
        ScopeDefinition certificatesViewModelScope = module.getRootScope();
        Options certificatesViewModelOptions = module.makeOptions(false, false);
        // CertificatesViewModel is built by CertificatesViewModelFactory.
        BeanDefinition<?> certificatesViewModelDefinition = new BeanDefinition<>(certificatesViewModelScope, Reflection.getOrCreateKotlinClass(CertificatesViewModel.class), null, certificatesViewModelFactory, kind, emptyList, certificatesViewModelOptions, new Properties(), new Callbacks<>());
        certificatesViewModelScope.save(certificatesViewModelDefinition, false);
        org.koin.androidx.viewmodel.dsl.ModuleExtKt.setIsViewModel(certificatesViewModelDefinition);
        MeReviewsFragmentFactory meReviewsFragmentFactory = MeReviewsFragmentFactory.INSTANCE;
        ScopeDefinition meReviewsFragmentScope = module.getRootScope();
        Options meReviewsFragmentOptions = module.makeOptions(false, false);
        // MeReviewsFragment is built by MeReviewsFragmentFactory.
        meReviewsFragmentScope.save(new BeanDefinition<>(meReviewsFragmentScope, Reflection.getOrCreateKotlinClass(MeReviewsFragment.class), null, meReviewsFragmentFactory, kind, emptyList, meReviewsFragmentOptions, new Properties(), new Callbacks<>()), false);
        // ReviewsViewModelFactory needs only a NorlavoApiClient, so this view model depends on a
        // single other definition.
        ReviewsViewModelFactory reviewsViewModelFactory = ReviewsViewModelFactory.INSTANCE;
        ScopeDefinition reviewsViewModelScope = module.getRootScope();
        Options reviewsViewModelOptions = module.makeOptions(false, false);
        // ReviewsViewModel is built by ReviewsViewModelFactory.
        BeanDefinition<?> reviewsViewModelDefinition = new BeanDefinition<>(reviewsViewModelScope, Reflection.getOrCreateKotlinClass(ReviewsViewModel.class), null, reviewsViewModelFactory, kind, emptyList, reviewsViewModelOptions, new Properties(), new Callbacks<>());
        reviewsViewModelScope.save(reviewsViewModelDefinition, false);
        org.koin.androidx.viewmodel.dsl.ModuleExtKt.setIsViewModel(reviewsViewModelDefinition);
        // The notifications pair closes the module; since lookups go by class and not by position,
        // new blocks added before or after it change nothing for existing entries.
        NotificationsFragmentFactory notificationsFragmentFactory = NotificationsFragmentFactory.INSTANCE;
        ScopeDefinition notificationsFragmentScope = module.getRootScope();
        Options notificationsFragmentOptions = module.makeOptions(false, false);
        notificationsFragmentScope.save(new BeanDefinition<>(notificationsFragmentScope, Reflection.getOrCreateKotlinClass(NotificationsFragment.class), null, notificationsFragmentFactory, kind, emptyList, notificationsFragmentOptions, new Properties(), new Callbacks<>()), false);
        // NotificationsViewModel follows the view model form and is the last of the eleven flagged
        // definitions.
        NotificationsViewModelFactory notificationsViewModelFactory = NotificationsViewModelFactory.INSTANCE;
        ScopeDefinition notificationsViewModelScope = module.getRootScope();
        Options notificationsViewModelOptions = module.makeOptions(false, false);
        // NotificationsViewModel is built by NotificationsViewModelFactory.
        BeanDefinition<?> notificationsViewModelDefinition = new BeanDefinition<>(notificationsViewModelScope, Reflection.getOrCreateKotlinClass(NotificationsViewModel.class), null, notificationsViewModelFactory, kind, emptyList, notificationsViewModelOptions, new Properties(), new Callbacks<>());
        notificationsViewModelScope.save(notificationsViewModelDefinition, false);
        org.koin.androidx.viewmodel.dsl.ModuleExtKt.setIsViewModel(notificationsViewModelDefinition);
        // Unit satisfies Function1's return type; the real result is the module, filled in place.
        return Unit.INSTANCE;
    }
}
