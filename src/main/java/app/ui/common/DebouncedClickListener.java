/*
 * Wraps a click action so that clicks arriving inside a debounce window are dropped. The window
 * comes from the constructor or, when that is null, from an integer resource read again on every
 * click. lastClickTime carries the last accepted click from one call to the next.
 */
package app.ui.common;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;

import com.sydatix.norlavo.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DebouncedClickListener implements View.OnClickListener {
    public final Integer debounceMillis;
    public long lastClickTime;
    public final Function1<View, Unit> onSafeClick;

    public DebouncedClickListener(Integer debounceMillis, Function1<? super View, Unit> onSafeClick) {
        Intrinsics.checkNotNullParameter(onSafeClick, "onSafeCLick");
        this.debounceMillis = debounceMillis;
        this.onSafeClick = (Function1<View, Unit>) onSafeClick;
    }

    @Override
    public void onClick(View view) {
        int debounce;
        Intrinsics.checkNotNullParameter(view, "v");
        Integer millis = this.debounceMillis;
        if (millis != null) {
            debounce = millis.intValue();
        } else {
            Context context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "v.context");
            debounce = context.getResources().getInteger(R.integer.fragment_transition_duration);
        }
        // elapsedRealtime is monotonic, and lastClickTime starts at 0, so the first click always
        // passes. Example: with a debounce of 300, a last click at 1000 ms and a new click at 1200
        // ms, the new click is ignored; at 1300 ms it runs.
        if (SystemClock.elapsedRealtime() - this.lastClickTime >= debounce) {
            this.lastClickTime = SystemClock.elapsedRealtime();
            this.onSafeClick.invoke(view);
        }
    }
}
