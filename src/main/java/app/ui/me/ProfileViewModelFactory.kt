package app.ui.me

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Used as the lazy initializer for profileViewModel in MeApplicationFragment.
 */
class ProfileViewModelFactory(private val fragment: Fragment): Function0<MeViewModel> {
    override fun invoke(): MeViewModel {
        return fragment.requireParentFragment().getViewModel(MeViewModel::class, null, null)
    }
}
