/*
 * RecyclerView whose touch scrolling starts switched off and stays off until
 * setScrollingEnabled(true) is called.
 */
package com.sydatix.norlavo.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class LockableRecyclerView(context: Context, attrs: AttributeSet?): RecyclerView(context, attrs) {

    var scrollable = false
        private set

    override fun onInterceptTouchEvent(ev: MotionEvent) =
        scrollable && super.onInterceptTouchEvent(ev)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            // Refusing the down event while locked means this view does not take the gesture, so
            // the rest of it goes elsewhere; other actions pass through unchanged.
            return scrollable && super.onTouchEvent(ev)
        }

        return super.onTouchEvent(ev)
    }

    fun setScrollingEnabled(enabled: Boolean) {
        scrollable = enabled
    }
}
