/*
 * Looks the platform dimension up by name at runtime. getIdentifier returns 0 when no such
 * resource exists, and that case returns 0 as the height.
 */
package app.norlavo.mobile.utils.extensions

import android.app.Activity

/** Height of the system navigation bar in px, 0 where the system has none. */
fun Activity.getNavigationBarHeight(): Int {
    val id = resources.getIdentifier("navigation_bar_height", "dimen", "android")
    return if (id > 0) resources.getDimensionPixelSize(id) else 0
}
