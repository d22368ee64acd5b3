/*
 * Groups the autofill lookup lists into one object, with one array for each category. Most element
 * types are database entity classes. Institutions instead use the network Institution type, and
 * each entry carries its own nested faculties.
 */
package com.sydatix.norlavo.network.data

import com.sydatix.norlavo.database.entity.CertificateAutofillFieldEntity
import com.sydatix.norlavo.database.entity.CertificateCategoryAutofillFieldEntity
import com.sydatix.norlavo.database.entity.CitizenshipAutofillFieldEntity
import com.sydatix.norlavo.database.entity.EnglishAutofillFieldEntity
import com.sydatix.norlavo.database.entity.EyeColorAutofillFieldEntity
import com.sydatix.norlavo.database.entity.FleetAutofillFieldEntity
import com.sydatix.norlavo.database.entity.HairColorAutofillFieldEntity
import com.sydatix.norlavo.database.entity.PositionAutofillFieldEntity
import com.sydatix.norlavo.database.entity.VesselEngineAutofillFieldEntity
import com.sydatix.norlavo.database.entity.VesselFlagAutofillFieldEntity
import com.sydatix.norlavo.database.entity.VesselTypeAutofillFieldEntity

/**
 * Every property is a non-null array, so a category with no entries is an empty array rather than
 * null. The data-class equals and hashCode compare these arrays by reference, so two instances
 * with identical contents are not equal.
 */
data class AutofillFields(
    val positions: Array<PositionAutofillFieldEntity>,
    val fleet: Array<FleetAutofillFieldEntity>,
    val englishLevels: Array<EnglishAutofillFieldEntity>,
    val certificateTypes: Array<CertificateAutofillFieldEntity>,
    val certificateCategories: Array<CertificateCategoryAutofillFieldEntity>,
    val citizenship: Array<CitizenshipAutofillFieldEntity>,
    val hairColors: Array<HairColorAutofillFieldEntity>,
    val eyeColors: Array<EyeColorAutofillFieldEntity>,
    val institutions: Array<Institution>,
    val vesselTypes: Array<VesselTypeAutofillFieldEntity>,
    val vesselEngines: Array<VesselEngineAutofillFieldEntity>,
    val vesselFlags: Array<VesselFlagAutofillFieldEntity>,
)
