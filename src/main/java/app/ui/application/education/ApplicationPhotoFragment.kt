/*
 * Lets the user pick, crop and preview an application photo held in a shared application view
 * model. The view model's application data decides whether the upload prompt or a rounded preview
 * is shown. View-model events open the image cropper, and the crop result comes back through
 * onActivityResult, which stores the uri in the view model and previews it. A success event pops
 * this screen off the navigation stack.
 */
package app.ui.application.education

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import app.network.auth.NorlavoApiClient
import app.ui.extensions.dpToPx
import app.ui.extensions.gone
import app.ui.extensions.toast
import app.ui.extensions.visible
import com.norlavo.app.ui.me.application.ApplicationViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.theartofdev.edmodo.cropper.CropImage
import com.sydatix.norlavo.R
import kotlinx.android.synthetic.main.fragment_me_application_photo_page.*
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ApplicationPhotoFragment: Fragment() {
    /**
     * Koin's sharedViewModel scopes this to the host activity, so photoUri set here outlives this
     * fragment and is shared with other fragments of that activity.
     */
    private val viewModel: ApplicationViewModel by sharedViewModel()

    companion object {
        const val DEFAULT_POSITION = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_me_application_photo_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        me_application_photo_upload_iv.setOnClickListener {
            viewModel.onUploadPhotoClick()
        }

        viewModel.applicationLiveData.observe(viewLifecycleOwner, Observer {
            // Throws if applicationLiveData emits null. A null or empty photo shows the upload prompt
            // instead of a preview.
            if (it!!.photo.isNullOrEmpty()) {
                me_application_photo_upload_tv.gone()
                me_application_photo_iv.gone()
                me_application_photo_description_tv.visible()
                me_application_photo_bottom_title_tv.visible()
                me_application_photo_upload_iv.visible()
            } else {
                // The second !! cannot fail because the branch above already caught a null photo;
                // the stored value is passed through createAuthUrl before Glide loads it.
                loadPhoto(NorlavoApiClient.createAuthUrl(it.photo!!, requireContext()))
            }
        })

        // choose a photo
        viewModel.singlePickPhotoEvent.observe(viewLifecycleOwner, Observer {
            // Passing this fragment makes the crop result arrive in this fragment's
            // onActivityResult.
            CropImage.activity().start(requireActivity(), this)
        })

        viewModel.singleSuccessEvent.observe(viewLifecycleOwner, Observer {
            NavHostFragment.findNavController(this).navigateUp()
        })

        // Over a shown preview, tapping the upload text opens the cropper directly, bypassing the
        // view-model event.
        me_application_photo_upload_tv.setOnClickListener {
            CropImage.activity().start(requireActivity(), this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Other request codes are ignored, and a cancelled crop, which is neither OK nor error,
        // changes nothing.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            val result = CropImage.getActivityResult(data)
            if (resultCode == Activity.RESULT_OK) {
                // The preview loads from the local uri at once rather than waiting for
                // applicationLiveData to change.
                viewModel.photoUri.value = result.uri

                loadPhoto(result.uri.toString())
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                toast("Error: ${result.error.message}")
            }
        }
    }

    /**
     * Both callers pass a String. The image is centre-cropped, then given 4dp rounded corners,
     * with the add-photo icon shown while loading and on failure; the visibility flips are the
     * exact inverse of the empty-photo branch.
     */
    private fun loadPhoto(uri: Any) {
        Glide.with(requireContext())
            .load(uri)
            .transform(CenterCrop(), RoundedCorners(4.dpToPx(requireContext())))
            .placeholder(R.drawable.ic_me_application_add_photo)
            .error(R.drawable.ic_me_application_add_photo)
            .into(me_application_photo_iv)

        me_application_photo_upload_tv.visible()
        me_application_photo_iv.visible()
        me_application_photo_description_tv.gone()
        me_application_photo_bottom_title_tv.gone()
        me_application_photo_upload_iv.gone()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
