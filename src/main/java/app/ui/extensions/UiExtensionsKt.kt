/*
 * Holds the app's shared Kotlin helpers for views, form checks, swipes, keyboard, toasts, tabs,
 * pickers, animations and date text, and the JvmName annotations give the Java-facing function
 * forms their own names. The form checks all follow one pattern: read the field's text, set or
 * clear the layout's error, and return whether the input passed. The date helpers convert between
 * the server pattern and the display pattern through one private converter, and text that does not
 * parse comes back unchanged.
 */
@file:JvmName("UiExtensionsKt")

package app.ui.extensions

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.util.Patterns
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import androidx.viewpager2.widget.ViewPager2
import app.ui.common.DebouncedClickListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.textfield.TextInputLayout
import com.sydatix.norlavo.R
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.regex.Pattern

fun RecyclerView.setOnSwipeListener(
    onSwipeLeft: (() -> Unit)? = null,
    onSwipeRight: (() -> Unit)? = null,
    onSwipeTop: (() -> Unit)? = null,
    onSwipeBottom: (() -> Unit)? = null
) {
    // The swipe callbacks reach RecyclerSwipeListener in reverse order (bottom, top, right, left),
    // so that parameter order must be kept if either side changes.
    this.addOnItemTouchListener(
        object : RecyclerSwipeListener(
            this,
            onSwipeBottom,
            onSwipeTop,
            onSwipeRight,
            onSwipeLeft
        ) {}
    )
}

fun View.setOnSwipeListener(
    onSwipeLeft: (() -> Unit)? = null,
    onSwipeRight: (() -> Unit)? = null,
    onSwipeTop: (() -> Unit)? = null,
    onSwipeBottom: (() -> Unit)? = null
) {
    // Callbacks are passed to SwipeTouchListener in the same reversed order as the RecyclerView
    // form; this replaces any touch listener already set on the view.
    this.setOnTouchListener(object : SwipeTouchListener(
        this,
        onSwipeBottom,
        onSwipeTop,
        onSwipeRight,
        onSwipeLeft
    ) {})
}

inline fun TextInputLayout.validateNotEmpty(errorMessage: String): Boolean {
    // editText!! throws if the layout has no EditText; a blank but non-empty value such as spaces
    // passes.
    return if (this.editText!!.text.isNullOrEmpty()) {
        error = errorMessage
        false
    } else {
        error = null
        true
    }
}

inline fun TextInputLayout.validateNotEmptyEmail(
    emptyErrorMessage: String,
    validErrorMessage: String
): Boolean {
    return when {
        // Emptiness is checked first, so an empty field shows the empty-field message rather than
        // the format message.
        this.editText!!.text.isNullOrEmpty() -> {
            error = emptyErrorMessage
            false
        }
        !Patterns.EMAIL_ADDRESS.matcher(editText!!.text).matches() -> {
            error = validErrorMessage
            false
        }
        else -> {
            error = null
            true
        }
    }
}

fun TextInputLayout.setEndImageMargin(dp: Int, context: Context) {
    val img = findViewById<ImageView>(R.id.text_input_end_icon)
    val params = img.layoutParams as ViewGroup.MarginLayoutParams
    // The margin is rounded through dpToPx.
    params.marginEnd = dpToPx(dp, context)
}

fun dpToPx(dp: Int, context: Context): Int {
    val scale = context.resources.displayMetrics.density
    // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 +
    // 0.5 = 5 px.
    return (dp * scale + 0.5).toInt()
}

fun View.gone() {
    // The check skips the assignment when the view is already gone.
    if (this.visibility != View.GONE) {
        this.visibility = View.GONE
    }
}

inline fun View.visible() {
    if (this.visibility != View.VISIBLE) {
        this.visibility = View.VISIBLE
    }
}

inline fun Fragment.toast(text: String, duration: Int = Toast.LENGTH_SHORT) {
    // Does nothing when the fragment has no activity, for example after it is detached.
    this.activity?.let {
        Toast.makeText(it, text, duration).show()
    }
}

fun TabLayout.setupWithViewPager2(viewPager: ViewPager2, tabViews: List<TextView>?) {
    // A mismatch only logs at debug level and setup continues; when both the list and the adapter
    // are null, null equals null and nothing is logged.
    if (tabViews?.size != viewPager.adapter?.itemCount) {
        Timber.d("The size of list and the tab count should be equal!")
    }

    TabLayoutMediator(
        this, viewPager,
        TabCustomViewConfigurator(tabViews)
    ).attach()
}

fun validateSelection(
    context: Context,
    list: Array<String>?,
    input: String,
    layout: TextInputLayout
): Boolean {
    // A null list gives null, which is not true, so it fails like a missing entry; the match is
    // exact and case-sensitive.
    return if (list?.contains(input) != true) {
        layout.error = context.getText(R.string.me_select_item)
        false
    } else {
        layout.error = null
        true
    }
}

fun View.setSafeOnClickListener(
    clickDurationMillis: Int? = null,
    onSafeClick: (View) -> Unit
) {
    // clickDurationMillis may be null and is passed on to DebouncedClickListener unchanged.
    val safeClickListener = DebouncedClickListener(clickDurationMillis) {
        onSafeClick(it)
    }
    setOnClickListener(safeClickListener)
}

fun TextInputLayout.validateDate(message: String, force: Boolean = false): Boolean {
    val date = text
    val numberExpression = ".*\\d.*"
    val pattern = Pattern.compile(numberExpression)
    val matcher = pattern.matcher(date)

    // Any digit sends the text to the day/month/year check; text with no digits at all is treated
    // as unfilled.
    if (matcher.find()) {

        val values = text.split('.').toTypedArray()

        return try {
            // Day must parse and be at most 31, month at most 12, and year must lie in 1920 to
            // 2100, so 31.12.1999 passes and 05.13.2000 fails on the month.
            val invalidDay = values[0].toIntOrNull() == null || values[0].toInt() > 31
            val invalidMonth = values[1].toIntOrNull() == null || values[1].toInt() > 12
            val invalidYear =
                values[2].toIntOrNull() == null || values[2].toInt() > 2100 || values[2].toInt() < 1920

            if (invalidDay || invalidMonth || invalidYear) {
                error = message
                false
            } else {
                error = null
                true
            }
        } catch (e: NumberFormatException) {
            error = message
            false
        } catch (e: IndexOutOfBoundsException) {
            // Fewer than three dot-separated parts
            error = message
            false
        }
    } else {
        // With force set, a field with no digits counts as valid and its error is cleared;
        // otherwise it fails.
        if (force) {
            error = null
        } else {
            error = message
            return false
        }
        return true
    }
}

fun ConstraintLayout.showWithAnimation(context: Context, skipView: View?) {
    val animator =
        AnimatorInflater.loadAnimator(context, R.animator.vacancies_error_appear) as AnimatorSet

    var delay: Long = 0
    // Each visible child gets its own clone of the animator, and the starts are staggered by 50
    // ms: with four children and the second one skipped, the others start at 0, 50 and 100 ms.
    repeat(childCount) {
        val view = getChildAt(it)

        // The skipped view is hidden and does not advance the delay.
        if (skipView != null && view == skipView) {
            skipView.gone()
        } else {
            val anim = animator.clone()
            anim.setTarget(view)
            view.visibility = View.INVISIBLE
            view.postDelayed({ anim.start() }, delay)
            delay += 50
        }
    }
}

val TextInputLayout.text: String
    get() {
        // Throws if the layout has no EditText; validateDate and getInputText read the field
        // through this property.
        return this.editText!!.text.toString()
    }

inline val EditText.text: String
    get() {
        return this.text.toString()
    }

fun View.changeColor(fromColor: Int, toColor: Int) {
    // Interpolates between the two ARGB colours over 300 ms and sets each step as the background
    // colour.
    val animator = ValueAnimator.ofObject(ArgbEvaluator(), fromColor, toColor)
    animator.addUpdateListener { valueAnimator ->
        setBackgroundColor((valueAnimator.animatedValue as Int))
    }
    animator.duration = 300
    animator.start()
}

fun Fragment.hideKeyboard() {
    this.activity?.apply {
        // Inside apply the Activity is the innermost receiver, so this calls Activity.hideKeyboard
        // rather than recursing into the Fragment extension.
        hideKeyboard()
    }
}

fun AutoCompleteTextView.setBottomSheetPicker(
    title: String,
    list: List<String>?,
    startedPositionIndex: Int? = null,
    onChosenItem: (() -> Unit)? = null,
    fm: FragmentManager
) {
    // Each debounced click builds a fresh picker for the current list and start position.
    setSafeOnClickListener {
        BottomSheetPicker.newInstance(
            this,
            title,
            list,
            startedPositionIndex,
            onChosenItem
        ).show(fm)
    }
}

// Opens a DropdownBottomSheet (OpenPickerAction); the picked text is written into the field.
private class BottomSheetPicker(
    val view: AutoCompleteTextView,
    val title: String,
    val list: List<String>?,
    val startedPositionIndex: Int?,
    val onChosenItem: (() -> Unit)?
) {
    fun show(fm: FragmentManager) {
        OpenPickerAction(view, title, list, startedPositionIndex, onChosenItem, fm).invoke(view)
    }

    companion object {
        fun newInstance(
            view: AutoCompleteTextView,
            title: String,
            list: List<String>?,
            startedPositionIndex: Int?,
            onChosenItem: (() -> Unit)?
        ) = BottomSheetPicker(view, title, list, startedPositionIndex, onChosenItem)
    }
}

// Horizontal space the card's shadow takes outside its content
fun CardView.getElevationHorizontalPadding(): Int {
    val offsetMultiplier = 1.5
    // Adds the part of the corner radius outside a 45° inset, 1 − cos 45° ≈ 0.293, to 1.5 times
    // the maximum elevation: radius 8 and elevation 4 give 2.34 + 6 = 8.34, truncated to 8.
    return ((1 - Math.cos(Math.toRadians(45.0))) * this.radius + maxCardElevation * offsetMultiplier).toInt()
}

// Vertical space the card's shadow takes outside its content
fun CardView.getElevationVerticalPadding(): Int {
    val offsetMultiplier = 1.5
    // Uses the same formula as the horizontal padding, so both return the same value.
    return ((1 - Math.cos(Math.toRadians(45.0))) * this.radius + maxCardElevation * offsetMultiplier).toInt()
}

fun Activity.hideKeyboard() {
    // With nothing focused, a new unattached View is used so the call still has a view to read a
    // window token from.
    val view = currentFocus ?: View(this)
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(view.windowToken, 0)
}

@JvmName("hideKeyboardOfFragment")
fun hideKeyboard(fragment: Fragment) = fragment.hideKeyboard()

@JvmName("hideKeyboardOfActivity")
fun hideKeyboard(activity: Activity) = activity.hideKeyboard()

@JvmName("intDpToPx")
fun Int.dpToPx(context: Context?): Int =
    (this * (context?.resources ?: Resources.getSystem()).displayMetrics.density + 0.5).toInt()

fun toast(fragment: Fragment, text: String) = fragment.toast(text)

// Function forms: gone(view) / visible(view) (the JVM names differ from the extensions').
@JvmName("goneView")
fun gone(view: View) = view.gone()

@JvmName("visibleView")
fun visible(view: View) = view.visible()

@JvmName("validateNotEmptyOf")
fun validateNotEmpty(promptTextInputLayout: TextInputLayout, errorMessage: String): Boolean =
    promptTextInputLayout.validateNotEmpty(errorMessage)

@JvmName("validateNotEmptyEmailOf")
fun validateNotEmptyEmail(
    promptTextInputLayout: TextInputLayout,
    emptyErrorResource: String,
    notValidEmailErrorResource: String
): Boolean = promptTextInputLayout.validateNotEmptyEmail(emptyErrorResource, notValidEmailErrorResource)

@JvmName("validateDateOf")
fun validateDate(layout: TextInputLayout, message: String, force: Boolean = false): Boolean =
    layout.validateDate(message, force)

fun TextInputLayout.getInputText(): String = text

@JvmName("getInputTextOf")
fun getInputText(layout: TextInputLayout): String = layout.text

fun EditText.getEditTextValue(): String = text.toString()

// Dates: the server sends "yyyy-MM-dd" (timestamps "yyyy-MM-dd'T'HH:mm:ss"), the forms show "dd.MM.yyyy".
private const val SERVER_DATE = "yyyy-MM-dd"
private const val DISPLAY_DATE = "dd.MM.yyyy"

// Text that does not parse is returned unchanged.
private fun String.convertDate(from: String, to: String): String = try {
    // Both patterns use the default locale; parse(this)!! needs a non-null result, and
    // ParseException is the only exception caught here.
    SimpleDateFormat(to, Locale.getDefault()).format(SimpleDateFormat(from, Locale.getDefault()).parse(this)!!)
} catch (e: ParseException) {
    this
}

/**
 * Only the first ten characters are kept, so a timestamp of the form yyyy-MM-ddTHH:mm:ss loses its
 * time part and shows as dd.MM.yyyy.
 */
fun String.toDisplayDate(): String = take(SERVER_DATE.length).convertDate(SERVER_DATE, DISPLAY_DATE)

/**
 * The text is converted whole, with no trimming.
 */
fun String.toServerDate(): String = convertDate(DISPLAY_DATE, SERVER_DATE)

/**
 * Month names come out in the default locale's full form, with the day not zero-padded.
 */
fun String.formatDateFull(): String = take(SERVER_DATE.length).convertDate(SERVER_DATE, "d MMMM yyyy")

/**
 * The argument list differs from this function's, so the call resolves to OkHttp's own extension,
 * using the multipart form-data media type.
 */
fun String.toRequestBody(): RequestBody = toRequestBody(MultipartBody.FORM)

fun Activity.getStatusBarHeight(): Int {
    // getIdentifier returns 0 when the platform has no such dimension, and the height is then 0.
    val id = resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (id > 0) resources.getDimensionPixelSize(id) else 0
}

// Sets an animated vector drawable and plays it in a loop.
fun ImageView.animateIcon(@DrawableRes resId: Int) {
    // Returns without changing the image when the drawable cannot be created.
    val drawable = AnimatedVectorDrawableCompat.create(context, resId) ?: return
    setImageDrawable(drawable)
    // The callback receives both the view and the drawable before start is called.
    drawable.registerAnimationCallback(AnimatedDrawableCallback(this, drawable))
    drawable.start()
}
