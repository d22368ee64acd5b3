/*
 * Forwards a click on a list row to the adapter's optional item callback, passing the row's
 * adapter position. The callback is read at click time. getAdapterPosition gives
 * RecyclerView.NO_POSITION (-1) while the row's position is pending, and that value is passed on
 * unchanged.
 */
package app.ui.application.education;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class EditItemClickListener implements View.OnClickListener {
    public final NorlavoListAdapter.NorlavoViewHolder holder;

    public EditItemClickListener(NorlavoListAdapter.NorlavoViewHolder holder) {
        super();
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        // The item callback is optional. When it is set, it receives the adapter position, and its result is
        // discarded.
        Function1 onItemClick = holder.getListAdapter().getOnItemClick();
        if (onItemClick != null) {
            onItemClick.invoke(holder.getAdapterPosition());
        }

    }
}
