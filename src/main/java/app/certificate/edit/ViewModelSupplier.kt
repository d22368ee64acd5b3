package app.certificate.edit

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.getViewModel

class ViewModelSupplier(
    private val owner: Fragment
) : () -> CertificatesViewModel {
    /**
     * Koin resolves the view model of the fragment that shows this one; through lazy on first use.
     */
    override fun invoke(): CertificatesViewModel = owner.requireParentFragment().getViewModel(CertificatesViewModel::class, null, null)
}
