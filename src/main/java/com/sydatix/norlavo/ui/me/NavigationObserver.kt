/*
 * Turns a destination id emitted by the view model into navigation from MeEditFragment: type 0
 * navigates directly, and type 1 first clears the profile screens when heading to login.
 */
package com.sydatix.norlavo.ui.me

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.sydatix.norlavo.R

class NavigationObserver(val type: Int, val fragment: MeEditFragment) : Observer<Int?> {
    override fun onChanged(destination: Int?) {
        when(type) {
            0 -> {
                fragment.findNavController().navigate(destination!!)
            }
            1 -> {
                if (destination == R.id.loginFragment) {
                    // With inclusive set to true, meFragment and everything above it are removed,
                    // so Back from login cannot return to the profile.
                    fragment.findNavController().popBackStack(R.id.meFragment, true)
                }
                fragment.findNavController().navigate(destination!!)
            }
        }
    }
}
