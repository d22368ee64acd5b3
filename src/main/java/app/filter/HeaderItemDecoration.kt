/*
 * Pins a copy of the nearest header over the list: onDrawOver takes the top row, headerViewFor
 * binds, measures and caches a detached holder for the header at or above it, and childInContact
 * finds the row under the copy's bottom edge.
 */
package app.filter

import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps the section header of the topmost row drawn at the top of the list (a sticky header).
 * isHeader tells which adapter positions are headers; the next header pushes the pinned one up.
 */
class HeaderItemDecoration(
    parent: RecyclerView,
    private val isHeader: (itemPosition: Int) -> Boolean
) : RecyclerView.ItemDecoration() {

    private var header: Pair<Int, RecyclerView.ViewHolder>? = null

    init {
        // A changed data set or a new layout makes the cached header stale.
        parent.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> header = null }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val topChild = parent.getChildAt(0) ?: return
        val topPosition = parent.getChildAdapterPosition(topChild)
        // During data changes a child may have no adapter position; nothing is pinned for that
        // frame.
        if (topPosition == RecyclerView.NO_POSITION) return
        val headerView = headerViewFor(topPosition, parent) ?: return
        // The header is laid out at top 0, so its bottom equals its height; the top padding is
        // then added to it.
        val contactPoint = headerView.bottom + parent.paddingTop
        val childInContact = childInContact(parent, contactPoint)
        if (childInContact != null && isHeader(parent.getChildAdapterPosition(childInContact))) {
            c.save()
            // With header height 48, no padding and the next header's top at 30, the copy is drawn
            // from -18, so its bottom meets the incoming header.
            c.translate(0f, (childInContact.top - headerView.height).toFloat())
            headerView.draw(c)
            c.restore()
        } else {
            c.save()
            c.translate(0f, parent.paddingTop.toFloat())
            headerView.draw(c)
            c.restore()
        }
    }

    private fun headerViewFor(itemPosition: Int, parent: RecyclerView): View? {
        val adapter = parent.adapter ?: return null
        // Scans back from the top row to position 0; if no header lies at or above it, nothing is
        // pinned.
        val headerPosition = (itemPosition downTo 0).firstOrNull { isHeader(it) } ?: return null
        val cached = header
        if (cached != null && cached.first == headerPosition) return cached.second.itemView
        // Created outside the RecyclerView's pool and bound directly, so it is never attached as a
        // child.
        val holder = adapter.createViewHolder(parent, adapter.getItemViewType(headerPosition))
        @Suppress("UNCHECKED_CAST")
        (adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).onBindViewHolder(holder, headerPosition)
        layoutHeader(parent, holder.itemView)
        header = headerPosition to holder
        return holder.itemView
    }

    private fun layoutHeader(parent: ViewGroup, view: View) {
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        // getChildMeasureSpec takes the padding off the parent's size; with no layout params, the
        // view fills the width and wraps its height.
        val childWidth = ViewGroup.getChildMeasureSpec(widthSpec, parent.paddingLeft + parent.paddingRight, view.layoutParams?.width ?: ViewGroup.LayoutParams.MATCH_PARENT)
        val childHeight = ViewGroup.getChildMeasureSpec(heightSpec, parent.paddingTop + parent.paddingBottom, view.layoutParams?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT)
        view.measure(childWidth, childHeight)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }

    private fun childInContact(parent: RecyclerView, contactPoint: Int): View? =
        (0 until parent.childCount).map { parent.getChildAt(it) }
            .firstOrNull { it.bottom > contactPoint && it.top <= contactPoint }
}
