/*
 * Shows the user's certificates in a list, opens an edit bottom sheet to add or change one, and
 * deletes a row after a swipe and a confirmation dialog. LiveData from CertificatesViewModel feeds
 * the adapter: certificates, pendingCertificates and deletedId each replace or trim its array, and
 * messageEvent shows toasts. A delete runs from the swipe to showDeleteDialog, then to
 * deleteCertificate, and comes back through deletedId to CertificateDeleteObserver. Every
 * certificates emission also asks the parent fragment's MeViewModel to recompute profile
 * completeness, so this fragment must be hosted inside a fragment that owns that view model.
 */
package app.ui.me

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ItemTouchHelper
import app.certificate.edit.CertificateAdapter
import app.certificate.edit.CertificateEditFragment
import app.certificate.edit.CertificatesViewModel
import app.certificate.edit.TrashSwipeCallback
import app.ui.extensions.toast
import app.filter.dropdown.ModalDialog
import com.sydatix.norlavo.R
import com.sydatix.norlavo.database.entity.NorlavoCertificateEntity
import com.sydatix.norlavo.view.LockableRecyclerView
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class CertificatesFragment : Fragment() {
    companion object {
        /**
         * The adapter starts from this index when getNextCertificateIndex returns null.
         */
        const val DEFAULT_INDEX = 0
    }

    private val certificateViewModel by viewModel<CertificatesViewModel>()
    /**
     * This view model is shared with the parent fragment. It is lazy because requireParentFragment
     * only works once the fragment is attached, and it is first read when certificates emit.
     */
    private val meViewModel by lazy { requireParentFragment().getViewModel<MeViewModel>() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        certificateViewModel.fetchCertificates()

        val certificateIndex = certificateViewModel.getNextCertificateIndex()
        // A null index only shows an error toast. The adapter is still built with DEFAULT_INDEX,
        // so the list appears either way.
        if (certificateIndex == null) {
            toast(getString(R.string.me_certificate_error))
        }

        val adapter = CertificateAdapter((certificateIndex ?: DEFAULT_INDEX))
        certificateViewModel.certificates.observe(viewLifecycleOwner, Observer { certificates ->
            if (!adapter.certificates.contentEquals(certificates)) {
                adapter.certificates = certificates
                adapter.notifyDataSetChanged()
            }

            meViewModel.getProfileCompleteness()
        }
        )

        // Pending certificates replace the adapter's array, and the list is redrawn.
        certificateViewModel.pendingCertificates.observe(
            viewLifecycleOwner, CertificateListObserver(adapter)
        )
        // Both clicks open the same sheet under one tag. Without an argument it adds a
        // certificate; with one it edits the given certificate.
        adapter.onAddClick = {
            CertificateEditFragment().show(childFragmentManager, "certificateBottomSheet")
        }
        adapter.onItemClick = { certificate ->
            CertificateEditFragment(certificate).show(childFragmentManager, "certificateBottomSheet")
        }

        // The cast throws ClassCastException if the layout's view with this id is not a
        // LockableRecyclerView.
        val rv = (requireView().findViewById(R.id.me_certificates_rv) as LockableRecyclerView).apply {
            this.adapter = adapter
        }

        // The callback passes on the adapter position of the swiped row.
        val swipeCallback = TrashSwipeCallback({ position -> showDeleteDialog(position, adapter) }, requireContext())
        ItemTouchHelper(swipeCallback).apply {
            attachToRecyclerView(rv)
        }

        // Each emitted string is treated as a certificate id, and the matching row, if listed, is
        // taken out of the adapter.
        certificateViewModel.deletedId.observe(
            viewLifecycleOwner,
            CertificateDeleteObserver(adapter)
        )
        // The answers of the sheet's and the list's requests, a refused delete or save among them.
        certificateViewModel.messageEvent.observe(viewLifecycleOwner) { toast(it) }
    }

    /**
     * The position is read again inside okClickListener, so it indexes adapter.certificates as they
     * are when the user confirms. Cancelling redraws the list, which brings the swiped row back
     * into place.
     */
    private fun showDeleteDialog(position: Int, adapter: CertificateAdapter) {
        ModalDialog.show(
            requireContext(),
            getString(R.string.me_delete_dialog_text, adapter.certificates[position].name),
            getString(R.string.me_delete_dialog_delete),
            okClickListener = { certificateViewModel.deleteCertificate(adapter.certificates[position].id) },
            cancelClickListener = { adapter.notifyDataSetChanged() }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_me_certificates_page, container, false)
    }

    private class CertificateListObserver(private val adapter: CertificateAdapter) :
        Observer<Array<NorlavoCertificateEntity>> {
        /**
         * Unlike the certificates observer, this one replaces and redraws without an equality
         * check or a completeness request.
         */
        override fun onChanged(certificates: Array<NorlavoCertificateEntity>) {
            adapter.certificates = certificates
            adapter.notifyDataSetChanged()
        }
    }

    private class CertificateDeleteObserver(private val adapter: CertificateAdapter) :
        Observer<String> {
        override fun onChanged(certificateId: String) {
            // find returns the first row with that id, or null, and indexOf(null) gives -1. For
            // example, ids [a, b, c] and "b" give position 1 and leave [a, c].
            val removedItemPosition =
                adapter.certificates.indexOf(adapter.certificates.find { it.id == certificateId })
            if (removedItemPosition == -1) return
            val certificates = adapter.certificates.toMutableList()
                .apply { removeAt(removedItemPosition) }
            // Only the removed row is notified, so the list animates that one removal instead of
            // redrawing everything.
            adapter.notifyItemRemoved(removedItemPosition)
            adapter.certificates = certificates.toTypedArray()
        }
    }
}
