/*
 * Builds the real client from NetworkModule.networkModule against a BackendStub started for each
 * test and signs in through the API itself. Every test therefore begins with a valid access token
 * and refresh token saved in TokenStorage. The test class subscribes to EventBus and collects
 * UnauthorizedEvent, so each case can check both the HTTP result and whether a redirect to login
 * was raised. The last test drives the main looper by hand to see on which thread callbacks
 * arrive.
 */
package app.network.auth

import android.os.Looper
import app.ui.common.UnauthorizedEvent
import app.ui.common.TokenStorage
import backend.BackendStub
import com.sydatix.norlavo.network.NorlavoApiService
import com.sydatix.norlavo.network.data.Login
import com.sydatix.norlavo.network.data.User
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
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
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import org.robolectric.annotation.Config

/** NorlavoApiClient, as networkModule builds it, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NorlavoApiClientTest {
    private lateinit var backend: BackendStub
    private lateinit var tokens: TokenStorage
    private lateinit var api: NorlavoApiService
    /**
     * Filled by onUnauthorized; each test checks its size to count redirects to login.
     */
    private val unauthorized = mutableListOf<UnauthorizedEvent>()

    @Subscribe
    fun onUnauthorized(event: UnauthorizedEvent) {
        unauthorized += event
    }

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port, which baseUrl then reports.
        backend = BackendStub.start(0)
        // Set before Koin starts, so the network module built inside startKoin can read the
        // address.
        System.setProperty("norlavo.api.url", backend.baseUrl())
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(NetworkModule.networkModule)
        }
        tokens = KoinJavaComponent.get(TokenStorage::class.java)
        api = KoinJavaComponent.get(NorlavoApiClient::class.java).apiService
        // EventBus refuses to register an object without a @Subscribe method; onUnauthorized
        // provides it.
        EventBus.getDefault().register(this)
        backend.createAccount("sailor@example.com", "secret1")
        // Signing in through the same service and saving the tokens as the app would leaves each
        // test already logged in.
        val login = api.login(Login("sailor@example.com", "secret1")).execute().body()!!
        tokens.saveAccessToken(login.accessToken)
        tokens.saveRefreshToken(login.refreshToken, login.refreshTokenExpireAt)
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(this)
        stopKoin()
        backend.stop()
        System.clearProperty("norlavo.api.url")
    }

    @Test
    fun expiredAccessTokenIsRefreshedAndTheRequestRetried() {
        val before = tokens.getAccessToken()!!.token
        backend.expireAccessTokens()

        val me = api.me().execute()

        assertEquals(200, me.code())
        assertEquals("sailor@example.com", me.body()!!.email)
        // A changed stored token shows that the refresh saved its new access token, while the 200
        // shows the retried request went through.
        assertNotEquals(before, tokens.getAccessToken()!!.token)
        assertTrue(unauthorized.isEmpty())
    }

    @Test
    fun refusedRefreshSendsTheUserToLogin() {
        backend.expireAccessTokens()
        backend.expireRefreshTokens()

        val me = api.me().execute()

        assertEquals(401, me.code())
        // Exactly one event is raised, even though both the access token and the refresh were
        // refused.
        assertEquals(1, unauthorized.size)
    }

    @Test
    fun withNoRefreshTokenStoredAnExpiredTokenSendsTheUserToLogin() {
        tokens.saveRefreshToken("", 0) // as a log-out or an earlier redirect leaves it
        backend.expireAccessTokens()

        val me = api.me().execute()

        assertEquals(401, me.code())
        assertEquals(1, unauthorized.size)
    }

    @Test
    fun unknownTokenSendsTheUserToLoginWithoutRefreshing() {
        tokens.saveAccessToken("forged")

        val me = api.me().execute()

        assertEquals(401, me.code())
        // The 401 body is passed through to the caller unchanged.
        assertTrue(me.errorBody()!!.string().contains("unauthenticated"))
        assertEquals(1, unauthorized.size)
        // Still one session, the one from setUp's login, so no refresh was attempted for a token
        // the server does not know.
        assertEquals(1, backend.sessionCount("sailor@example.com"))
    }

    @Test
    fun callbacksArriveOnTheMainThreadAsOnADevice() {
        var thread: Thread? = null
        // enqueue runs the call in the background and posts the callback; only the thread of
        // whichever callback fires is recorded.
        api.me().enqueue(object : Callback<User> {
            override fun onResponse(call: Call<User>, response: Response<User>) {
                thread = Thread.currentThread()
            }

            override fun onFailure(call: Call<User>, t: Throwable) {
                thread = Thread.currentThread()
            }
        })
        val deadline = System.currentTimeMillis() + 10_000
        while (thread == null && System.currentTimeMillis() < deadline) {
            // Robolectric's main looper runs posted work only when idled. Without this the
            // callback would never run, and the sleep gives the network thread time.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // A call that gives no answer within ten seconds leaves thread null and fails here.
        assertEquals(Looper.getMainLooper().thread, thread)
    }
}
