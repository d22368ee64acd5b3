/*
 * Click listener for a premium row that passes the adapter item at the holder's current position
 * to the adapter's onItemClick, and does nothing when that callback is unset.
 */
package app.ui.me;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;

public final class PremiumClickListener implements View.OnClickListener {
    public final PremiumAdapter.PremiumViewHolder holder;

    public PremiumClickListener(PremiumAdapter.PremiumViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        Function1 onItemClick;
        // NO_POSITION means the row is not bound to an item, so the click is dropped rather than
        // indexing items with -1.
        if (this.holder.getAdapterPosition() != RecyclerView.NO_POSITION && (onItemClick = this.holder.outer.onItemClick) != null) {
            int adapterPosition = this.holder.getAdapterPosition();
            onItemClick.invoke(this.holder.outer.items.get(adapterPosition));
        }
    }
}
