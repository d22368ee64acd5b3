/*
 * The interface has three callbacks. One gets the settled page index. One gets a list of visible
 * pages, which the receiver must copy to keep after the call. One gets a scroll-state effect.
 */
package app.ui.carousel

/**
 * Callbacks of the snapping carousel: the snapped page (SnapPositionTracker), the visible pages on
 * each scroll and the effect of the scroll state (CarouselScrollListener).
 */
interface PagerSnapListener {
    fun onPageSelected(position: Int)

    /** The list is reused and emptied right after the call. */
    fun onPagesUpdated(pagesState: List<PageState>)

    fun onEffectSelected(state: Effect)
}
