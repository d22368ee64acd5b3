/*
 * Starts Koin with DatabaseModule.databaseModule around each test on a Robolectric Application, so
 * every test resolves its objects from a fresh container. The keys test needs no database access.
 * The others wrap their work in offMain, which runs it on a worker thread and rethrows any failure
 * on the test thread. Together the tests check the profile round trip, that every binding resolves
 * to its own type, that holders and bare DAOs reach the same tables, the certificate ordering, and
 * clearAllTables.
 */
package app.database.dao

import com.sydatix.norlavo.database.AppRoomDatabase
import com.sydatix.norlavo.database.entity.FleetAutofillFieldEntity
import com.sydatix.norlavo.database.entity.NorlavoCertificateEntity
import com.sydatix.norlavo.database.entity.NorlavoEntity
import com.sydatix.norlavo.database.entity.PremiumEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import kotlin.concurrent.thread

/** Koin's databaseModule, started as App starts it, over the real Room database file. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DatabaseModuleTest {

    @Before
    fun setUp() {
        // Koin allows one global start at a time. Pairing this with stopKoin in tearDown lets
        // every test start it anew.
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(DatabaseModule.databaseModule)
        }
    }

    @After
    fun tearDown() = stopKoin()

    /**
     * The reified type turns koin<NorlavoStore>() into a lookup by class in the global Koin
     * started in setUp.
     */
    private inline fun <reified T : Any> koin(): T = KoinJavaComponent.get(T::class.java)

    /** Room refuses queries on the main thread, as on a device. */
    private fun offMain(block: () -> Unit) {
        // An assertion failing on the worker would otherwise be lost with that thread. It is kept
        // here and thrown on the test thread so the test fails.
        var failure: Throwable? = null
        // join makes the test wait until the block has finished before checking for a failure.
        thread { try { block() } catch (t: Throwable) { failure = t } }.join()
        failure?.let { throw it }
    }

    @Test
    fun storesTheProfileAndReadsItBack() = offMain {
        val store = koin<NorlavoStore>()
        // The entity is positional, and its third value is read back below as last_name.
        store.saveNorlavo(NorlavoEntity("7", "Ivan", "Petrenko", "+380501112233", "Odesa", null, 1, 2, 3, "2020-10-01"))
        assertEquals("Petrenko", store.getNorlavo()!!.last_name)
        // An in-memory Room database has no name, so the !! and the ".db" suffix together show the
        // module opens a file.
        assertTrue(koin<AppRoomDatabase>().getOpenHelper().getDatabaseName()!!.endsWith(".db"))
    }

    @Test
    fun everyKeyGetsAnInstanceOfItsOwnType() {
        // Each DAO is listed next to the holder or repository built around it, so every binding in
        // the module is resolved at least once.
        val keys = listOf(
            AppRoomDatabase::class.java, NorlavoDao::class.java, NorlavoStore::class.java,
            EnglishAutofillFieldDao::class.java, EnglishAutofillFieldDaoHolder::class.java,
            FleetAutofillFieldDao::class.java, FleetAutofillFieldHolder::class.java,
            PositionAutofillFieldDao::class.java, PositionAutofillFieldRepository::class.java,
            CertificateAutofillFieldDao::class.java, CertificateDaoHolder::class.java,
            CertificateCategoryAutofillFieldDao::class.java, CertificateCategoryHolder::class.java,
            CitizenshipAutofillFieldDao::class.java, CitizenshipDaoHolder::class.java,
            EyeColorAutofillFieldDao::class.java, EyeColorDaoHolder::class.java,
            HairColorDao::class.java, HairColorRepository::class.java,
            InstitutionAutofillFieldDao::class.java, InstitutionRepository::class.java,
            InstitutionSpecialityDao::class.java, InstitutionSpecialityRepository::class.java,
            VesselTypeDao::class.java, VesselTypeRepository::class.java,
            VesselFlagDao::class.java, VesselFlagRepository::class.java,
            VesselEngineAutofillFieldDao::class.java, VesselEngineRepository::class.java,
            NorlavoCertificateDao::class.java, PositionCertificatesRepository::class.java,
            ApplicationDao::class.java, ApplicationRepository::class.java,
            ApplicationVesselDao::class.java, ApplicationVesselRepository::class.java,
            ApplicationEducationDao::class.java, ApplicationEducationRepository::class.java,
            ApplicationCrewAgencyDao::class.java, ApplicationCrewAgencyRepository::class.java,
            PremiumDao::class.java, PremiumRepository::class.java,
            CompanyDao::class.java, ServiceDaoHolder::class.java,
        )
        // isInstance catches a definition bound under the wrong type, and simpleName names the key
        // that failed.
        for (key in keys) assertTrue(key.simpleName, key.isInstance(KoinJavaComponent.get(key)))
    }

    @Test
    fun eachAccessorReadsItsOwnTable() = offMain {
        // Rows are written through one holder's DAO and read through a DAO resolved on its own.
        // The test passes only if both reach the same database and table.
        koin<PremiumRepository>().premiumDao.insertAll(listOf(PremiumEntity(1, "Gold", "d", "USD", 10, "t", "b", null, "#FFD700")))
        koin<FleetAutofillFieldHolder>().fleetAutofillFieldDao.insertAll(listOf(FleetAutofillFieldEntity(4, "Tanker")))
        assertEquals("Gold", koin<PremiumDao>().getAll().single().name)
        assertEquals("Tanker", koin<FleetAutofillFieldDao>().getById(4).name)
    }

    @Test
    fun certificatesWithoutExpiryComeFirstThenByType() = offMain {
        val dao = koin<PositionCertificatesRepository>().dao
        // "b" has no expiry and must come first even though its other values sort last. "c" and
        // "a" then follow the order of their second and third values: 1 before 2, "A" before "B".
        dao.insertAll(listOf(
            NorlavoCertificateEntity("a", 2, "B", null, null, null, null, "2030-01-01", false, "c", "2020-01-01"),
            NorlavoCertificateEntity("b", 3, "C", null, null, null, null, null, true, "c", "2020-01-01"),
            NorlavoCertificateEntity("c", 1, "A", null, null, null, null, "2031-01-01", false, "c", "2020-01-01"),
        ))
        assertEquals(listOf("b", "c", "a"), koin<PositionCertificatesRepository>().getCertificates().map { it.id })
    }

    @Test
    fun clearAllTablesWipesEveryCachedRow() = offMain {
        koin<NorlavoStore>().saveNorlavo(NorlavoEntity("7", "I", "P", "p", "c", null, 1, 2, 3, "u"))
        // Clears every table of the database, not only the one just written.
        koin<AppRoomDatabase>().clearAllTables()
        // getNorlavo gives null, not an exception, when its table is empty.
        assertNull(koin<NorlavoStore>().getNorlavo())
    }
}
