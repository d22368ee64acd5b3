/*
 * Base class for end-to-end job tests. Before each test, a BackendStub starts and its base URL
 * goes into the norlavo.api.url property, which the app's API client is then pointed at. Helpers
 * prepare server-side state directly through NorlavoApiClient: an account with saved tokens, a
 * profile, or a complete profile. Other helpers start, restart, rotate or background the app
 * through one ActivityController and act on views by id. Because the stub and Room answer on other
 * threads, every step runs the main looper, and waitUntil keeps doing so until a condition holds
 * or a deadline passes. After each test, the activity, Koin, the stub and the property are torn
 * down in that order.
 */
package com.sydatix.norlavo

import android.app.Activity
import android.content.Intent
import android.net.Uri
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
import com.sydatix.norlavo.database.entity.ApplicationEducationEntity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import com.theartofdev.edmodo.cropper.CropImageActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO

/**
 * Base of the job tests: the backend stand-in in-process, the app started as a device starts it
 * (AppHost), and a person's steps on the screen. The stand-in answers on real threads, so the steps
 * run the main looper until what they wait for shows.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppJobsTest {
    protected lateinit var backend: BackendStub
    private var controller: ActivityController<MainActivity>? = null
    /**
     * Throws if no app has been started in this test, because controller is still null.
     */
    protected val activity: MainActivity get() = controller!!.get()

    @Before
    fun startBackend() {
        backend = BackendStub.start(0)
        System.setProperty("norlavo.api.url", backend.baseUrl())
    }

    @After
    fun stopAll() {
        // The safe calls let a test that never started the app still tear down. idle() then runs
        // whatever destruction posted before Koin is stopped beneath it.
        controller?.pause()?.stop()?.destroy()
        idle()
        // Koin refuses to start twice, so it must be stopped here for the next test's app start to
        // succeed.
        stopKoin()
        backend.stop()
        System.clearProperty("norlavo.api.url")
    }

    /** The account exists and a previous log-in left its tokens, as a device keeps them. */
    protected fun signIn(email: String, password: String = "secret1") {
        backend.createAccount(email, password)
        // This logs in directly through the API, not through the screens, against the account just
        // created.
        val login = NorlavoApiClient().apiService.login(Login(email, password)).execute().body()!!
        // The tokens go into the same storage the app reads at launch. AppStartTest shows that an
        // unexpired refresh token there makes the app start past the login screen.
        TokenStorage(RuntimeEnvironment.getApplication()).apply {
            saveAccessToken(login.accessToken)
            saveRefreshToken(login.refreshToken, login.refreshTokenExpireAt)
        }
    }

    /** Logs in through the login screen. */
    protected fun logIn(email: String, password: String) {
        type(R.id.login_email_til, email)
        type(R.id.login_pass_til, password)
        click(R.id.login_submit_btn)
    }

    /** The profile a seaman made earlier, through the API. */
    protected fun createProfile(first: String, last: String) {
        fun part(s: String): RequestBody = s.toRequestBody("text/plain".toMediaType())
        val api = NorlavoApiClient().apiService
        val photo = MultipartBody.Part.createFormData("photo", "me.png", byteArrayOf(1, 2, 3).toRequestBody("image/png".toMediaType()))
        val created = api.storeNorlavo(part(first), part(last), part("+380501112233"), part("Odesa"),
            part("1"), part("1"), part("1"), photo).execute()
        // The assertion message is the server's error body, or empty when there is none, so a
        // failed create reports why it failed.
        assertTrue(created.errorBody()?.string() ?: "", created.isSuccessful)
    }

    /** A profile with every part the apply button asks for: the form filled, an education, the required certificates. */
    protected fun completeProfile() {
        fun part(s: String): RequestBody = s.toRequestBody("text/plain".toMediaType())
        val api = NorlavoApiClient().apiService
        createProfile("Ivan", "Petrenko")
        // The id of the application form the server attached to the profile just created. Every
        // later call in this function writes to it.
        val form = api.me().execute().body()!!.norlavo!!.application_form!!.id
        val photo = MultipartBody.Part.createFormData("photo", "me.png", byteArrayOf(1, 2, 3).toRequestBody("image/png".toMediaType()))
        assertTrue(api.updateApplication(form, part("1990-05-01"), part("2027-01-01"), part("1"), part("single"), part("Odesa"),
            part("3000"), part("180"), part("80"), part("43"), part("L"), part("1"), part("1"), null, false, photo).execute().isSuccessful)
        assertTrue(api.storeEducation(form, ApplicationEducationEntity("", 1, 1, "Odesa")).execute().isSuccessful)
        // Only certificates marked necessarily are filled. Each one gets the same number, place
        // and expiry.
        api.getCertificates().execute().body()!!.data.filter { it.necessarily }.forEach {
            assertTrue(api.updateCertificate(it.id, part(it.type.toString()), part(it.name), null, part("AB123"), part("Odesa"),
                part("2030-01-01"), null).execute().isSuccessful)
        }
    }

    /** Starts the app (from [intent], as a notification opens it); with [signedInAs], signed in as that account. */
    protected fun startApp(signedInAs: String? = null, intent: Intent? = null): MainActivity {
        // Signing in has to happen before launch, because the start screen is chosen from the
        // tokens present when the app starts.
        if (signedInAs != null) signIn(signedInAs)
        controller = AppHost.launchApp(intent)
        idle()
        return activity
    }

    /** Closes the app's screen and opens it again, as a person does later (the data stays). */
    protected fun restartApp(): MainActivity {
        // The old activity is fully destroyed before a new one is launched in the same
        // Application. Token storage and the Room database therefore carry over.
        controller!!.pause().stop().destroy()
        controller = AppHost.launchApp()
        idle()
        return activity
    }

    /** Turns the device: the system re-creates the activity and its fragments from their saved state. */
    protected fun rotate() {
        // recreate() destroys the activity and builds a new one from its saved instance state, as
        // a configuration change does.
        controller!!.recreate()
        idle()
    }

    /** The person switches to another app and comes back. */
    protected fun leaveAndReturn() {
        // The activity goes through pause and stop, then restart, start and resume, without being
        // destroyed. Fragments and view models stay in memory.
        controller!!.pause().stop()
        idle()
        controller!!.restart().start().resume()
        idle()
    }

    /** After a tap that opened the image cropper stand-in: picks a photo there and hands the crop back, as the system does. */
    protected fun pickPhotoInCropper() {
        // The app's request to the cropper is taken from the activities the main activity started
        // for a result. A real CropImageActivity is then built from that intent.
        val crop = shadowOf(activity).nextStartedActivityForResult
        val cropper = Robolectric.buildActivity(CropImageActivity::class.java, crop.intent).setup().get()
        val photo = File(activity.cacheDir, "photo.png").apply {
            // A 60 × 40 black PNG is written to the app's cache, so the cropper is handed a real
            // decodable file.
            writeBytes(ByteArrayOutputStream().also { ImageIO.write(BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray())
        }
        // The cropper itself asks another activity for the image. That request is answered with
        // the PNG's file URI, and whatever result the cropper then sets is passed back to the main
        // activity under the original request.
        shadowOf(cropper).receiveResult(shadowOf(cropper).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        shadowOf(activity).receiveResult(crop.intent, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)
        idle()
    }

    /** Runs [block] off the main thread, as Room wants, and hands back its result. */
    protected fun <T> offMain(block: () -> T): T {
        var result: Result<T>? = null
        // runCatching captures an exception from the worker thread, and getOrThrow rethrows it
        // here. join() guarantees that result is assigned before it is read.
        Thread { result = runCatching(block) }.apply { start(); join() }
        return result!!.getOrThrow()
    }

    /** Runs the main looper (and the time it posts for) once. */
    protected fun idle(millis: Long = 0) {
        // With 0, it runs only the tasks that are due now. A larger value moves the looper's clock
        // forward and runs delayed posts that fall within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    /** Runs the main looper until [condition] holds, letting the stand-in and Room answer. */
    protected fun waitUntil(what: String, timeoutMillis: Long = 10000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            // Each round advances the looper by 50 ms, so debounced or delayed work in the app
            // also moves on while the test waits.
            idle(50)
            // A condition that throws, for example because its view is not on screen yet, counts
            // as not yet true.
            if (runCatching(condition).getOrDefault(false)) return
            // The condition is checked before the deadline, so it always gets at least one try,
            // even with a zero timeout.
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    protected fun waitForDestination(id: Int) =
        waitUntil("destination ${activity.resources.getResourceEntryName(id)}") { activity.destination() == id }

    /**
     * A missing view fails with its resource entry name instead of a null dereference later on.
     */
    protected fun <T : View> view(id: Int): T = activity.findViewById<T>(id)
        ?: throw AssertionError("no view ${activity.resources.getResourceEntryName(id)} on screen")

    /**
     * Unlike view(), this returns false for a missing view instead of throwing. isShown also needs
     * every ancestor to be visible.
     */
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
