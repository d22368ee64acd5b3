/*
 * RecyclerView adapter that lists companies, showing each company's name and city in a row. A tap
 * hands the tapped CompanyEntity to the onItemClick callback through CompanyClickListener. The
 * owner assigns items and onItemClick. Because items starts as an empty list, no rows appear until
 * a list is assigned.
 */
package app.ui.me;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sydatix.norlavo.R;
import com.sydatix.norlavo.database.entity.CompanyEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;

public final class CompanyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Optional callback; while it is null, taps on rows do nothing.
     */
    public Function1<? super CompanyEntity, Unit> onItemClick;
    /**
     * getItemCount and binding read this list directly, so whoever replaces it must also notify
     * the adapter before the rows refresh.
     */
    public List<CompanyEntity> items = (List) EmptyList.INSTANCE;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new CompanyViewHolder(viewGroup);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // onCreateViewHolder only ever creates CompanyViewHolder, so this check passes for every
        // row this adapter creates.
        if (viewHolder instanceof CompanyViewHolder) {
            CompanyViewHolder holder = (CompanyViewHolder) viewHolder;
            CompanyEntity companyEntity = this.items.get(position);
            holder.descriptionView.setText(companyEntity.getCity());
            holder.nameView.setText(companyEntity.getName());
            // A new listener is attached on each bind. It resolves the row by adapter position at
            // click time rather than keeping the bound position, so a row that has moved still
            // reports the right company.
            holder.itemView.setOnClickListener(new CompanyClickListener(holder));
        }
    }

    public final class CompanyViewHolder extends RecyclerView.ViewHolder {
        public final TextView descriptionView;
        public final TextView nameView;
        // The adapter that created this holder, read by the click listener
        final CompanyAdapter outer;

        public CompanyViewHolder(ViewGroup viewGroup) {
            // attachToRoot is false because RecyclerView adds the row view to the list itself.
            super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_order_certificate, viewGroup, false));
            this.outer = CompanyAdapter.this;
            this.nameView = this.itemView.findViewById(R.id.me_service_name_tv);
            this.descriptionView = this.itemView.findViewById(R.id.me_service_description_tv);
        }
    }
}
