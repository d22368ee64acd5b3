package app.certificate.edit

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.getViewModel

class ViewModelSupplier(
    private val owner: Fragment
) : () -> CertificatesViewModel {
    /**
     * Koin resolves the view model for this fragment; through lazy this happens on first use.
     */
    override fun invoke(): CertificatesViewModel = owner.getViewModel(CertificatesViewModel::class, null, null)
}
