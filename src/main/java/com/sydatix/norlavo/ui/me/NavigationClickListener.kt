/*
 * Maps an action id to the navigation behavior for MeEmptyFragment. The edit action is sent
 * through the fragment's view model, while 0 uses the fragment's nav controller directly.
 */
package com.sydatix.norlavo.ui.me

import android.view.View
import androidx.navigation.fragment.findNavController
import com.sydatix.norlavo.R

// An action of 0 navigates up instead of following a destination action.
class NavigationClickListener(
    private val action: Int,
    private val fragment: MeEmptyFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Any other action id matches no branch, so the click does nothing.
        when (action) {
            R.id.action_meEmptyFragment_to_meEditFragment -> {
                fragment.vm.navigate(action)
            }
            0 -> {
                fragment.findNavController().navigateUp()
            }
        }
    }
}
