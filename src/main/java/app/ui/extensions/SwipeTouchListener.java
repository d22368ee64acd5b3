/*
 * Touch listener for any view that turns a down/up pair into either a click or a swipe in one of
 * four directions. The down event stores the position and the wall-clock time, and the up event is
 * measured against them. The swipe distance and the click time limit are integer resources read
 * once in the constructor.
 */
package app.ui.extensions;

import android.view.MotionEvent;
import android.view.View;

import com.sydatix.norlavo.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public class SwipeTouchListener implements View.OnTouchListener {
    public final int clickDurationMillis;
    public float downX;
    public float downY;
    public long downTime;
    public final Function0<Unit> onSwipeDown;
    public final Function0<Unit> onSwipeLeft;
    public final Function0<Unit> onSwipeRight;
    public final Function0<Unit> onSwipeUp;
    public final int swipeMinDistance;
    public final View view;

    public SwipeTouchListener(View view, Function0<Unit> onSwipeDown, Function0<Unit> onSwipeUp, Function0<Unit> onSwipeRight, Function0<Unit> onSwipeLeft) {
        this.view = view;
        this.onSwipeLeft = onSwipeLeft;
        this.onSwipeRight = onSwipeRight;
        this.onSwipeDown = onSwipeDown;
        this.onSwipeUp = onSwipeUp;
        this.swipeMinDistance = view.getResources().getInteger(R.integer.swipe_min_distance);
        this.clickDurationMillis = view.getResources().getInteger(R.integer.default_click_duration);
    }

    @Override
    public boolean onTouch(View v, MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(v, "v");
        // A null event is accepted and ignored.
        if (motionEvent != null) {
            int action = motionEvent.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                this.downX = motionEvent.getX();
                this.downY = motionEvent.getY();
                this.downTime = System.currentTimeMillis();
            } else if (action == MotionEvent.ACTION_UP) {
                float x = motionEvent.getX();
                float y = motionEvent.getY();
                long currentTimeMillis = System.currentTimeMillis();
                // A short touch that did not move counts as a click.
                if (x == this.downX && y == this.downY && currentTimeMillis - this.downTime < this.clickDurationMillis) {
                    // Positions must match exactly as floats, so a down at (10,10) and an up at
                    // (10,11) is not a click, however fast. A click returns before any swipe test
                    // runs.
                    v.performClick();
                    return false;
                }
                float deltaX = x - this.downX;
                float deltaY = y - this.downY;
                // Unlike RecyclerSwipeListener, this does not return after the horizontal check.
                // The strict comparisons of absolute deltas still let at most one callback run.
                // Example: with threshold 100 and a delta of (-40,180), only the vertical test
                // passes, and onSwipeDown runs.
                if (Math.abs(deltaX) > this.swipeMinDistance && Math.abs(deltaX) > Math.abs(deltaY)) {
                    if (deltaX < 0.0f) {
                        Function0<Unit> callback = this.onSwipeLeft;
                        if (callback != null) {
                            callback.invoke();
                        }
                    }
                    if (deltaX > 0.0f) {
                        Function0<Unit> callback = this.onSwipeRight;
                        if (callback != null) {
                            callback.invoke();
                        }
                    }
                }
                if (Math.abs(deltaY) > this.swipeMinDistance && Math.abs(deltaX) < Math.abs(deltaY)) {
                    if (deltaY > 0.0f) {
                        Function0<Unit> callback = this.onSwipeDown;
                        if (callback != null) {
                            callback.invoke();
                        }
                    }
                    if (deltaY < 0.0f) {
                        Function0<Unit> callback = this.onSwipeUp;
                        if (callback != null) {
                            callback.invoke();
                        }
                    }
                }
            }
        }
        // Returning false for every event, clicks and swipes included, means touches are never
        // consumed here; the view's own touch handling still runs.
        return false;
    }
}
