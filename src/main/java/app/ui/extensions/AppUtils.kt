/*
 * These static wrappers let Java call Kotlin extension functions and small conversions. Each one
 * forwards or converts its argument and keeps no state.
 */
package app.ui.extensions

import android.app.Activity
import android.net.Uri
import android.widget.ImageView
import androidx.annotation.DrawableRes
import okhttp3.RequestBody
import java.io.File

/**
 * Static helpers called as AppUtils.x(...) from Kotlin and Java.
 */
object AppUtils {

    /** Status bar height in dp (0 without an activity). */
    @JvmStatic
    fun statusBarHeight(activity: Activity?): Int {
        if (activity == null) return 0
        // The pixel height is divided by density and truncated toward zero. For example, 63 px and
        // 64 px at density 2.625 both give 24 dp.
        return (activity.getStatusBarHeight() / activity.resources.displayMetrics.density).toInt()
    }

    /** Sets an animated vector drawable and plays it in a loop. */
    @JvmStatic
    fun setDrawableResource(imageView: ImageView, @DrawableRes resId: Int) = imageView.animateIcon(resId)

    /** A server date shown as "dd.MM.yyyy"; null gives "". */
    @JvmStatic
    fun formatDate(date: String?): String = date?.toDisplayDate() ?: ""

    @JvmStatic
    fun toRequestBody(value: String): RequestBody = value.toRequestBody()

    /**
     * `uri.path!!` throws NullPointerException when the URI has no path. Only the path is used;
     * the scheme and authority are ignored.
     */
    @JvmStatic
    fun fileFromUri(uri: Uri): File = File(uri.path!!)

    /** The first message the server sent for a field. */
    @JvmStatic
    fun firstElement(values: Array<String>): String? = values.firstOrNull()
}
