package app.ui.extensions;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.sydatix.norlavo.R;

import g.s_2;

/**
 * Detects swipes from each down and up pair; unlike SwipeTouchListener it uses no click time
 * limit.
 */
public final class RecyclerSwipeListener implements RecyclerView.q_2 {
    public float downX;
    public float downY;
    public final g.x.b.a<s_2> onSwipeDown;
    public final g.x.b.a<s_2> onSwipeLeft;
    public final g.x.b.a<s_2> onSwipeRight;
    public final g.x.b.a<s_2> onSwipeUp;
    public final RecyclerView recyclerView;
    public final int swipeMinDistance;

    public RecyclerSwipeListener(RecyclerView recyclerView, g.x.b.a<s_2> onSwipeLeft, g.x.b.a<s_2> onSwipeRight, g.x.b.a<s_2> onSwipeDown, g.x.b.a<s_2> onSwipeUp) {
        this.recyclerView = recyclerView;
        this.onSwipeLeft = onSwipeLeft;
        this.onSwipeRight = onSwipeRight;
        this.onSwipeDown = onSwipeDown;
        this.onSwipeUp = onSwipeUp;
        this.swipeMinDistance = recyclerView.getResources().getInteger(R.integer.swipe_min_distance);
    }

    // Horizontal swipes are consumed when a handler is set; vertical ones never are.
    @Override
    public boolean a(RecyclerView rv, MotionEvent event) {
        g.x.c.i.e(rv, "rv");
        g.x.c.i.e(event, "e");
        boolean z = false;
        switch (event.getAction()) {
            case 0:
                this.downX = event.getX();
                this.downY = event.getY();
                break;
            case 1:
                float x = event.getX();
                float y = event.getY();
                float f = x - this.downX;
                float f2 = y - this.downY;
                // E.g. dx = 150, dy = -40 with minimum 100 fires onSwipeRight and returns true
                // only if that handler is set.
                if (Math.abs(f) > ((float) this.swipeMinDistance) && Math.abs(f) > Math.abs(f2)) {
                    if (f < 0.0f) {
                        g.x.b.a<s_2> callback = this.onSwipeLeft;
                        if (callback != null) {
                            callback.f();
                        }
                        // The result follows whether a handler exists, not whether one ran.
                        if (this.onSwipeLeft != null) {
                            z = true;
                        }
                        return z;
                    } else if (f > 0.0f) {
                        g.x.b.a<s_2> callback = this.onSwipeRight;
                        if (callback != null) {
                            callback.f();
                        }
                        if (this.onSwipeRight != null) {
                            z = true;
                        }
                        return z;
                    }
                }
                // Reached only when no horizontal swipe matched, since every horizontal match
                // returns above.
                if (Math.abs(f2) > ((float) this.swipeMinDistance) && Math.abs(f) < Math.abs(f2)) {
                    if (f2 > 0.0f) {
                        g.x.b.a<s_2> callback = this.onSwipeDown;
                        if (callback != null) {
                            callback.f();
                        }
                        // Vertical swipes return false even after their handler runs.
                        return false;
                    } else if (f2 < 0.0f) {
                        g.x.b.a<s_2> callback = this.onSwipeUp;
                        if (callback != null) {
                            callback.f();
                        }
                        return false;
                    }
                }
        }
        return false;
    }

    @Override
    public void c(RecyclerView rv, MotionEvent event) {
        g.x.c.i.e(rv, "rv");
        g.x.c.i.e(event, "e");
    }

    @Override
    public void e(boolean z) {
    }
}
