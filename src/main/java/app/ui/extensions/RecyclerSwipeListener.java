/*
 * Watches touches on a RecyclerView and detects swipes in four directions by comparing where the
 * finger went down with where it lifted. It then calls the matching optional callback. All the
 * work happens in onInterceptTouchEvent; onTouchEvent and onRequestDisallowInterceptTouchEvent do
 * nothing. downX and downY carry state from the down event to the up event. The distance threshold
 * is an integer resource read once in the constructor.
 */
package app.ui.extensions;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.sydatix.norlavo.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public class RecyclerSwipeListener implements RecyclerView.OnItemTouchListener {
    public float downX;
    public float downY;
    public final Function0<Unit> onSwipeDown;
    public final Function0<Unit> onSwipeLeft;
    public final Function0<Unit> onSwipeRight;
    public final Function0<Unit> onSwipeUp;
    public final RecyclerView recyclerView;
    public final int swipeMinDistance;

    public RecyclerSwipeListener(RecyclerView recyclerView, Function0<Unit> onSwipeDown, Function0<Unit> onSwipeUp, Function0<Unit> onSwipeRight, Function0<Unit> onSwipeLeft) {
        this.recyclerView = recyclerView;
        this.onSwipeLeft = onSwipeLeft;
        this.onSwipeRight = onSwipeRight;
        this.onSwipeDown = onSwipeDown;
        this.onSwipeUp = onSwipeUp;
        // The threshold is compared directly with MotionEvent coordinate deltas; no density
        // conversion is applied to it here.
        this.swipeMinDistance = recyclerView.getResources().getInteger(R.integer.swipe_min_distance);
    }

    // Horizontal swipes are consumed when a handler is set; vertical ones never are.
    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent event) {
        Intrinsics.checkNotNullParameter(rv, "rv");
        Intrinsics.checkNotNullParameter(event, "e");
        boolean consumed = false;
        // Only ACTION_DOWN and ACTION_UP are handled. Moves and all other actions leave the stored
        // position unchanged and return false.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.downX = event.getX();
                this.downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                float x = event.getX();
                float y = event.getY();
                float deltaX = x - this.downX;
                float deltaY = y - this.downY;
                // A horizontal swipe needs to beat both the threshold and the vertical distance.
                // Example: with threshold 100, down at (50,200) and up at (300,230), deltaX is 250
                // and deltaY is 30, so onSwipeRight runs.
                if (Math.abs(deltaX) > this.swipeMinDistance && Math.abs(deltaX) > Math.abs(deltaY)) {
                    if (deltaX < 0.0f) {
                        Function0<Unit> callback = this.onSwipeLeft;
                        if (callback != null) {
                            callback.invoke();
                        }
                        // Returning true makes the RecyclerView route this gesture to this
                        // listener instead of its children. When no handler is set, false is
                        // returned and the list handles the release as usual.
                        if (this.onSwipeLeft != null) {
                            consumed = true;
                        }
                        return consumed;
                    } else if (deltaX > 0.0f) {
                        Function0<Unit> callback = this.onSwipeRight;
                        if (callback != null) {
                            callback.invoke();
                        }
                        if (this.onSwipeRight != null) {
                            consumed = true;
                        }
                        return consumed;
                    }
                }
                // When the absolute deltas are equal, for example deltaX 150 and deltaY -150,
                // neither this test nor the horizontal one passes. So an exact diagonal triggers
                // nothing.
                if (Math.abs(deltaY) > this.swipeMinDistance && Math.abs(deltaX) < Math.abs(deltaY)) {
                    if (deltaY > 0.0f) {
                        Function0<Unit> callback = this.onSwipeDown;
                        if (callback != null) {
                            callback.invoke();
                        }
                        return false;
                    } else if (deltaY < 0.0f) {
                        Function0<Unit> callback = this.onSwipeUp;
                        if (callback != null) {
                            callback.invoke();
                        }
                        return false;
                    }
                }
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent event) {
        Intrinsics.checkNotNullParameter(rv, "rv");
        Intrinsics.checkNotNullParameter(event, "e");
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
