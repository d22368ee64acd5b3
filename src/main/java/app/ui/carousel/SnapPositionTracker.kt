/*
 * Extends PagerSnapHelper to report the selected page to a PagerSnapListener. After the first
 * layout that yields a completely visible item, it reports that item and stops listening for
 * layouts. After that, the snap hooks report the view being snapped to and the target of a fling.
 * All reports pass through updatePosition, so repeats of the current page are dropped.
 */
package app.ui.carousel

import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

class SnapPositionTracker(private val recyclerView: RecyclerView, private val listener: PagerSnapListener)
    : PagerSnapHelper(), ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Starting at NO_POSITION guarantees that the first real page is always reported.
     */
    private var position: Int = RecyclerView.NO_POSITION

    init {
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    override fun onGlobalLayout() {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition()

        if (firstVisiblePosition != RecyclerView.NO_POSITION) {
            updatePosition(firstVisiblePosition)
            // The listener stays registered until a completely visible item exists, since earlier
            // layouts may not have any yet.
            recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager?): View? {
        val snapView = super.findSnapView(layoutManager)
        snapView?.let {
            updatePosition(recyclerView.getChildAdapterPosition(it))
        }
        return snapView
    }

    override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager?, velocityX: Int, velocityY: Int): Int {
        val snapPosition = super.findTargetSnapPosition(layoutManager, velocityX, velocityY)

        // A target position at or past the adapter's item count is returned to the snap helper but
        // is not reported.
        if (snapPosition < recyclerView.adapter!!.itemCount) {
            updatePosition(snapPosition)
        }

        return snapPosition
    }

    private fun updatePosition(position: Int) {
        if (position != this.position) {
            listener.onPageSelected(position)
            this.position = position
        }
    }
}
