/*
 * Turns clicks on the certificate sheet into actions; owner must be a CertificateEditFragment,
 * since every branch casts it to one. Show and example clicks put a NavDirections into the shared
 * view model's navigation LiveData, and the fragment's observer performs the navigation. Pick and
 * take clicks start the crop activity with the fragment as the result target, so the crop result
 * reaches that fragment's onActivityResult.
 */
package app.certificate.edit

import android.view.View
import app.ui.me.ActionMeFragmentToCertificatesImageFragment
import app.ui.me.CertificatesExampleAction
import com.google.gson.Gson
import com.theartofdev.edmodo.cropper.CropImage

/**
 * clickType picks one of the constants below. Any other value throws when clicked.
 */
class CertificateClickListener(private val clickType: Int, private val owner: Any) :
    View.OnClickListener {

    companion object {
        const val SHOW_IMAGE_CLICK = 0
        const val PICK_IMAGE_CLICK = 1
        const val TAKE_IMAGE_CLICK = 2
        const val EXAMPLE_CLICK = 3
    }

    override fun onClick(view: View) {
        when (clickType) {
            SHOW_IMAGE_CLICK -> {
                // Open the certificate's picture in full size.
                val certificate = (owner as CertificateEditFragment).certificate!!

                // The whole certificate travels to the image screen as a JSON string in the
                // action's argument.
                owner.viewModel.navigation.value =
                    ActionMeFragmentToCertificatesImageFragment(Gson().toJson(certificate))
            }
            PICK_IMAGE_CLICK -> {
                CropImage.activity().start(
                    (owner as CertificateEditFragment).requireActivity(),
                    owner
                )
            }
            TAKE_IMAGE_CLICK -> {
                // Starts the same crop activity as a pick click.
                CropImage.activity().start(
                    (owner as CertificateEditFragment).requireActivity(),
                    owner
                )
            }
            EXAMPLE_CLICK -> {
                // With no example loaded, the click does nothing.
                if ((owner as CertificateEditFragment).viewModel.exampleValue.value != null) {
                    owner.viewModel.navigation.value =
                        CertificatesExampleAction(
                            owner.viewModel.exampleValue.value!!
                        )
                }
            }
            else -> throw NullPointerException()
        }
    }
}
