package app.certificate.edit

import androidx.lifecycle.Observer
import app.filter.dropdown.PreloaderView

/**
 * Loading values must be Boolean; other types throw ClassCastException.
 */
class VisibilityObserver(
    private val view: PreloaderView
) : Observer<Any> {
    override fun onChanged(t: Any) {
        val visible = t as Boolean
        view.setVisible(visible)
    }
}

// Kotlin code cannot call the setter of PreloaderView's `visible` by its JVM name.
private fun PreloaderView.setVisible(visible: Boolean) {
    this.visible = visible
}
