/*
 * Bottom sheet that lists companies from the MeViewModel owned by the parent fragment and, on a
 * tap, navigates to the certificate order screen with the chosen company passed as JSON.
 * onCreateDialog sets up the sheet before the view exists. onViewCreated then wires the adapter
 * and observes companyList, filling the list and switching between the list and an empty-state
 * text.
 */
package app.ui.me

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.filter.dropdown.EdgeSpacingDecoration
import app.ui.extensions.gone
import app.ui.extensions.hideKeyboard
import app.ui.extensions.visible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.sydatix.norlavo.R
import org.koin.androidx.viewmodel.ext.android.getViewModel

class MeOrderCertificateSheet : BottomSheetDialogFragment() {

    private lateinit var dialog: BottomSheetDialog

    /**
     * Resolved from the parent fragment so the sheet shares its data, which means the sheet has to
     * be shown as a child fragment.
     */
    private val viewModel: MeViewModel by lazy { requireParentFragment().getViewModel<MeViewModel>() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_me_order_certificate_rv, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        hideKeyboard(requireActivity())
        dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Opening expanded and skipping the collapsed state means a downward drag dismisses the
        // sheet instead of leaving it half open.
        dialog.behavior.skipCollapsed = true
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val adapter = CompanyAdapter()
        requireView().findViewById<RecyclerView>(R.id.me_order_certificate_rv).adapter = adapter
        viewModel.companyList.observe(viewLifecycleOwner, Observer {
            adapter.items = it
            adapter.notifyDataSetChanged()
            // After each update, exactly one of the list and the empty text is visible.
            if (it.isEmpty()) {
                gone(requireView().findViewById(R.id.me_order_certificate_rv))
                visible(requireView().findViewById(R.id.me_order_certificate_empty_tv))
            } else {
                gone(requireView().findViewById(R.id.me_order_certificate_empty_tv))
                visible(requireView().findViewById(R.id.me_order_certificate_rv))
            }
        })

        // The company is serialized with Gson so it fits in the navigation Bundle as a string
        // under the key company.
        adapter.onItemClick = {
            findNavController().navigate(
                R.id.action_meFragment_to_meOrderCertificateFragment,
                Bundle().apply { putString("company", Gson().toJson(it)) }
            )
        }

        requireView().findViewById<RecyclerView>(R.id.me_order_certificate_rv).addItemDecoration(
            EdgeSpacingDecoration(resources.getDimension(R.dimen.me_premium_item_margin).toInt())
        )
    }
}
