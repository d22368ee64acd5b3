package com.norlavo.app.ui.me.application

import app.database.dao.ApplicationCrewAgencyDao
import app.database.dao.ApplicationCrewAgencyRepository
import app.database.dao.ApplicationEducationDao
import app.database.dao.ApplicationRepository
import app.database.dao.ApplicationVesselDao
import app.database.dao.CitizenshipAutofillFieldDao
import app.database.dao.CitizenshipDaoHolder
import app.database.dao.EyeColorDaoHolder
import app.database.dao.HairColorDao
import app.database.dao.HairColorRepository
import app.database.dao.InstitutionAutofillDao
import app.database.dao.InstitutionRepository
import app.database.dao.PositionAutofillFieldRepository
import app.database.dao.VesselEngineAutofillFieldDao
import app.database.dao.VesselEngineRepository
import app.database.dao.VesselFlagDao
import app.database.dao.VesselFlagRepository
import app.database.dao.VesselTypeRepository
import com.sydatix.norlavo.database.entity.ApplicationCrewAgencyEntity
import com.sydatix.norlavo.database.entity.ApplicationEducationEntity
import com.sydatix.norlavo.database.entity.ApplicationVesselEntity

/*
 * The names ApplicationViewModel uses for the repositories' DAOs and their queries
 * (`repo.dao`, `dao.getNames()`, `dao.insert(list)`), mapped onto the data layer's members.
 */

val EyeColorDaoHolder.dao get() = eyeColorDao
val HairColorRepository.dao get() = hairColorDao
val CitizenshipDaoHolder.dao get() = citizenshipDao
val InstitutionRepository.dao get() = institutionDao
val VesselFlagRepository.dao get() = vesselFlagDao
val VesselTypeRepository.dao get() = vesselTypeDao
val VesselEngineRepository.dao get() = vesselEngineDao
val PositionAutofillFieldRepository.dao get() = positionAutofillFieldDao
val ApplicationRepository.dao get() = applicationDao
val ApplicationCrewAgencyRepository.dao get() = applicationCrewAgencyDao

fun HairColorDao.getNames(): Array<String> = allNames
fun CitizenshipAutofillFieldDao.getNames(): Array<String> = allNames
fun InstitutionAutofillDao.getNames(): Array<String> = allNames
fun VesselFlagDao.getNames(): Array<String> = allNames
fun VesselEngineAutofillFieldDao.getNames(): Array<String> = allNames
fun PositionAutofillFieldRepository.getNames(): Array<String> = allNames

fun ApplicationVesselDao.insert(list: List<ApplicationVesselEntity>) = insertAll(list)
fun ApplicationEducationDao.insert(list: List<ApplicationEducationEntity>) = insertAll(list)
fun ApplicationCrewAgencyDao.insert(list: List<ApplicationCrewAgencyEntity>) = insertAll(list)
