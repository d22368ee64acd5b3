/*
 * Declares the app's single Room database: 21 entity tables at schema version 1, and one abstract
 * DAO accessor for each entity, 21 in all. Room generates the subclass that implements each
 * accessor. The DAOs are grouped under the core norlavo records, vessel fields, application parts
 * and autofill fields.
 */
package com.sydatix.norlavo.database

import androidx.room.Database
import androidx.room.RoomDatabase
import app.database.dao.ApplicationCrewAgencyDao
import app.database.dao.ApplicationDao
import app.database.dao.ApplicationEducationDao
import app.database.dao.ApplicationVesselDao
import app.database.dao.CertificateAutofillFieldDao
import app.database.dao.CertificateCategoryAutofillFieldDao
import app.database.dao.CitizenshipAutofillFieldDao
import app.database.dao.CompanyDao
import app.database.dao.EnglishAutofillFieldDao
import app.database.dao.EyeColorAutofillFieldDao
import app.database.dao.FleetAutofillFieldDao
import app.database.dao.HairColorDao
import app.database.dao.InstitutionAutofillFieldDao
import app.database.dao.InstitutionSpecialityDao
import app.database.dao.PositionAutofillFieldDao
import app.database.dao.PremiumDao
import app.database.dao.NorlavoCertificateDao
import app.database.dao.NorlavoDao
import app.database.dao.VesselEngineAutofillFieldDao
import app.database.dao.VesselFlagDao
import app.database.dao.VesselTypeDao
import com.sydatix.norlavo.database.entity.ApplicationCrewAgencyEntity
import com.sydatix.norlavo.database.entity.ApplicationEducationEntity
import com.sydatix.norlavo.database.entity.ApplicationEntity
import com.sydatix.norlavo.database.entity.ApplicationVesselEntity
import com.sydatix.norlavo.database.entity.CertificateAutofillFieldEntity
import com.sydatix.norlavo.database.entity.CertificateCategoryAutofillFieldEntity
import com.sydatix.norlavo.database.entity.CitizenshipAutofillFieldEntity
import com.sydatix.norlavo.database.entity.CompanyEntity
import com.sydatix.norlavo.database.entity.EnglishAutofillFieldEntity
import com.sydatix.norlavo.database.entity.EyeColorAutofillFieldEntity
import com.sydatix.norlavo.database.entity.FleetAutofillFieldEntity
import com.sydatix.norlavo.database.entity.HairColorAutofillFieldEntity
import com.sydatix.norlavo.database.entity.InstitutionAutofillFieldEntity
import com.sydatix.norlavo.database.entity.InstitutionSpecialityAutofillFieldEntity
import com.sydatix.norlavo.database.entity.PositionAutofillFieldEntity
import com.sydatix.norlavo.database.entity.PremiumEntity
import com.sydatix.norlavo.database.entity.NorlavoCertificateEntity
import com.sydatix.norlavo.database.entity.NorlavoEntity
import com.sydatix.norlavo.database.entity.VesselEngineAutofillFieldEntity
import com.sydatix.norlavo.database.entity.VesselFlagAutofillFieldEntity
import com.sydatix.norlavo.database.entity.VesselTypeAutofillFieldEntity

/**
 * With version 1 and no migrations given here, any change to an entity's columns needs a higher
 * version and a migration; otherwise Room refuses to open an existing database whose schema no
 * longer matches. exportSchema = false writes no schema JSON, so there is no schema history to
 * test migrations against.
 */
@Database(
    entities = [
        NorlavoEntity::class,
        NorlavoCertificateEntity::class,
        VesselFlagAutofillFieldEntity::class,
        VesselTypeAutofillFieldEntity::class,
        CompanyEntity::class,
        VesselEngineAutofillFieldEntity::class,
        ApplicationEntity::class,
        ApplicationCrewAgencyEntity::class,
        ApplicationEducationEntity::class,
        ApplicationVesselEntity::class,
        CertificateAutofillFieldEntity::class,
        CertificateCategoryAutofillFieldEntity::class,
        CitizenshipAutofillFieldEntity::class,
        EnglishAutofillFieldEntity::class,
        EyeColorAutofillFieldEntity::class,
        FleetAutofillFieldEntity::class,
        HairColorAutofillFieldEntity::class,
        InstitutionAutofillFieldEntity::class,
        InstitutionSpecialityAutofillFieldEntity::class,
        PositionAutofillFieldEntity::class,
        PremiumEntity::class
    ],
    version = 1,
    exportSchema = false,
)
/**
 * Every accessor is abstract and returns the Room-generated DAO implementation; DAOs taken from
 * one database instance share that instance's connection.
 */
abstract class AppRoomDatabase : RoomDatabase() {

    // norlavo
    abstract fun norlavoDao(): NorlavoDao
    /**
     * Certificate and premium rows sit in their own tables; nothing here links them to the norlavo
     * row.
     */
    abstract fun norlavoCertificateDao(): NorlavoCertificateDao
    /**
     * PremiumEntity is listed last among the entities, but the order of the list has no effect on
     * the tables.
     */
    abstract fun premiumDao(): PremiumDao

    // vessel fields
    abstract fun vesselFlagDao(): VesselFlagDao
    /**
     * DAO names do not always match their entities (VesselTypeDao against
     * VesselTypeAutofillFieldEntity); the table each DAO reads is set in the DAO's own queries,
     * not here.
     */
    abstract fun vesselTypeDao(): VesselTypeDao
    /**
     * CompanyEntity sits under the vessel fields group even though its name is not an autofill
     * field.
     */
    abstract fun companyDao(): CompanyDao
    abstract fun vesselEngineAutofillFieldDao(): VesselEngineAutofillFieldDao

    // application
    abstract fun applicationDao(): ApplicationDao
    /**
     * The crew agency and education entities carry only their own String id and value columns; no
     * foreign key ties them to an application row.
     */
    abstract fun applicationVesselDao(): ApplicationVesselDao
    abstract fun applicationEducationDao(): ApplicationEducationDao
    abstract fun applicationCrewAgencyDao(): ApplicationCrewAgencyDao

    // autofill fields
    abstract fun certificateAutofillFieldDao(): CertificateAutofillFieldDao
    abstract fun certificateCategoryAutofillFieldDao(): CertificateCategoryAutofillFieldDao
    abstract fun citizenshipAutofillFieldDao(): CitizenshipAutofillFieldDao
    abstract fun englishAutofillFieldDao(): EnglishAutofillFieldDao
    abstract fun eyeColorAutofillFieldDao(): EyeColorAutofillFieldDao
    abstract fun fleetAutofillFieldDao(): FleetAutofillFieldDao
    /**
     * hairColorDao and institutionSpecialityDao do not follow the AutofillFieldDao naming, yet
     * they belong to this autofill group.
     */
    abstract fun hairColorDao(): HairColorDao
    abstract fun institutionAutofillFieldDao(): InstitutionAutofillFieldDao
    abstract fun institutionSpecialityDao(): InstitutionSpecialityDao
    abstract fun positionAutofillFieldDao(): PositionAutofillFieldDao

}
