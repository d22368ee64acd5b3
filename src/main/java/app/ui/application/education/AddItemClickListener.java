/*
 * Forwards a click on the list's add row to the adapter's optional add callback. The callback is
 * read at click time, so one set after the row was bound still takes effect.
 */
package app.ui.application.education;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AddItemClickListener implements View.OnClickListener {
    public final NorlavoListAdapter.AddNorlavoViewHolder holder;

    public AddItemClickListener(NorlavoListAdapter.AddNorlavoViewHolder holder) {
        super();
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        // The add callback is optional. With none set, the click does nothing, and its result is
        // ignored.
        Function0<Unit> onAddClick = holder.getListAdapter().getOnAddClick();
        if (onAddClick != null) {
            onAddClick.invoke();
        }

    }
}
