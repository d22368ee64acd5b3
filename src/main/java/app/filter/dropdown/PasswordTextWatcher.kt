/*
 * Moves focus from one code box to the next once the watched box holds text. The other two
 * TextWatcher callbacks do nothing.
 */
package app.filter.dropdown

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * One box of the six-digit code: once [current] holds a character, focus moves on to [next].
 */
class PasswordTextWatcher(
    private val next: EditText,
    private val current: EditText
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // Any edit that leaves a character, such as replacing one, moves focus again. Clearing the
        // box keeps focus here.
        if (current.text.isNotEmpty()) {
            next.requestFocus()
        }
    }
}
