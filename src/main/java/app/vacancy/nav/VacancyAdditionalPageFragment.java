package app.vacancy.nav;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.sydatix.norlavo.network.data.Vacancy;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows the description of the vacancy passed to the constructor. The vacancy also travels in the
 * arguments (as JSON), so the page the system re-creates through the no-argument constructor after
 * a rotation or a process restore reads it back when its view is made.
 */
public final class VacancyAdditionalPageFragment extends Fragment {
    public Vacancy vacancy;
    public HashMap viewCache;

    public VacancyAdditionalPageFragment() {
    }

    public VacancyAdditionalPageFragment(Vacancy vacancy) {
        Intrinsics.checkNotNullParameter(vacancy, "vacancy");
        this.vacancy = vacancy;
        Bundle arguments = new Bundle();
        arguments.putString("vacancy", new Gson().toJson(vacancy));
        setArguments(arguments);
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            // Emptying the cache makes the next onViewCreated look the description view up again
            // instead of reusing an earlier one.
            hashMap.clear();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(com.sydatix.norlavo.R.layout.fragment_vacancy_additional_page, container, false);
        Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(R.layou…l_page, container, false)");
        return view;
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.vacancy = new Gson().fromJson(requireArguments().getString("vacancy"), Vacancy.class);
        // The cache is created lazily, so it stays null until the first onViewCreated.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // Looks the description view up once and keeps it in the cache
        View descriptionView = (View) this.viewCache.get(Integer.valueOf(com.sydatix.norlavo.R.id.vacancy_additional_page_description_tv));
        if (descriptionView == null) {
            View rootView = getView();
            // When there is no view, descriptionView stays null and nothing is cached, so a later call tries the
            // lookup again.
            if (rootView == null) {
                descriptionView = null;
            } else {
                descriptionView = rootView.findViewById(com.sydatix.norlavo.R.id.vacancy_additional_page_description_tv);
                this.viewCache.put(Integer.valueOf(com.sydatix.norlavo.R.id.vacancy_additional_page_description_tv), descriptionView);
            }
        }
        TextView vacancy_additional_page_description_tv = (TextView) descriptionView;
        Intrinsics.checkNotNullExpressionValue(vacancy_additional_page_description_tv, "vacancy_additional_page_description_tv");
        vacancy_additional_page_description_tv.setText(this.vacancy.getDescription());
    }
}
