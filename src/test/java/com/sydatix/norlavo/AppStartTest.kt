/*
 * Checks which screen the app opens on, from the tokens saved before launch. With none, or with an
 * expired refresh token, it stays on login. With tokens from a real log-in against BackendStub, it
 * starts on the vacancies list.
 */
package com.sydatix.norlavo

import app.ui.common.TokenStorage
import com.sydatix.norlavo.AppHost.destination
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

/** The app's start: App, MainActivity and the nav graph against the backend stand-in. */
class AppStartTest : AppJobsTest() {
    @Test
    fun startsOnLogin() {
        startApp()

        assertEquals(R.id.loginFragment, activity.destination())
        assertTrue(shown(R.id.login_submit_btn))
    }

    @Test
    fun withAnUnexpiredRefreshTokenStartsOnVacancies() {
        startApp(signedInAs = "sailor@example.com")

        assertEquals(R.id.vacanciesFragment, activity.destination())
    }

    @Test
    fun withAnExpiredRefreshTokenStaysOnLogin() {
        // The expiry is in Unix seconds, 60 seconds in the past. For example, a current time of
        // 1,000,000 s gives 999,940, so the token has already expired.
        TokenStorage(RuntimeEnvironment.getApplication()).saveRefreshToken("old", (System.currentTimeMillis() / 1000 - 60).toInt())

        startApp()

        assertEquals(R.id.loginFragment, activity.destination())
    }
}
