/*
 * Staggered grid layout manager that always reports auto-measure as enabled, so RecyclerView
 * measures its children.
 */
package com.sydatix.norlavo.ui.me.reviews

import androidx.recyclerview.widget.StaggeredGridLayoutManager

class GridLayoutManager(spanCount: Int, orientation: Int) : StaggeredGridLayoutManager(spanCount, orientation) {

    override fun isAutoMeasureEnabled(): Boolean {
        return true
    }
}
