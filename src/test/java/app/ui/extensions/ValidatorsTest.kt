/*
 * Checks two TextInputLayout validators under Robolectric. Each case builds a fresh layout through
 * field(), runs validateNotEmptyEmail or validateDate on it, and asserts the Boolean result. For
 * email, it also asserts which message ends up in the layout's error. Dates pass only as
 * dd.mm.yyyy with the day and month in range and a year the check allows. An empty date passes
 * only when forced.
 */
package app.ui.extensions

import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import com.sydatix.norlavo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The form rules the sign-in and application screens rest on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ValidatorsTest {

    private fun field(text: String): TextInputLayout {
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).get()
        // Material views such as TextInputLayout check the context's theme when they are built, so
        // the app theme goes on the activity before the layout is made from it.
        activity.setTheme(R.style.NoActionBar)
        // The EditText is added as a child first, so that TextInputLayout takes it as its editText
        // and the !! holds.
        return TextInputLayout(activity).apply { addView(EditText(context)); editText!!.setText(text) }
    }

    @Test
    fun emailMustBePresentAndWellFormed() {
        assertFalse(field("").validateNotEmptyEmail("empty", "invalid"))
        // The text is present but malformed, so the second message, not the first, becomes the
        // layout's error.
        field("sailor@").let { assertFalse(it.validateNotEmptyEmail("empty", "invalid")); assertEquals("invalid", it.error) }
        field("sailor@example.com").let { assertTrue(it.validateNotEmptyEmail("empty", "invalid")); assertNull(it.error) }
    }

    @Test
    fun datesAreDayMonthYearWithinRange() {
        assertTrue(field("12.05.1990").validateDate("bad"))
        assertFalse(field("32.05.1990").validateDate("bad"))
        assertFalse(field("12.13.1990").validateDate("bad"))
        assertFalse(field("12.05.1900").validateDate("bad"))
        assertFalse(field("12.05").validateDate("bad"))
        assertFalse(field("").validateDate("bad"))
        // With force = true, an empty field counts as valid.
        assertTrue(field("").validateDate("bad", force = true))
    }
}
