/*
 * Shows one review image full screen and lets the user delete it. The review arrives as a JSON
 * string in the navigation arguments. It is parsed into a Review, and its src is turned into an
 * authorized URL that Glide loads, with a default drawable as placeholder and on error. Tapping
 * the trash icon opens a confirmation dialog whose action calls the view model's delete with the
 * review id. The fragment then observes the view model's deleted LiveData and navigates up once it
 * reports true.
 */
package com.sydatix.norlavo.ui.me.reviews

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.reviews.ReviewImageArgs
import app.reviews.ReviewsViewModel
import app.network.auth.NorlavoApiClient
import app.ui.extensions.gone
import app.ui.extensions.visible
import app.filter.dropdown.ModalDialog
import com.bumptech.glide.Glide
import com.sydatix.norlavo.R
import com.sydatix.norlavo.network.data.Review
import com.google.gson.Gson
import org.koin.androidx.viewmodel.ext.android.getViewModel
import androidx.navigation.fragment.NavHostFragment

class ReviewsImageFragment : Fragment() {

    /**
     * Resolved through Koin on first use; no lock is taken, which holds up because it is only
     * touched from lifecycle callbacks and listeners on the main thread.
     */
    private val imageViewModel: ReviewsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(ReviewsViewModel::class, null, null)
    }
    private val navArgs by navArgs<ReviewImageArgs>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_image_fullscreen, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireActivity().window.statusBarColor = ContextCompat.getColor(requireContext(), R.color.image_fullscreen_bg)
        // The expiry label from the shared full-screen layout has no meaning for a review image,
        // so it is hidden.
        requireView().findViewById<TextView>(R.id.image_expires_tv).gone()

        val review = Gson().fromJson(navArgs.review, Review::class.java)
        val url = NorlavoApiClient.createAuthUrl(review.src, requireContext())

        requireView().findViewById<ImageView>(R.id.image_trash_iv).setOnClickListener{
            ModalDialog.show(requireContext(),
                getString(R.string.me_review_delete_dialog_text),
                getString(R.string.me_delete_dialog_delete),
                {
                    imageViewModel.delete(review.id)
                }
            )
        }

        Glide.with(requireContext())
            .load(url)
            .placeholder(R.drawable.ic_me_certificate_default)
            .error(R.drawable.ic_me_certificate_default)
            .into(requireView().findViewById<ImageView>(R.id.image_iv))

        requireView().findViewById<Toolbar>(R.id.image_tb).setNavigationOnClickListener { NavHostFragment.findNavController(this).navigateUp() }
        // Tapping the image toggles the toolbar between visible and gone.
        requireView().findViewById<ImageView>(R.id.image_iv).setOnClickListener{
            val toolbar = requireView().findViewById<Toolbar>(R.id.image_tb)
            if (toolbar.visibility == View.VISIBLE) toolbar.gone() else toolbar.visible()
        }

        // Observed with the view lifecycle, so updates stop when the view is destroyed; a false
        // value leaves the screen in place.
        imageViewModel.deleted.observe(viewLifecycleOwner) { deleted ->
            if (deleted) { NavHostFragment.findNavController(this).navigateUp() }
        }
    }
}
