/*
 * Koin factory that builds an ApplicationViewModel from thirteen scope lookups plus the Android
 * context. Koin calls invoke with the resolving scope and the definition parameters; only the
 * scope is used, cast from the untyped first argument.
 */
package app.di;

import app.database.dao.ApplicationCrewAgencyRepository;
import app.database.dao.ApplicationEducationRepository;
import app.database.dao.ApplicationRepository;
import app.database.dao.ApplicationVesselRepository;
import app.database.dao.CitizenshipDaoHolder;
import app.database.dao.EyeColorDaoHolder;
import app.database.dao.HairColorRepository;
import app.database.dao.InstitutionRepository;
import app.database.dao.PositionAutofillFieldRepository;
import app.database.dao.VesselEngineRepository;
import app.database.dao.VesselFlagRepository;
import app.database.dao.VesselTypeRepository;
import app.network.auth.NorlavoApiClient;
import com.norlavo.app.ui.me.application.ApplicationViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

import org.koin.android.ext.koin.ModuleExtKt;

/**
 * Unlike the typed factories in this package, it implements raw Lambda and Function2, so the
 * arguments arrive as Object and no null check runs before use.
 */
public final class ApplicationViewModelFactory extends Lambda implements Function2 {
    public static final ApplicationViewModelFactory INSTANCE = new ApplicationViewModelFactory();

    public ApplicationViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object p1, Object it) {
        // A first argument that is not a Scope fails here with a ClassCastException; a null one
        // fails at the first get call.
        Scope receiver = (Scope) p1;
        // Arguments are evaluated left to right, so the API client is resolved first and the
        // context last; the first type without a definition throws and the rest are never
        // resolved. androidContext requires an Android context to have been given to Koin, and the
        // argument order must match ApplicationViewModel's constructor.
        return new ApplicationViewModel((NorlavoApiClient) receiver.get(Reflection.getOrCreateKotlinClass(NorlavoApiClient.class), null, null), (ApplicationRepository) receiver.get(Reflection.getOrCreateKotlinClass(ApplicationRepository.class), null, null), (ApplicationVesselRepository) receiver.get(Reflection.getOrCreateKotlinClass(ApplicationVesselRepository.class), null, null), (ApplicationEducationRepository) receiver.get(Reflection.getOrCreateKotlinClass(ApplicationEducationRepository.class), null, null), (ApplicationCrewAgencyRepository) receiver.get(Reflection.getOrCreateKotlinClass(ApplicationCrewAgencyRepository.class), null, null), (CitizenshipDaoHolder) receiver.get(Reflection.getOrCreateKotlinClass(CitizenshipDaoHolder.class), null, null), (EyeColorDaoHolder) receiver.get(Reflection.getOrCreateKotlinClass(EyeColorDaoHolder.class), null, null), (HairColorRepository) receiver.get(Reflection.getOrCreateKotlinClass(HairColorRepository.class), null, null), (InstitutionRepository) receiver.get(Reflection.getOrCreateKotlinClass(InstitutionRepository.class), null, null), (VesselTypeRepository) receiver.get(Reflection.getOrCreateKotlinClass(VesselTypeRepository.class), null, null), (VesselFlagRepository) receiver.get(Reflection.getOrCreateKotlinClass(VesselFlagRepository.class), null, null), (PositionAutofillFieldRepository) receiver.get(Reflection.getOrCreateKotlinClass(PositionAutofillFieldRepository.class), null, null), (VesselEngineRepository) receiver.get(Reflection.getOrCreateKotlinClass(VesselEngineRepository.class), null, null), ModuleExtKt.androidContext(receiver));
    }
}
