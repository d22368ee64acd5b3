package com.sydatix.norlavo

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.network.auth.NorlavoApiClient
import app.ui.common.TokenStorage
import backend.BackendStub
import com.google.android.material.textfield.TextInputLayout
import com.sydatix.norlavo.AppHost.destination
import com.sydatix.norlavo.core.MainActivity
import com.sydatix.norlavo.network.data.Login
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * Base of the job tests: the backend stand-in in-process, the app started as a device starts it
 * (AppHost), and a person's steps on the screen. The stand-in answers on real threads, so the steps
 * run the main looper until what they wait for shows.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppJobsTest {
    protected lateinit var backend: BackendStub
    private var controller: ActivityController<MainActivity>? = null
    protected val activity: MainActivity get() = controller!!.get()

    @Before
    fun startBackend() {
        backend = BackendStub.start(0)
        System.setProperty("norlavo.api.url", backend.baseUrl())
    }

    @After
    fun stopAll() {
        controller?.pause()?.stop()?.destroy()
        idle()
        stopKoin()
        backend.stop()
        System.clearProperty("norlavo.api.url")
    }

    /** The account exists and a previous log-in left its tokens, as a device keeps them. */
    protected fun signIn(email: String, password: String = "secret1") {
        backend.createAccount(email, password)
        val login = NorlavoApiClient().apiService.login(Login(email, password)).execute().body()!!
        TokenStorage(RuntimeEnvironment.getApplication()).apply {
            saveAccessToken(login.accessToken)
            saveRefreshToken(login.refreshToken, login.refreshTokenExpireAt)
        }
    }

    /** Starts the app; with [signedInAs], signed in as that account. */
    protected fun startApp(signedInAs: String? = null): MainActivity {
        if (signedInAs != null) signIn(signedInAs)
        controller = AppHost.launchApp()
        idle()
        return activity
    }

    /** Starts the app from [intent], as a tap on a push notification does. */
    protected fun startApp(intent: Intent): MainActivity {
        controller = AppHost.launchApp(intent)
        idle()
        return activity
    }

    /** Runs the main looper (and the time it posts for) once. */
    protected fun idle(millis: Long = 0) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    /** Runs the main looper until [condition] holds, letting the stand-in and Room answer. */
    protected fun waitUntil(what: String, timeoutMillis: Long = 10000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            idle(50)
            if (runCatching(condition).getOrDefault(false)) return
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    protected fun waitForDestination(id: Int) =
        waitUntil("destination ${activity.resources.getResourceEntryName(id)}") { activity.destination() == id }

    protected fun <T : View> view(id: Int): T = activity.findViewById<T>(id)
        ?: throw AssertionError("no view ${activity.resources.getResourceEntryName(id)} on screen")

    protected fun shown(id: Int): Boolean = activity.findViewById<View>(id)?.isShown == true

    protected fun text(id: Int): String = view<TextView>(id).text.toString()

    protected fun click(id: Int) {
        view<View>(id).performClick()
        idle()
    }

    /** Types into an EditText, or into the EditText of a TextInputLayout. */
    protected fun type(id: Int, text: String) {
        val v = view<View>(id)
        (if (v is TextInputLayout) v.editText!! else v as EditText).setText(text)
        idle()
    }

    /** The fragment the nav host shows. */
    protected fun currentFragment(): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!
}
