/*
 * Starts the app in Robolectric as a device would. It registers the manifest's content providers
 * by hand, then builds and runs the launcher activity through setup(). It also gives tests two
 * read-only lookups on the running app: the nav host's current destination, and the visible texts
 * of a view tree in layout order.
 */
package com.sydatix.norlavo

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.Navigation
import com.google.firebase.provider.FirebaseInitProvider
import com.sydatix.norlavo.core.MainActivity
import com.sydatix.norlavo.util.SearchSuggestionProvider
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController

/**
 * The host's part of starting the app, and no more: Robolectric builds the Application from the
 * manifest, but leaves the manifest's content providers (Firebase's init provider, the search
 * suggestions) to the host. Then the launcher activity is created, started and resumed.
 */
object AppHost {
    fun launchApp(intent: Intent? = null): ActivityController<MainActivity> {
        // Both providers are registered before the activity is built, so they already exist when
        // the app's code first runs in it.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.sydatix.norlavo.firebaseinitprovider")
        Robolectric.setupContentProvider(SearchSuggestionProvider::class.java, SearchSuggestionProvider.AUTHORITY)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup()
    }

    /** The destination the nav host shows. */
    fun MainActivity.destination(): Int? =
        Navigation.findNavController(this, R.id.nav_host_fragment).currentDestination?.id

    /** The texts of the visible TextViews (buttons and fields included), in layout order. */
    fun visibleTexts(view: View): List<String> = when {
        // This check comes before the recursion, so a hidden group hides every descendant,
        // whatever the children's own visibility.
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        // A blank text falls back to the hint, so an empty field still shows its label. When both
        // are blank, the view adds nothing.
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() }
            ?: view.hint?.toString()?.takeIf { it.isNotBlank() })
        else -> emptyList()
    }
}
