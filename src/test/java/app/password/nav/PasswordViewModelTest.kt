/*
 * Runs PasswordViewModel over the real client from networkModule against a BackendStub started for
 * each test. The view model is built directly, and its LiveData is watched with observeForever, so
 * no lifecycle owner is needed. Each step waits through waitFor, which idles the main looper until
 * a condition holds or ten seconds pass. The order of recorded navigations and messages therefore
 * follows the order of the calls.
 */
package app.password.nav

import android.os.Looper
import app.network.auth.NetworkModule
import app.network.auth.NorlavoApiClient
import backend.BackendStub
import com.sydatix.norlavo.R
import org.junit.After
import org.junit.Assert.assertEquals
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The password reset the sign-in screens run, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PasswordViewModelTest {
    private lateinit var backend: BackendStub

    @Before
    fun setUp() {
        backend = BackendStub.start(0)
        System.setProperty("norlavo.api.url", backend.baseUrl())
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(NetworkModule.networkModule)
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
        System.clearProperty("norlavo.api.url")
    }

    /**
     * Nothing fails on timeout here; the assertions that follow report it.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun resetSendsTheCodeAndEmailInTheirOwnFields() {
        backend.createAccount("sailor@example.com", "secret1")
        val viewModel = PasswordViewModel(KoinJavaComponent.get(NorlavoApiClient::class.java))
        val navigations = mutableListOf<Int>()
        viewModel.navigationEvent.observeForever { navigations += it }

        viewModel.forgotPassword("sailor@example.com")
        // The reset code exists on the backend only once the forgot request has been handled, so
        // it is read after this wait.
        waitFor { backend.resetCode("sailor@example.com") != null }
        // The code comes first, then the e-mail and the new password; swapping the first two would
        // send each value in the other's field.
        viewModel.resetPassword(backend.resetCode("sailor@example.com")!!, "sailor@example.com", "newsecret")
        waitFor { R.id.action_passwordResetFragment_to_loginFragment in navigations }

        assertEquals(R.id.action_passwordResetFragment_to_loginFragment, navigations.last())
        assertTrue(backend.checkPassword("sailor@example.com", "newsecret"))
    }

    @Test
    fun aGatewayPageInPlaceOfTheServersErrorShowsItsStatusAndEndsLoading() {
        val viewModel = PasswordViewModel(KoinJavaComponent.get(NorlavoApiClient::class.java))
        val messages = mutableListOf<String>()
        viewModel.messageEvent.observeForever { messages += it }
        // The call below then gets the gateway's page instead of the server's JSON error.
        backend.gatewayErrorFor(null, "auth/password")

        viewModel.forgotPassword("sailor@example.com")
        // Each call waits for its own message before the next starts, so the three messages line
        // up with forgot, verify and reset.
        waitFor { messages.isNotEmpty() }
        viewModel.verify("sailor@example.com", "123456")
        waitFor { messages.size > 1 }
        viewModel.resetPassword("123456", "sailor@example.com", "newsecret")
        waitFor { messages.size > 2 }

        // The message is the HTTP status text, not anything parsed from the page.
        assertEquals(listOf("Bad Gateway", "Bad Gateway", "Bad Gateway"), messages)
        // A failed request must still clear the loader.
        assertEquals(false, viewModel.loadingState.value)
    }
}
