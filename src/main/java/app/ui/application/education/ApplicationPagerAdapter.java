/*
 * Supplies ViewPager2 with the seven pages of the application form as fragments, one new instance
 * per request. FragmentStateAdapter calls createFragment only for a position whose fragment it
 * doesn't already hold, so a page's state lives in the fragments it keeps, not here. Page order is
 * fixed by the switch below.
 */
package app.ui.application.education;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Pager adapter for the seven application pages. Every call creates a new fragment instance.
 */
public final class ApplicationPagerAdapter extends FragmentStateAdapter {
    @Override
    public Fragment createFragment(int position) {
        Fragment fragment = null;
        // The case order fixes the page order. Inserting a page means renumbering the cases and
        // raising getItemCount.
        switch (position) {
            case 0:
                fragment = new ApplicationInfoFragment();
                break;
            case 1:
                fragment = new ApplicationPhysicalStateFragment();
                break;
            case 2:
                fragment = new ApplicationEducationFragment();
                break;
            case 3:
                fragment = new SeaGoingExperienceFragment();
                break;
            case 4:
                fragment = new CrewAgencyFragment();
                break;
            case 5:
                fragment = new ApplicationAdditionalInfoFragment();
                break;
            // Position 6, and any position outside 0..5, falls through to the photo page.
            default:
                fragment = new ApplicationPhotoFragment();
        }
        return fragment;
    }

    @Override
    public int getItemCount() {
        // This must match the switch: with 7, positions run 0..6, and 6 reaches the default photo
        // page.
        return 7;
    }

    /**
     * FragmentStateAdapter uses the fragment manager to add and remove page fragments, and the
     * lifecycle to time those changes.
     */
    public ApplicationPagerAdapter(FragmentManager fm, Lifecycle lifecycle) {
        super(fm, lifecycle);
        // These null checks run only after super has already received both values.
        Intrinsics.checkNotNullParameter(fm, "fm");
        Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
    }
}
