/*
 * Click handler for a FirstVacancyViewHolder. When the adapter's onVacancyImageClick callback is
 * non-null, it passes that callback the vacancy at the holder's current adapter position and the
 * holder's background image view. It reaches the adapter and its vacancy list through the holder.
 */
package app.vacancies;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.sydatix.norlavo.network.data.Vacancy;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class VacancyClickListener implements View.OnClickListener {
    public final VacancyAdapter.FirstVacancyViewHolder holder;

    public VacancyClickListener(VacancyAdapter.FirstVacancyViewHolder firstVacancyViewHolder) {
        this.holder = firstVacancyViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Taps are ignored while getAdapterPosition() returns -1, so vacancies.get is never called with -1.
        if (this.holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            VacancyAdapter.FirstVacancyViewHolder firstVacancyViewHolder = this.holder;
            VacancyAdapter vacancyAdapter = firstVacancyViewHolder.getAdapter();
            // Without a registered callback the click does nothing.
            Function2 listener = vacancyAdapter.onVacancyImageClick;
            if (listener != null) {
                // Reading the adapter position on each click keeps the lookup in step with the
                // list. After an item is inserted above a row at 0, the same row now reads 1.
                int position = firstVacancyViewHolder.getAdapterPosition();
                Vacancy vacancy = vacancyAdapter.getVacancies().get(position);
                ImageView backgroundImage = this.holder.getBackgroundImage();
                Intrinsics.checkNotNullExpressionValue(backgroundImage, "backgroundImage");
                listener.invoke(vacancy, backgroundImage);
            }
        }
    }
}
