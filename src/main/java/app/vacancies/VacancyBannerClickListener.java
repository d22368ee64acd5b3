/*
 * Click handler on a VacancyViewHolder row that reports the tapped vacancy together with that
 * row's background image. onClick reaches the adapter through the holder. It acts only when the
 * adapter's onVacancyImageClick callback is set, then invokes that callback with the vacancy at
 * the holder's current adapter position and the holder's background image.
 */
package app.vacancies;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.sydatix.norlavo.network.data.Vacancy;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class VacancyBannerClickListener implements View.OnClickListener {
    public final VacancyAdapter.VacancyViewHolder holder;

    public VacancyBannerClickListener(VacancyAdapter.VacancyViewHolder vacancyViewHolder) {
        this.holder = vacancyViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Taps are ignored while getAdapterPosition() returns -1, so vacancies.get is never called with -1.
        if (this.holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            VacancyAdapter.VacancyViewHolder vacancyViewHolder = this.holder;
            VacancyAdapter vacancyAdapter = vacancyViewHolder.getAdapter();
            // A null callback makes the tap a no-op.
            Function2 listener = vacancyAdapter.onVacancyImageClick;
            if (listener != null) {
                // The position is read at click time, not at bind time, so it follows inserts and
                // removals. If one item is removed above a row that was at 5, the tap fetches
                // index 4.
                int position = vacancyViewHolder.getAdapterPosition();
                Vacancy vacancy = vacancyAdapter.getVacancies().get(position);
                ImageView backgroundImage = this.holder.getBackgroundImage();
                Intrinsics.checkNotNullExpressionValue(backgroundImage, "backgroundImage");
                listener.invoke(vacancy, backgroundImage);
            }
        }
    }
}
