package com.sydatix.norlavo

import app.network.auth.NorlavoApiClient
import app.ui.common.TokenStorage
import backend.BackendStub
import com.sydatix.norlavo.AppHost.destination
import com.sydatix.norlavo.network.data.Login
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** The app's start: App, MainActivity and the nav graph against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private lateinit var backend: BackendStub

    @Before
    fun setUp() {
        backend = BackendStub.start(0)
        System.setProperty("norlavo.api.url", backend.baseUrl())
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
        System.clearProperty("norlavo.api.url")
    }

    @Test
    fun startsOnLogin() {
        val activity = AppHost.launchApp().get()
        ShadowLooper.idleMainLooper()

        assertEquals(R.id.loginFragment, activity.destination())
        assertTrue(activity.findViewById<android.view.View>(R.id.login_submit_btn).isShown)
    }

    @Test
    fun withAnUnexpiredRefreshTokenStartsOnVacancies() {
        backend.createAccount("sailor@example.com", "secret1")
        val login = NorlavoApiClient().apiService.login(Login("sailor@example.com", "secret1")).execute().body()!!
        TokenStorage(RuntimeEnvironment.getApplication()).apply {
            saveAccessToken(login.accessToken)
            saveRefreshToken(login.refreshToken, login.refreshTokenExpireAt)
        }

        val activity = AppHost.launchApp().get()
        ShadowLooper.idleMainLooper()

        assertEquals(R.id.vacanciesFragment, activity.destination())
    }

    @Test
    fun withAnExpiredRefreshTokenStaysOnLogin() {
        TokenStorage(RuntimeEnvironment.getApplication()).saveRefreshToken("old", (System.currentTimeMillis() / 1000 - 60).toInt())

        val activity = AppHost.launchApp().get()

        assertEquals(R.id.loginFragment, activity.destination())
    }
}
