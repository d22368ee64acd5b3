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

/**
 * Shows premium offers as cards whose price text and colours are picked from each entity's
 * currency and color strings.
 */
public final class PremiumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Function1<? super PremiumEntity, Unit> onItemClick;
    /**
     * Empty until assigned, so nothing is drawn before data is set.
     */
    public List<PremiumEntity> items = (List) EmptyList.INSTANCE;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i2) {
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
            int i2;
            ConstraintLayout constraintLayout;
            Context context;
            int i3;
            // Currency must not be null, because hashCode is called on it directly.
            String currency = premiumEntity.getCurrency();
            // The hash only narrows the case and equals confirms it. Any currency other than "UAH"
            // or "USD", including a hash collision, uses the euro string.
            switch (currency.hashCode()) {
                case 83772:
                    if (currency.equals("UAH")) {
                        i2 = R.string.vacancies_uah;
                        break;
                    } else {
                        i2 = R.string.vacancies_eur;
                        break;
                    }
                case 84326:
                    if (currency.equals("USD")) {
                        i2 = R.string.vacancies_usd;
                        break;
                    } else {
                        i2 = R.string.vacancies_eur;
                        break;
                    }
                default:
                    i2 = R.string.vacancies_eur;
                    break;
            }
            TextView textView = holder.costView;
            Context context2 = textView.getContext();
            // The price fills the format argument of the chosen string resource.
            textView.setText(context2.getString(i2, new Object[]{Integer.valueOf(premiumEntity.getPrice())}));
            TextView textView2 = holder.descriptionView;
            textView2.setText(premiumEntity.getDescription());
            TextView textView3 = holder.nameView;
            textView3.setText(premiumEntity.getName());
            // Color must not be null either. "pink" selects wave 2 with the premium-2 gradient,
            // "blue" selects wave 1 with the main gradient, and any other value selects wave 3
            // with the premium-3 gradient.
            String color = premiumEntity.getColor();
            int hashCode = color.hashCode();
            if (hashCode == 3441014 && color.equals("pink")) {
                ImageView imageView = holder.waveView;
                imageView.setImageDrawable(imageView.getContext().getDrawable(R.drawable.ic_me_promote_wave_2));
                constraintLayout = holder.backgroundLayout;
                ImageView imageView2 = holder.waveView;
                context = imageView2.getContext();
                i3 = R.drawable.bg_gradient_premium_2;
            } else if (hashCode == 3027034 && color.equals("blue")) {
                ImageView imageView3 = holder.waveView;
                imageView3.setImageDrawable(imageView3.getContext().getDrawable(R.drawable.ic_me_promote_wave_1));
                constraintLayout = holder.backgroundLayout;
                ImageView imageView4 = holder.waveView;
                context = imageView4.getContext();
                i3 = R.drawable.bg_gradient_main;
            } else {
                ImageView imageView5 = holder.waveView;
                imageView5.setImageDrawable(imageView5.getContext().getDrawable(R.drawable.ic_me_promote_wave_3));
                constraintLayout = holder.backgroundLayout;
                ImageView imageView6 = holder.waveView;
                context = imageView6.getContext();
                i3 = R.drawable.bg_gradient_premium_3;
            }
            // One background call serves all three branches; each branch only sets the layout, the
            // context and the drawable id.
            constraintLayout.setBackground(context.getDrawable(i3));
            // A new listener is set per bind, and it resolves the item at click time.
            holder.itemView.setOnClickListener(new PremiumClickListener(holder));
        }
    }

    public final class PremiumViewHolder extends RecyclerView.ViewHolder {
        public final ConstraintLayout backgroundLayout;
        public final TextView costView;
        public final TextView descriptionView;
        public final TextView nameView;
        // The adapter that created this holder, read by the click listener
        final PremiumAdapter outer;
        public final ImageView waveView;

        public PremiumViewHolder(ViewGroup viewGroup) {
            // All five views are looked up once here, so item_premium must contain every one of
            // these ids.
            super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_premium, viewGroup, false));
            this.outer = PremiumAdapter.this;
            View view = this.itemView;
            this.backgroundLayout = (ConstraintLayout) view.findViewById(R.id.me_premium_card_bg_consl);
            View view2 = this.itemView;
            this.waveView = (ImageView) view2.findViewById(R.id.me_premium_wave_iv);
            View view3 = this.itemView;
            this.costView = (TextView) view3.findViewById(R.id.me_premium_cost_tv);
            View view4 = this.itemView;
            this.nameView = (TextView) view4.findViewById(R.id.me_premium_name_tv);
            View view5 = this.itemView;
            this.descriptionView = (TextView) view5.findViewById(R.id.me_premium_description_tv);
        }
    }
}
