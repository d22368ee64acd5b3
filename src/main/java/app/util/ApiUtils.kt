package app.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Small shared helpers the Java adapters call (inflating a row, building a toString text).
 */
object ApiUtils {

    /** Inflates [layoutId] with the inflater of [parent]'s context. */
    @JvmStatic
    fun inflate(parent: ViewGroup, layoutId: Int, root: ViewGroup?, attachToRoot: Boolean): View =
        LayoutInflater.from(parent.context).inflate(layoutId, root, attachToRoot)

    /** A StringBuilder that starts with [start]. */
    @JvmStatic
    fun newBuilder(start: String): StringBuilder = StringBuilder(start)

    /** Appends [value] and [end] to [builder] and returns the text. */
    @JvmStatic
    fun appendAndBuild(builder: StringBuilder, value: String?, end: String): String =
        builder.append(value).append(end).toString()
}
