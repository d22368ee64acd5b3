/*
 * A single listener class serves both buttons of a notification row, and kind picks the button.
 * The holder, its adapter and the adapter's callbacks are all read at click time, not when the
 * listener is made. Because of this, callbacks set on the adapter after binding still work. A
 * holder that is no longer bound to a position ignores the click.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.notification.list.NotificationsAdapter;
import kotlin.jvm.functions.Function1;

/**
 * Click listener for a notification item; {@code kind} selects which adapter callback receives the item.
 */
public final class NotificationClickListener<T> implements View.OnClickListener {
    /**
     * Holds a NotificationsAdapter.NotificationViewHolder, whatever T is; it is cast on every
     * click.
     */
    public final T value;



    @Override
    public final void onClick(View it) {
        // Kind 0 passes the item to onDenyClick, kind 1 to onSendClick; any other kind throws
        // NullPointerException.
        switch (kind) {
            case 0:
                // -1 means the holder has no position
                if (((NotificationsAdapter.NotificationViewHolder) value).getPosition() != RecyclerView.NO_POSITION) {
                    // The adapter is reached through the holder, so its items and callbacks are
                    // the ones current at the moment of the click.
                    NotificationsAdapter adapter = ((NotificationsAdapter.NotificationViewHolder) value).adapter;
                    Function1 callback = adapter.onDenyClick;
                    // With no callback set, the click is dropped.
                    if (callback != null) {
                        int position = ((NotificationsAdapter.NotificationViewHolder) value).getPosition();
                        // The position is read again here and indexes adapter.items directly.
                        callback.invoke(adapter.items[position]);
                    }
                }
                break;
            // Same checks as kind 0, but the item goes to onSendClick.
            case 1:
                if (((NotificationsAdapter.NotificationViewHolder) value).getPosition() != RecyclerView.NO_POSITION) {
                    NotificationsAdapter adapter = ((NotificationsAdapter.NotificationViewHolder) value).adapter;
                    Function1 callback = adapter.onSendClick;
                    if (callback != null) {
                        int position = ((NotificationsAdapter.NotificationViewHolder) value).getPosition();
                        // The holder's position must index the same list the adapter keeps in
                        // items, or a different notification is passed.
                        callback.invoke(adapter.items[position]);
                    }
                }
                break;
            default:
                throw null;
        }
    }



    /**
     * Fixed at construction: 0 for the deny button, 1 for the send button.
     */
    public final int kind;



    public NotificationClickListener(int kind, T item) {
        this.kind = kind;
        this.value = item;
    }

}
