package app.ui.common;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;

import com.sydatix.norlavo.R;

import g.s_2;

/**
 * Runs onSafeClick at most once per debounce window; clicks inside the window are dropped, not
 * queued.
 */
public final class DebouncedClickListener implements View.OnClickListener {
    public final Integer debounceMillis;
    public long lastClickTime;
    public final g.x.b.l_2<View, s_2> onSafeClick;

    public DebouncedClickListener(Integer debounceMillis, g.x.b.l_2<? super View, s_2> onSafeClick) {
        g.x.c.i.e(onSafeClick, "onSafeCLick");
        this.debounceMillis = debounceMillis;
        this.onSafeClick = (g.x.b.l_2<View, s_2>) onSafeClick;
    }

    @Override
    public void onClick(View view) {
        int intValue;
        g.x.c.i.e(view, "v");
        // A null debounceMillis falls back to the fragment transition duration resource, read
        // again on every click.
        Integer num = this.debounceMillis;
        if (num != null) {
            intValue = num.intValue();
        } else {
            Context context = view.getContext();
            g.x.c.i.d(context, "v.context");
            intValue = context.getResources().getInteger(R.integer.fragment_transition_duration);
        }
        // lastClickTime starts at 0, so the first click passes once uptime since boot exceeds the
        // window.
        if (SystemClock.elapsedRealtime() - this.lastClickTime >= ((long) intValue)) {
            this.lastClickTime = SystemClock.elapsedRealtime();
            this.onSafeClick.x(view);
        }
    }
}
