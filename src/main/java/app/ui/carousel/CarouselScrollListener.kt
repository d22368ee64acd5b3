/*
 * Registers itself on the RecyclerView and, on every scroll, describes each on-screen child to a
 * PagerSnapListener. It fills recycled PageState objects from a fixed pool, hands the list over
 * and clears it straight after. Scroll-state changes are mapped to one of three effects.
 */
package app.ui.carousel

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

open class CarouselScrollListener(private val recyclerView: RecyclerView, private val listener: PagerSnapListener, maxItems: Int): RecyclerView.OnScrollListener() {
    companion object {
        val effects = listOf(Effect.ScaleEffect(), Effect.FadeEffect(), Effect.SlideEffect())
    }

    /**
     * The same list is reused and cleared after each callback, so the listener must not keep a
     * reference to it.
     */
    private var visibleItems: MutableList<PageState> = ArrayList(maxItems)
    /**
     * The pool is indexed by position minus the first visible position, so maxItems must cover the
     * largest number of children visible at once.
     */
    private val itemPool = Array(maxItems) {
        PageState(0, recyclerView, 0, 0, 0f)
    }.toList()

    init {
        recyclerView.addOnScrollListener(this)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
        val screenWidth = recyclerView.context.resources.displayMetrics.widthPixels
        val screenCenterX = screenWidth / 2
        for (position in firstVisibleItem..lastVisibleItem) {
            val child = layoutManager.findViewByPosition(position) ?: continue
            val left = child.x
            val right = left + child.measuredWidth
            // Only children that overlap the screen width horizontally are reported.
            if (right >= 0 && left <= screenWidth) {
                val halfWidth = child.measuredWidth / 2f
                val item = itemPool[position - firstVisibleItem]
                item.position = position
                item.view = child
                item.centerX = (left + child.measuredWidth / 2f).toInt()
                item.distance = item.centerX - screenCenterX
                // Relative position of the item's center against the screen center, padded by half the item width
                item.progress = (item.centerX + halfWidth) / (screenCenterX + halfWidth)
                visibleItems.add(item)
            }
        }
        listener.onPagesUpdated(visibleItems)
        visibleItems.clear()
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // The state is used as an index: RecyclerView's IDLE (0) gives ScaleEffect, DRAGGING (1)
        // gives FadeEffect and SETTLING (2) gives SlideEffect.
        listener.onEffectSelected(effects[newState])
    }
}
