/*
 * Checks sign-in, registration, password reset and token refresh through the running app against
 * the in-process backend. Form errors that come from local checks are read straight after a tap,
 * while server errors and gateway statuses are awaited. Results are confirmed in TokenStorage and
 * in the backend's session counts and passwords. The refresh tests expire tokens on the backend
 * before the app starts, or while it runs, and check where the app lands.
 */
package com.sydatix.norlavo

import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import app.login.viewmodel.LoginViewModel
import app.ui.common.TokenStorage
import app.vacancies.VacancyAdapter
import com.google.android.material.textfield.TextInputLayout
import com.sydatix.norlavo.AppHost.destination
import com.sydatix.norlavo.ui.register.RegisterFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** Issue 20: sign in, register, reset the password and stay signed in, from the app's start. */
class SignInJobsTest : AppJobsTest() {
    /**
     * A getter, so every read builds a new TokenStorage and sees what is stored at that moment.
     */
    private val tokens get() = TokenStorage(RuntimeEnvironment.getApplication())

    private fun error(id: Int): String? = view<TextInputLayout>(id).error?.toString()

    private fun string(id: Int): String = activity.getString(id)

    /** Presses [button] and waits for [destination] to show. */
    private fun open(button: Int, destination: Int) {
        click(button)
        waitForDestination(destination)
    }

    /** Types the code into the six boxes, one digit a box, after clearing them. */
    private fun typeCode(code: String) {
        val boxes = listOf(R.id.password_confirm_et1, R.id.password_confirm_et2, R.id.password_confirm_et3,
            R.id.password_confirm_et4, R.id.password_confirm_et5, R.id.password_confirm_et6)
        // All six boxes are emptied before any digit goes in, so a second code fully replaces the
        // first one.
        boxes.forEach { type(it, "") }
        // code[i] needs at least six characters; both the backend's reset code and the formatted
        // wrong code have six digits.
        boxes.forEachIndexed { i, box -> type(box, code[i].toString()) }
    }

    @Test
    fun logInChecksTheFieldsShowsTheServersErrorAndOpensVacancies() {
        backend.createAccount("sailor@example.com", "secret1")
        startApp()

        // An empty submit shows the required warning on the email field straight away.
        click(R.id.login_submit_btn)
        assertEquals(string(R.string.me_empty_warning), error(R.id.login_email_til))
        logIn("sailor", "secret1")
        // "sailor" fails the local email check.
        assertEquals(string(R.string.password_email_not_valid), error(R.id.login_email_til))
        logIn("sailor@example.com", "")
        // A real pause rather than only idle, because a server reply would come in on another
        // thread; the 300 ms gives one time to arrive.
        Thread.sleep(300)
        idle()
        assertEquals(string(R.string.me_empty_warning), error(R.id.login_pass_til)) // no server reply replaced it

        logIn("sailor@example.com", "wrong1")
        waitUntil("the server's error") { text(R.id.login_auth_error_tv) == "These credentials do not match our records." }
        // A wrong password stores no token.
        assertNull(tokens.getAccessToken())

        logIn("sailor@example.com", "secret1")
        waitForDestination(R.id.vacanciesFragment)
        assertNotNull(tokens.getAccessToken())
        // A successful login opens exactly one session on the server.
        assertEquals(1, backend.sessionCount("sailor@example.com"))
    }

    @Test
    fun registerShowsTheTermsAndServerErrorsThenSignsIn() {
        backend.createAccount("taken@example.com", "secret1")
        startApp()
        // The register screen's own register button leads back to login; the test goes there and
        // back once.
        open(R.id.login_register_btn, R.id.registerFragment)
        open(R.id.register_register_btn, R.id.loginFragment)
        open(R.id.login_register_btn, R.id.registerFragment)

        type(R.id.register_email_til, "taken@example.com")
        type(R.id.register_pass_til, "short")
        // With the terms box unticked, the refusal is set on the CheckBox before any request.
        click(R.id.register_submit_btn)
        assertEquals(string(R.string.register_terms_and_conditions_error), view<CheckBox>(R.id.register_terms_cb).error)
        click(R.id.register_terms_cb)
        click(R.id.register_submit_btn)
        waitUntil("the server's errors") { error(R.id.register_email_til) == "The email has already been taken." }
        // The password error comes in the same reply as the email error, so it is read without a
        // second wait.
        assertEquals("The password must be at least 6 characters.", error(R.id.register_pass_til))

        type(R.id.register_email_til, "new@example.com")
        type(R.id.register_pass_til, "secret1")
        open(R.id.register_submit_btn, R.id.vacanciesFragment)
        assertTrue(backend.checkPassword("new@example.com", "secret1"))
        assertEquals(1, backend.sessionCount("new@example.com"))
        assertNotNull(tokens.getAccessToken())
    }

    @Test
    fun aGatewayPageInPlaceOfTheServersErrorShowsItsStatusAndEndsLoading() {
        startApp()
        backend.gatewayErrorFor("POST", "auth")
        logIn("sailor@example.com", "secret1")
        waitUntil("the status on logging in") { ShadowToast.getTextOfLatestToast() == "Bad Gateway" }
        // The loader overlay is hidden once the failure has been shown.
        assertFalse(activity.loaderOverlay.visible)

        open(R.id.login_register_btn, R.id.registerFragment)
        type(R.id.register_email_til, "new@example.com")
        type(R.id.register_pass_til, "secret1")
        click(R.id.register_terms_cb)
        // Reset so the registration check does not see the toast left by the login.
        ShadowToast.reset()
        click(R.id.register_submit_btn)
        waitUntil("the status on registering") { ShadowToast.getTextOfLatestToast() == "Bad Gateway" }

        // Registered, the device's push token (kept from earlier) meets the gateway.
        tokens.preferences.edit().putString("device_token_key", "token-1").commit()
        backend.gatewayErrorFor("PUT", "auth/device-token")
        val messages = mutableListOf<String>()
        // loginViewModel is a private lazy delegate in RegisterFragment; it is read by reflection
        // through its "loginViewModel$delegate" backing field so the test can observe its
        // messages.
        @Suppress("UNCHECKED_CAST")
        (RegisterFragment::class.java.getDeclaredField("loginViewModel\$delegate").apply { isAccessible = true }
            .get(currentFragment()) as Lazy<LoginViewModel>).value.messageEvent.observeForever { messages += it }
        // The registration itself succeeds and only the device-token call fails, so the app still
        // reaches vacancies.
        open(R.id.register_submit_btn, R.id.vacanciesFragment)
        waitUntil("the device token's failure") { messages == listOf("Failure: Bad Gateway") }
    }

    @Test
    fun forgottenPasswordIsResetWithTheMailedCode() {
        backend.createAccount("sailor@example.com", "secret1")
        startApp()
        open(R.id.login_forgot_password_btn, R.id.passwordForgotFragment)
        type(R.id.password_email_til, "sailor@example.com")
        open(R.id.password_forgot_tv, R.id.passwordEmailConfirmFragment)
        val code = backend.resetCode("sailor@example.com")!!

        // Adding one and wrapping at a million keeps six digits and always differs from the real
        // code: 123456 becomes 123457 and 999999 becomes 000000.
        typeCode("%06d".format((code.toInt() + 1) % 1_000_000))
        waitUntil("the code's error") { text(R.id.password_confirm_error_tv) == "This password reset code is invalid or has expired." }
        // Each box gets an error of one space, which marks it without showing text; the first and
        // last boxes are checked.
        assertEquals(" ", error(R.id.password_confirm_til1))
        assertEquals(" ", error(R.id.password_confirm_til6))
        typeCode(code)
        waitForDestination(R.id.passwordResetFragment)

        type(R.id.password_pass_et, "newsecret")
        // The two entries differ only in the case of one letter, which must still count as a
        // mismatch.
        type(R.id.password_confirm_pass_et, "newsecreT")
        click(R.id.password_reset_confirm)
        assertEquals(string(R.string.password_password_mismatch), error(R.id.password_pass_til))
        type(R.id.password_confirm_pass_et, "newsecret")
        // After the reset the app goes back to login, where the new password has to work.
        open(R.id.password_reset_confirm, R.id.loginFragment)

        logIn("sailor@example.com", "newsecret")
        waitForDestination(R.id.vacanciesFragment)
        assertTrue(backend.checkPassword("sailor@example.com", "newsecret"))
    }

    @Test
    fun anExpiredAccessTokenIsRefreshedAndTheListLoads() {
        signIn("sailor@example.com")
        val before = tokens.getAccessToken()!!.token
        backend.expireAccessTokens()
        startApp() // its first requests all meet the expired token at once

        waitUntil("first page") { (view<RecyclerView>(R.id.vacancies_rv).adapter as VacancyAdapter).vacancies.size == 10 }
        assertEquals(R.id.vacanciesFragment, activity.destination())
        // A different access token after launch shows the app refreshed it and then loaded the
        // list.
        assertNotEquals(before, tokens.getAccessToken()!!.token)
    }

    @Test
    fun aRefusedRefreshClearsTheTokensAndReturnsToLogin() {
        signIn("sailor@example.com")
        backend.expireAccessTokens()
        backend.expireRefreshTokens()
        startApp()

        // With both tokens expired the refresh is refused, and the app clears both tokens and
        // opens login.
        waitForDestination(R.id.loginFragment)
        assertNull(tokens.getAccessToken())
        assertNull(tokens.getRefreshToken())

        // Both expire while the app is open: the bell's screen leads to login too.
        logIn("sailor@example.com", "secret1")
        waitForDestination(R.id.vacanciesFragment)
        backend.expireAccessTokens()
        backend.expireRefreshTokens()
        // The bell opens a screen whose request meets the expired tokens.
        click(R.id.vacancies_notification_iv)
        waitForDestination(R.id.loginFragment)
        assertNull(tokens.getRefreshToken())
    }
}
