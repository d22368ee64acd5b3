/*
 * Click handler for one dropdown row. It keeps the view holder rather than a fixed position,
 * resolves the holder's adapter position when the click happens, and passes the string at that
 * index of the owning adapter's items to onItemSelected.
 */
package app.filter.dropdown;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ItemClickListener implements View.OnClickListener {

    public final DropdownAdapter.DropdownViewHolder holder;

    public ItemClickListener(DropdownAdapter.DropdownViewHolder holder) {
        this.holder = holder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Nothing happens while holder.getAdapterPosition() is -1; otherwise that value, read at click time,
        // indexes the adapter's current items.
        if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            DropdownAdapter adapter = holder.getOwnerAdapter();
            // If the adapter has no listener yet, the click does nothing.
            Function1<? super String, Unit> callback = adapter.onItemSelected;
            if (callback != null) {
                callback.invoke(adapter.items.get(holder.getAdapterPosition()));
            }
        }
    }
}
