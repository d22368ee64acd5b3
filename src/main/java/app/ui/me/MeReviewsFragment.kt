/*
 * Shows reviews in a three-column grid backed by the parent fragment's ReviewsViewModel, with an
 * add tile that opens image cropping. A cropped image comes back through onActivityResult and is
 * stored by StoreReviewJob in the view model's scope. A tap opens the review's image screen, or
 * toggles its selection in edit mode, and a long press selects the review and changes edit mode.
 * Pages come from the view model: the first when the view is created, and the next whenever the
 * grid reaches its bottom.
 */
package app.ui.me

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.filter.dropdown.HalfSpacingDecoration
import app.reviews.ReviewAdapter
import app.reviews.ReviewsViewModel
import app.reviews.StoreReviewJob
import app.ui.extensions.dpToPx
import app.ui.extensions.toast
import com.google.gson.Gson
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE
import com.sydatix.norlavo.R
import com.sydatix.norlavo.ui.me.reviews.GridLayoutManager
import com.sydatix.norlavo.view.LockableRecyclerView
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel
import timber.log.Timber

class MeReviewsFragment : Fragment() {

    companion object {
        private const val INITIAL_PAGE = 0
    }

    private val viewModel: ReviewsViewModel by lazy { requireParentFragment().getViewModel<ReviewsViewModel>() }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only crop results are handled; a cancelled crop matches neither branch and does nothing.
        if (requestCode == CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            val result = CropImage.getActivityResult(data)
            if (resultCode == RESULT_OK) {
                val resultUri: Uri = result.uri
                viewModel.showMessage("Review was send to server.")
                // Launched in the view model's scope, so storing the review keeps running if this
                // fragment's view goes away.
                viewModel.viewModelScope.launch {
                    StoreReviewJob(viewModel, resultUri).run()
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                val error = result.error
                toast(this, "Error: ${error.message}")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_me_reviews_rv, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val layout = GridLayoutManager(3, RecyclerView.VERTICAL)
        requireView().findViewById<LockableRecyclerView>(R.id.me_reviews_rv).apply {
            layoutManager = layout
            addItemDecoration(HalfSpacingDecoration(dpToPx(3, requireContext())))
            // Padding goes only on the right and bottom edges.
            setPadding(0, 0, resources.getDimension(R.dimen.me_files_padding).toInt(), resources.getDimension(R.dimen.me_files_padding).toInt())
        }
        val adapter = ReviewAdapter().apply {
            setHasStableIds(true)
            // Passing the fragment routes the crop result to this fragment's onActivityResult.
            onAddClick = { CropImage.activity().start(requireActivity(), this@MeReviewsFragment) }
            onReviewClick = { review ->
                if (viewModel.editMode.value!!) {
                    viewModel.toggleSelection(review)
                } else {
                    val reviewJson = Gson().toJson(review.review)
                    viewModel.navigation.value = ActionMeFragmentToReviewsImageFragment(reviewJson)
                }
            }
            onReviewLongClick = { review ->
                viewModel.toggleSelection(review)
                viewModel.setEditMode(null)
            }
        }
        viewModel.editMode.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            // The add tile is hidden while edit mode is on, and the whole grid is rebound to apply
            // the change.
            adapter.hideAddButton = it
            adapter.notifyDataSetChanged()
        })
        requireView().findViewById<LockableRecyclerView>(R.id.me_reviews_rv).adapter = adapter

        viewModel.reviews.observe(viewLifecycleOwner, androidx.lifecycle.Observer { reviews ->
            Timber.d("REVIEWS: %s", reviews)
            // A null value is ignored, so the reviews already shown stay in place.
            reviews?.let {
                adapter.reviews = it
                adapter.notifyDataSetChanged()
            }
        })
        // A new grid starts from the first page again: the reviews may have changed on another screen.
        viewModel.loadReviews()
        requireView().findViewById<LockableRecyclerView>(R.id.me_reviews_rv).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Direction 1 checks downward scrolling, so this fires once the grid can go no
                // lower and asks for the page after the current one, for example page 2 when page
                // is 1.
                if (!recyclerView.canScrollVertically(1)) {
                    Timber.d("BOTTOM")
                    viewModel.loadReviews(viewModel.page + 1)
                }
            }
        })
    }
}
