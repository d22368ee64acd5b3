/*
 * Shows a saved certificate's image full screen in the same layout as the example screen, keeping
 * the expiry label but hiding the trash icon. The certificate arrives as a JSON string and is
 * parsed with Gson into NorlavoCertificateEntity. Its certificate field supplies the URL that
 * Glide loads. The expiry label is filled from expires_at, or hidden when that is null, and
 * tapping the image toggles the toolbar.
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
import app.certificate.edit.CertificatesImageFragmentArgs
import app.ui.extensions.gone
import app.ui.extensions.toDisplayDate
import app.ui.extensions.visible
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.sydatix.norlavo.R
import com.sydatix.norlavo.database.entity.NorlavoCertificateEntity

class CertificatesImageFragment : Fragment() {
    private val args by navArgs<CertificatesImageFragmentArgs>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_image_fullscreen, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireActivity().window.statusBarColor =
            ContextCompat.getColor(requireContext(), R.color.image_fullscreen_bg)
        requireView().findViewById<ImageView>(R.id.image_trash_iv).gone()

        // The certificate is passed as JSON in the navigation arguments
        val certificate = Gson().fromJson(args.certificate, NorlavoCertificateEntity::class.java)
        // The !! makes a parsed entity whose certificate field is null throw a
        // NullPointerException here, before any image loads; Gson leaves a field null when the
        // JSON omits it.
        val url = certificate.certificate!!.createAuthUrl(requireContext())
        // The same default drawable covers both the loading period and a failed load, so on screen
        // a failed URL looks the same as an image still loading.
        Glide.with(requireContext())
            .load(url)
            .placeholder(R.drawable.ic_me_certificate_default)
            .error(R.drawable.ic_me_certificate_default)
            .into(requireView().findViewById(R.id.image_iv))

        requireView().findViewById<Toolbar>(R.id.image_tb).apply {
            setNavigationOnClickListener { findNavController().navigateUp() }
        }

        val expiresAt = certificate.expires_at
        requireView().findViewById<TextView>(R.id.image_expires_tv).apply {
            // A missing expiry hides the label entirely rather than leaving it with empty text.
            if (expiresAt == null) {
                gone()
            } else {
                // toDisplayDate shows the server's date (yyyy-MM-dd, time ignored) as dd.MM.yyyy.
                text = expiresAt.toDisplayDate()
            }
        }
        // Tapping the image shows or hides the toolbar
        requireView().findViewById<ImageView>(R.id.image_iv).apply {
            setOnClickListener {
                if (requireView().findViewById<Toolbar>(R.id.image_tb).isVisible) {
                    requireView().findViewById<Toolbar>(R.id.image_tb).gone()
                } else {
                    requireView().findViewById<Toolbar>(R.id.image_tb).visible()
                }
            }
        }
    }
}
