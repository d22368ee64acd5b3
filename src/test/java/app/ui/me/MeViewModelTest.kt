/*
 * Runs MeViewModel against an in-process BackendStub, using the app's real Koin database and
 * network modules. setUp starts the stub, stores its base URL in the norlavo.api.url system
 * property, and only then starts Koin. tearDown stops Koin, then the stub, then clears the
 * property, so each test gets a fresh graph and server. Tests build the view model from
 * Koin-resolved dependencies, start one call, and poll with waitFor. waitFor pumps the main looper
 * so that LiveData values posted from worker threads reach their observers.
 */
package app.ui.me

import android.os.Looper
import app.database.dao.ApplicationEducationRepository
import app.database.dao.ApplicationRepository
import app.database.dao.DatabaseModule
import app.database.dao.EnglishAutofillFieldDaoHolder
import app.database.dao.FleetAutofillFieldHolder
import app.database.dao.NorlavoStore
import app.database.dao.PositionAutofillFieldRepository
import app.database.dao.PositionCertificatesRepository
import app.database.dao.PremiumRepository
import app.database.dao.ServiceDaoHolder
import app.network.auth.NetworkModule
import app.network.auth.NorlavoApiClient
import backend.BackendStub
import com.sydatix.norlavo.database.entity.ApplicationEntity
import com.sydatix.norlavo.database.entity.NorlavoEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MeViewModelTest {

    private lateinit var backend: BackendStub

    @Before
    fun setUp() {
        backend = BackendStub.start(0)
        System.setProperty("norlavo.api.url", backend.baseUrl())
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(DatabaseModule.databaseModule, NetworkModule.networkModule)
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
        System.clearProperty("norlavo.api.url")
    }

    /**
     * Every argument comes from the running Koin graph, so the view model shares its DAOs and API
     * client with anything else resolved there, including the repository the first test writes to.
     */
    private fun viewModel() = MeViewModel(get(NorlavoApiClient::class.java), get(NorlavoStore::class.java),
        get(PositionAutofillFieldRepository::class.java), get(FleetAutofillFieldHolder::class.java),
        get(EnglishAutofillFieldDaoHolder::class.java), get(PositionCertificatesRepository::class.java),
        get(ApplicationRepository::class.java), get(ApplicationEducationRepository::class.java),
        get(PremiumRepository::class.java), get(ServiceDaoHolder::class.java))

    /**
     * Polls for up to 10 seconds of wall time, running queued main-looper tasks each round. At the
     * deadline it simply returns, and the caller's assertion then reports the failure.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun completenessCountsEveryFieldOfTheApplicationForm() {
        // Everything filled but the eye colour, no education, no required certificates:
        // (1 + (12/13 + 0) / 2 + 1) / 3 = 82%.
        val form = ApplicationEntity("a1", "01.01.1990", "01.01.2021", "1", "single", "Odesa", "1000",
            "180", "80", "43", "L", "1", null, null, "photo.jpg", "2021-01-02", "2021-01-01")
        // The insert runs on its own thread and is joined, because Room refuses database access on
        // the main thread by default.
        thread { get(ApplicationRepository::class.java).applicationDao.insert(form) }.join()
        val viewModel = viewModel()
        // The profile is put straight into the LiveData, so the completeness count has a profile
        // to include without loading one over the network.
        viewModel.norlavoLiveData.value = NorlavoEntity("7", "Ivan", "Petrenko", "+380501112233", "Odesa", null, 1, 2, 3, "u")

        viewModel.getProfileCompleteness()
        waitFor { viewModel.profileCompleteness.value != null }

        assertEquals(82, viewModel.profileCompleteness.value)
    }

    @Test
    fun aGatewayPageInPlaceOfTheServersErrorShowsItsStatusAndEndsLoading() {
        val viewModel = viewModel()
        val messages = mutableListOf<String>()
        viewModel.messageEvent.observeForever { messages += it }
        // From here on, the stub answers requests matched by "auth" with a gateway page. Both
        // loadMe and logout are expected to turn it into the same status message.
        backend.gatewayErrorFor(null, "auth")

        viewModel.loadMe()
        waitFor { messages.isNotEmpty() }
        // logout starts only after the first message has arrived, so the two messages come in a
        // known order. loadingState must end false after both failures.
        viewModel.logout(0)
        waitFor { messages.size > 1 }

        assertEquals(listOf("Failure: Bad Gateway", "Failure: Bad Gateway"), messages)
        assertEquals(false, viewModel.loadingState.value)
    }
}
