/*
 * ViewPager2 adapter with three profile pages whose fragments are built on demand. Position 0
 * gives the application page, 1 gives certificates, and any other position gives the reviews page.
 */
package app.ui.me;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class ProfilePagerAdapter extends FragmentStateAdapter {
    public ProfilePagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @Override
    public int getItemCount() {
        return 3;
    }

    @Override
    public Fragment createFragment(int position) {
        if (position == 0) {
            return new MeApplicationFragment();
        }
        // Position 2 lands here, and so would any position outside 0 to 2.
        if (position != 1) {
            return new MeReviewsFragment();
        }
        return new CertificatesFragment();
    }
}
