/*
 * A bottom sheet that lists the premium offers held by the parent fragment's MeViewModel and opens
 * a premium screen for the one tapped. onCreateDialog hides the keyboard and sets the sheet to
 * open fully expanded. onViewCreated wires the list: each premiumList emission replaces the
 * adapter's items and shows either the list or an empty-state text. A tap serializes the chosen
 * premium to JSON with Gson and navigates with it as an argument. The parent fragment must own
 * MeViewModel.
 */
package app.ui.me

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.ui.extensions.hideKeyboard
import app.ui.extensions.gone
import app.ui.extensions.visible
import app.filter.dropdown.EdgeSpacingDecoration
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.sydatix.norlavo.R
import org.koin.androidx.viewmodel.ext.android.getViewModel

class PromoteApplicationFragment : BottomSheetDialogFragment() {
    /**
     * Lazy, because the parent fragment can only be resolved after the fragment is attached.
     */
    private val viewModel by lazy { requireParentFragment().getViewModel<MeViewModel>() }
    /**
     * This field is set in onCreateDialog; reading it earlier throws.
     */
    private lateinit var dialog: BottomSheetDialog

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        hideKeyboard(requireActivity())
        dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // With skipCollapsed, dragging down hides the sheet instead of leaving it half open. The
        // expanded state makes it open at full height.
        dialog.behavior.skipCollapsed = true
        dialog.behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val adapter = PremiumAdapter()
        (requireView().findViewById(R.id.me_promote_application_rv) as RecyclerView).apply {
            this.adapter = adapter
        }
        viewModel.premiumList.observe(
            viewLifecycleOwner, {
                adapter.items = it

                // Exactly one of the list and the empty text is visible: the text for an empty
                // list, the list otherwise.
                if (it.isEmpty()) {
                    requireView().findViewById<RecyclerView>(R.id.me_promote_application_rv).gone()
                    requireView().findViewById<TextView>(R.id.me_promote_application_empty_tv)
                        .visible()
                } else {
                    requireView().findViewById<TextView>(R.id.me_promote_application_empty_tv).gone()
                    requireView().findViewById<RecyclerView>(R.id.me_promote_application_rv)
                        .visible()
                }
            }
        )
        adapter.onItemClick = { premium ->
            val args = Bundle().apply {
                // The premium travels as a JSON string under the "premium" key, so the destination
                // has to read it back from that key.
                val jsonPremium = Gson().toJson(premium)
                putString("premium", jsonPremium)
            }

            findNavController().navigate(
                R.id.action_meFragment_to_mePremiumFragment,
                args
            )
        }
        // getDimension returns pixels as a float, and toInt truncates it for the spacing
        // decoration.
        requireView().findViewById<RecyclerView>(R.id.me_promote_application_rv)
            .addItemDecoration(
                EdgeSpacingDecoration(
                    resources.getDimension(R.dimen.me_premium_item_margin).toInt()
                )
            )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_me_promote_application, container, false)
    }
}
