package app.filter.dropdown;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sydatix.norlavo.R;

import app.util.ApiUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collections;
import java.util.List;

/**
 * Lists plain strings, one TextView row each; items starts as Collections.emptyList() and is replaced as a whole,
 * followed by a notify.
 */
public final class DropdownAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Function1<? super String, Unit> onItemSelected;
    public List<String> items = Collections.emptyList();

    public final class DropdownViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;

        public DropdownViewHolder(ViewGroup viewGroup) {
            // Not attached to the parent here, since RecyclerView adds the row view itself.
            super(ApiUtils.inflate(viewGroup, R.layout.item_dropdown_menu, viewGroup, false));
            Intrinsics.checkNotNullParameter(viewGroup, "parent");
            View view = this.itemView;
            Intrinsics.checkNotNullExpressionValue(view, "itemView");
            this.titleView = view.findViewById(R.id.item_dropdown_tv);
        }

        // The adapter that created this holder
        DropdownAdapter getOwnerAdapter() {
            return DropdownAdapter.this;
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Holders of any other type are left unbound.
        if (holder instanceof DropdownAdapter.DropdownViewHolder) {
            DropdownViewHolder adapterHolder = (DropdownViewHolder) holder;
            String name = this.items.get(position);
            // A null entry in items throws here.
            Intrinsics.checkNotNullParameter(name, "name");
            TextView titleView = adapterHolder.titleView;
            Intrinsics.checkNotNullExpressionValue(titleView, "title");
            titleView.setText(name);
            // A new listener is attached on every bind. It does not capture position, so a recycled
            // holder never clicks through to a stale index.
            adapterHolder.itemView.setOnClickListener(new ItemClickListener(adapterHolder));
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        return new DropdownAdapter.DropdownViewHolder(viewGroup);
    }
}
