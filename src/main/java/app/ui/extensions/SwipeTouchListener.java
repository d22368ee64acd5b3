package app.ui.extensions;

import android.view.MotionEvent;
import android.view.View;

import com.sydatix.norlavo.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Sorts a finished touch into a click or a swipe; it always returns false, so the view goes on
 * handling the events.
 */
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
        if (motionEvent != null) {
            int action = motionEvent.getAction();
            // Action 0 is ACTION_DOWN and 1 is ACTION_UP; all other actions, including cancel, are
            // ignored.
            if (action == 0) {
                this.downX = motionEvent.getX();
                this.downY = motionEvent.getY();
                this.downTime = System.currentTimeMillis();
            } else if (action == 1) {
                float x = motionEvent.getX();
                float y = motionEvent.getY();
                long currentTimeMillis = System.currentTimeMillis();
                // A short touch that did not move counts as a click.
                if (x == this.downX && y == this.downY && currentTimeMillis - this.downTime < ((long) this.clickDurationMillis)) {
                    v.performClick();
                    // A click never also counts as a swipe.
                    return false;
                }
                float f = x - this.downX;
                float f2 = y - this.downY;
                // Horizontal needs |dx| above both the minimum and |dy|; e.g. dx = -120, dy = 30
                // with minimum 100 fires onSwipeLeft.
                if (Math.abs(f) > ((float) this.swipeMinDistance) && Math.abs(f) > Math.abs(f2)) {
                    if (f < 0.0f) {
                        Function0<Unit> callback = this.onSwipeLeft;
                        if (callback != null) {
                            callback.invoke();
                        }
                    }
                    if (f > 0.0f) {
                        Function0<Unit> callback = this.onSwipeRight;
                        if (callback != null) {
                            callback.invoke();
                        }
                    }
                }
                // When |dx| equals |dy| nothing fires, because both comparisons are strict.
                if (Math.abs(f2) > ((float) this.swipeMinDistance) && Math.abs(f) < Math.abs(f2)) {
                    // Screen y grows downward, so a positive dy means a swipe down.
                    if (f2 > 0.0f) {
                        Function0<Unit> callback = this.onSwipeDown;
                        if (callback != null) {
                            callback.invoke();
                        }
                    }
                    if (f2 < 0.0f) {
                        Function0<Unit> callback = this.onSwipeUp;
                        if (callback != null) {
                            callback.invoke();
                        }
                    }
                }
            }
        }
        return false;
    }
}
