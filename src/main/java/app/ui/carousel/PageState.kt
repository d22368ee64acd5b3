package app.ui.carousel

import android.view.View

/**
 * A visible carousel page: adapter position, its view, the x of its centre, the distance of that
 * centre from the screen centre, and its relative progress.
 */
class PageState(
    var position: Int,
    var view: View,
    var centerX: Int,
    var distance: Int,
    var progress: Float
)
