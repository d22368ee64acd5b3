/*
 * ViewPager whose swipe paging can be switched off with swipePagingEnabled. While it is off, the
 * pager neither intercepts nor handles touches, so children still receive them, and paging from
 * code is not affected by these overrides.
 */
package com.sydatix.norlavo.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class SwipeLockableViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {

    var swipePagingEnabled = true

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return if (swipePagingEnabled) {
            super.onInterceptTouchEvent(event)
        } else false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (swipePagingEnabled) {
            super.onTouchEvent(event)
        } else false
    }
}
