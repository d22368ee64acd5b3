/*
 * Not a check but a manual viewer. It starts the app through AppHost and runs the main looper for
 * about five seconds of wall time. It then prints the visible texts of the window's decor view and
 * draws that view into a PNG under target/. The NATIVE graphics mode is what makes the drawing
 * produce real pixels.
 */
package com.sydatix.norlavo

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * Starts the app in its host, Robolectric, for a person to see: with the backend stand-in running,
 *   mvn -B test -Dtest=AppLauncher -Dnorlavo.api.url=http://127.0.0.1:8080/v1/
 * It runs the main looper for a few seconds, prints the screen's visible texts and writes
 * target/screen.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {
    @Test
    fun launch() {
        val activity = AppHost.launchApp().get()
        val end = System.currentTimeMillis() + 5000
        // Each pass advances the looper by 100 ms and sleeps 100 ms, so about 50 passes fit in the
        // 5 seconds.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
        }
        val root = activity.window.decorView
        println("Screen texts:")
        AppHost.visibleTexts(root).forEach { println("  $it") }
        // The bitmap takes the decor view's laid-out size, which must be non-zero. That holds only
        // after the looper has run layout in the loop above.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory, so target/ must already exist there.
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/screen.png")
    }
}
