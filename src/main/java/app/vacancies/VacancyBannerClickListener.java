package app.vacancies;

import android.view.View;
import android.widget.ImageView;

import com.sydatix.norlavo.network.data.Vacancy;

/**
 * Forwards a tap on a VacancyViewHolder row to the adapter's onVacancyImageClick, along with that
 * row's vacancy and background image.
 */
public final class VacancyBannerClickListener implements View.OnClickListener {
    public final VacancyAdapter.VacancyViewHolder holder;

    public VacancyBannerClickListener(VacancyAdapter.VacancyViewHolder vacancyViewHolder) {
        this.holder = vacancyViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Taps are ignored while e() returns -1, so vacancies.get is never called with -1.
        if (this.holder.e() != -1) {
            VacancyAdapter.VacancyViewHolder vacancyViewHolder = this.holder;
            VacancyAdapter vacancyAdapter = vacancyViewHolder.this$0;
            g.x.b.p_2 listener = vacancyAdapter.onVacancyImageClick;
            if (listener != null) {
                int position = vacancyViewHolder.e();
                Vacancy vacancy = vacancyAdapter.vacancies.get(position);
                ImageView backgroundImage = this.holder.backgroundImage;
                g.x.c.i.d(backgroundImage, "backgroundImage");
                g.s_2 unit = (g.s_2) listener.s(vacancy, backgroundImage);
            }
        }
    }
}
