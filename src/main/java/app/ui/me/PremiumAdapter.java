/*
 * RecyclerView adapter for premium offers. Each row shows a price formatted by currency, a name
 * and a description. It also shows a wave image and a card background, both chosen by the entry's
 * color. A tap passes the entry to onItemClick through PremiumClickListener. items starts empty
 * and is read directly by getItemCount and binding, so the owner must assign it and set the
 * callback.
 */
package app.ui.me;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.sydatix.norlavo.R;
import com.sydatix.norlavo.database.entity.PremiumEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;

public final class PremiumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Optional callback; while it is null, taps on rows do nothing.
     */
    public Function1<? super PremiumEntity, Unit> onItemClick;
    /**
     * Replacing this list does not refresh the rows by itself; the adapter must be notified as
     * well.
     */
    public List<PremiumEntity> items = (List) EmptyList.INSTANCE;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new PremiumViewHolder(viewGroup);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof PremiumViewHolder) {
            PremiumViewHolder holder = (PremiumViewHolder) viewHolder;
            PremiumEntity premiumEntity = this.items.get(position);
            // These locals are filled by the color branches below so that the background is
            // applied once, after the branch.
            int priceFormat;
            ConstraintLayout constraintLayout;
            Context context;
            int background;
            String currency = premiumEntity.getCurrency();
            // Each case pairs a hash test with an equals check, so a different string that happens
            // to share the hash still falls to the euro format.
            switch (currency.hashCode()) {
                case 83772:
                    if (currency.equals("UAH")) {
                        priceFormat = R.string.vacancies_uah;
                        break;
                    } else {
                        priceFormat = R.string.vacancies_eur;
                        break;
                    }
                case 84326:
                    if (currency.equals("USD")) {
                        priceFormat = R.string.vacancies_usd;
                        break;
                    } else {
                        priceFormat = R.string.vacancies_eur;
                        break;
                    }
                // Any currency other than UAH or USD, including EUR or an unknown code, uses the
                // euro format string.
                default:
                    priceFormat = R.string.vacancies_eur;
                    break;
            }
            // The integer price is the format argument. For example, price 50 with currency "USD"
            // formats vacancies_usd with 50.
            holder.costView.setText(holder.costView.getContext().getString(priceFormat, new Object[]{Integer.valueOf(premiumEntity.getPrice())}));
            holder.descriptionView.setText(premiumEntity.getDescription());
            holder.nameView.setText(premiumEntity.getName());
            // As an example, "pink" picks wave 2 with premium gradient 2, and "blue" picks wave 1
            // with the main gradient. Any other value, such as "green", picks wave 3 with premium
            // gradient 3.
            String color = premiumEntity.getColor();
            int hashCode = color.hashCode();
            // The hash comparison is only a quick filter; the equals check must also hold before
            // the pink look is applied.
            if (hashCode == 3441014 && color.equals("pink")) {
                holder.waveView.setImageDrawable(holder.waveView.getContext().getDrawable(R.drawable.ic_me_promote_wave_2));
                constraintLayout = holder.backgroundLayout;
                context = holder.waveView.getContext();
                background = R.drawable.bg_gradient_premium_2;
            } else if (hashCode == 3027034 && color.equals("blue")) {
                holder.waveView.setImageDrawable(holder.waveView.getContext().getDrawable(R.drawable.ic_me_promote_wave_1));
                constraintLayout = holder.backgroundLayout;
                context = holder.waveView.getContext();
                background = R.drawable.bg_gradient_main;
            } else {
                holder.waveView.setImageDrawable(holder.waveView.getContext().getDrawable(R.drawable.ic_me_promote_wave_3));
                constraintLayout = holder.backgroundLayout;
                context = holder.waveView.getContext();
                background = R.drawable.bg_gradient_premium_3;
            }
            // Every bind sets both the wave image and the background, so a recycled row never
            // keeps the previous entry's look.
            constraintLayout.setBackground(context.getDrawable(background));
            // A fresh listener is attached each bind, and it looks the entry up by position only
            // when clicked.
            holder.itemView.setOnClickListener(new PremiumClickListener(holder));
        }
    }

    /**
     * Caches the row's subviews once at creation so that binding skips repeated findViewById
     * lookups.
     */
    public final class PremiumViewHolder extends RecyclerView.ViewHolder {
        public final ConstraintLayout backgroundLayout;
        public final TextView costView;
        public final TextView descriptionView;
        public final TextView nameView;
        // The adapter that created this holder, read by the click listener
        final PremiumAdapter outer;
        public final ImageView waveView;

        public PremiumViewHolder(ViewGroup viewGroup) {
            // attachToRoot is false because RecyclerView attaches the row itself.
            super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_premium, viewGroup, false));
            this.outer = PremiumAdapter.this;
            this.backgroundLayout = this.itemView.findViewById(R.id.me_premium_card_bg_consl);
            this.waveView = this.itemView.findViewById(R.id.me_premium_wave_iv);
            this.costView = this.itemView.findViewById(R.id.me_premium_cost_tv);
            this.nameView = this.itemView.findViewById(R.id.me_premium_name_tv);
            this.descriptionView = this.itemView.findViewById(R.id.me_premium_description_tv);
        }
    }
}
