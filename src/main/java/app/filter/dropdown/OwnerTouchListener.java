/*
 * Decides which touch gestures the RecyclerView takes over, based on the view model's activeItem
 * pair. The second element of that pair is the active item's view holder. Only ACTION_DOWN is
 * examined. Returning true sends the rest of the gesture to this listener's inherited
 * onTouchEvent, which does nothing, so the rows beneath never receive it.
 */
package app.filter.dropdown;

import app.certificate.edit.CertificatesViewModel;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class OwnerTouchListener extends RecyclerView.SimpleOnItemTouchListener {
    public final CertificatesViewModel owner;

    public OwnerTouchListener(CertificatesViewModel certificatesViewModel) {
        this.owner = certificatesViewModel;
    }

    // Intercepts a press that lands at or above the bottom edge of the active item's view
    @Override // androidx.recyclerview.widget.RecyclerView.SimpleOnItemTouchListener
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        RecyclerView.ViewHolder viewHolder;
        View view;
        int bottom;
        boolean intercepted = false;
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(motionEvent, "motionEvent");
        int action = motionEvent.getAction();
        // Every action other than a press returns false without reading activeItem.
        if (action != MotionEvent.ACTION_DOWN) {
            return false;
        }
        float y = motionEvent.getY();
        Pair entry = owner.activeItem;
        if (entry == null || (viewHolder = (RecyclerView.ViewHolder) entry.getSecond()) == null || (view = viewHolder.itemView) == null) {
            // With no active item, holder or view, the bottom counts as 0, so only a press at y 0
            // or above is intercepted.
            bottom = 0;
        } else {
            bottom = view.getBottom();
        }
        // Both values are in the RecyclerView's coordinates. With the active item's bottom at 480,
        // a press at y 300 is intercepted and one at 520 is not.
        if (y <= bottom) {
            intercepted = true;
        }
        return intercepted;
    }
}
