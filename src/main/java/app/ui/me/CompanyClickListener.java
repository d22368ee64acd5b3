/*
 * Click listener for a company row that looks up the holder's current adapter position and passes
 * the matching entry of the adapter's items to the adapter's onItemClick callback.
 */
package app.ui.me;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;

public final class CompanyClickListener implements View.OnClickListener {
    public final CompanyAdapter.CompanyViewHolder holder;

    public CompanyClickListener(CompanyAdapter.CompanyViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // NO_POSITION shows up while a row is being removed or is not yet laid out. The click is
        // dropped here because indexing items with -1 would throw.
        if (this.holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            CompanyAdapter adapter = this.holder.outer;
            Function1 onItemClick = adapter.onItemClick;
            if (onItemClick != null) {
                int adapterPosition = this.holder.getAdapterPosition();
                onItemClick.invoke(adapter.items.get(adapterPosition));
            }
        }
    }
}
