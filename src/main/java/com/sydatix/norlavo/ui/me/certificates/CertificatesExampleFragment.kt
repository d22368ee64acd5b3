/*
 * Shows a certificate example image full screen, using the fullscreen image layout that also
 * carries a trash icon and an expiry label. The navigation argument supplies an example whose
 * createAuthUrl result Glide loads into the image view. The default certificate drawable shows
 * both while loading and on error. The toolbar's navigation button goes back up, and tapping the
 * image toggles the toolbar.
 */
package com.sydatix.norlavo.ui.me.certificates

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.sydatix.norlavo.ui.me.certificates.createAuthUrl
import app.certificate.edit.CertificatesExampleFragmentArgs
import app.ui.extensions.gone
import app.ui.extensions.visible
import com.bumptech.glide.Glide
import com.sydatix.norlavo.R

class CertificatesExampleFragment :  Fragment() {
    private val args by navArgs<CertificatesExampleFragmentArgs>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_image_fullscreen, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The colour is written to the activity's window, not to this fragment's view, so it stays
        // in effect after this screen until something else sets it.
        requireActivity().window.statusBarColor =
            ContextCompat.getColor(requireContext(), R.color.image_fullscreen_bg)
        // The shared layout includes delete and expiry views that an example has no use for, so
        // both are hidden before the image loads.
        requireView().findViewById<ImageView>(R.id.image_trash_iv).gone()
        requireView().findViewById<TextView>(R.id.image_expires_tv).gone()

        val url = args.example.createAuthUrl(requireContext())
        Glide.with(requireContext())
            .load(url)
            .placeholder(R.drawable.ic_me_certificate_default)
            .error(R.drawable.ic_me_certificate_default)
            .into(requireView().findViewById(R.id.image_iv))
        requireView().findViewById<Toolbar>(R.id.image_tb).apply {
            setNavigationOnClickListener { findNavController().navigateUp() }
        }

        // Tapping the image shows or hides the toolbar
        requireView().findViewById<ImageView>(R.id.image_iv).apply {
            setOnClickListener {
                // The toolbar's current isVisible state decides the next one, so each tap flips
                // it.
                if (requireView().findViewById<Toolbar>(R.id.image_tb).isVisible) {
                    requireView().findViewById<Toolbar>(R.id.image_tb).gone()
                } else {
                    requireView().findViewById<Toolbar>(R.id.image_tb).visible()
                }
            }
        }
    }
}
