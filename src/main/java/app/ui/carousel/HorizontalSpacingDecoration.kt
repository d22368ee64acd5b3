/*
 * Forces every item of a horizontal RecyclerView to pageWidth, puts half the gap on each inner
 * side, and pads the outer sides of the first and last items to centre them. Example: with a 1080
 * px screen, pageWidth 800 and spacingPercent 0.1, halfSpacing is 54 and edge is 140, so pages sit
 * 108 px apart.
 */
package app.ui.carousel

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Gives every page the width pageWidth, a gap of spacingPercent of the screen width between pages,
 * and centres the first and the last page on the screen.
 */
class HorizontalSpacingDecoration(context: Context, private val pageWidth: Int, spacingPercent: Float) :
    RecyclerView.ItemDecoration() {
    private val screenWidth = context.resources.displayMetrics.widthPixels
    private val halfSpacing = (screenWidth * spacingPercent / 2).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        view.layoutParams.width = pageWidth
        val position = parent.getChildAdapterPosition(view)
        val edge = (screenWidth - pageWidth) / 2
        outRect.left = if (position == 0) edge else halfSpacing
        // With a single item both sides get edge, centring it.
        outRect.right = if (position == state.itemCount - 1) edge else halfSpacing
    }
}
