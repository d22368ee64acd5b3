/*
 * Resolves ApplicationViewModel from the parent fragment through Koin, so nested fragments share
 * the parent's instance.
 */
package app.ui.me

import androidx.fragment.app.Fragment
import com.norlavo.app.ui.me.application.ApplicationViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Used as the lazy initializer for applicationViewModel in MeApplicationFragment.
 */
class ApplicationViewModelFactory(private val fragment: Fragment): Function0<ApplicationViewModel> {
    override fun invoke(): ApplicationViewModel {
        // Throws IllegalStateException when the fragment has no parent fragment.
        return fragment.requireParentFragment().getViewModel(ApplicationViewModel::class, null, null)
    }
}
