/*
 * Shows and edits the user's profile, with bindViewModel wiring the view model's LiveData to the
 * form and attaching the handlers from the neighbouring files to its views. Data flows both ways.
 * norlavo, the stored dropdown values, the photo URI and the phone error flow from vm into the
 * views. The save button, dropdown bottom sheets and focus changes read the views and call back
 * into vm. Each handler takes a type number, which picks the field or action it serves. A new
 * photo comes from the cropper activity, is stored in vm.photoUri, and is then displayed by that
 * LiveData's observer.
 */
package com.sydatix.norlavo.ui.me

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.Window
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.callback.BaseFragment
import app.filter.dropdown.DropdownBottomSheet
import app.network.auth.NorlavoApiClient
import app.ui.me.EnglishDropdownListener
import app.ui.me.MeEditEnglishOwner
import app.ui.me.MeEditFleetOwner
import app.ui.me.MeEditPositionOwner
import app.ui.me.FleetDropdownListener
import app.ui.me.MeEditViewModel
import app.ui.me.PositionDropdownListener
import app.ui.extensions.hideKeyboard
import app.ui.extensions.setSafeOnClickListener
import app.ui.extensions.toast
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textfield.TextInputEditText
import com.theartofdev.edmodo.cropper.CropImage
import com.sydatix.norlavo.R

class MeEditFragment(@JvmField val vm: MeEditViewModel) : BaseFragment(R.layout.fragment_me_edit, vm) {

    override fun onResume() {
        super.onResume()
        hideKeyboard(this)
    }

    override fun bindViewModel() {
        val window: Window = requireActivity().window
        // The window belongs to the host activity, so the transparent status bar applies to the
        // whole activity.
        window.statusBarColor = Color.TRANSPARENT

        // Type 0 navigates straight to each destination that vm emits.
        vm.navigationEvent.observe(
            viewLifecycleOwner,
            NavigationObserver(0, this)
        )

        vm.initNorlavoFields()


        val photoView = requireView().findViewById<ShapeableImageView>(R.id.me_edit_photo_iv)
        // Tapping the photo opens the cropper (ClickHandler type 2).
        photoView.setOnClickListener(
            ClickHandler(2, this)
        )
        // Shows the newly cropped local image that onActivityResult stores. The profile icon is
        // shown while the image loads and if loading fails, and the image is cut to a circle.
        vm.photoUri.observe(
            viewLifecycleOwner
        )
        { uri: Uri? ->
            Glide.with(requireContext())
                .load(uri)
                .centerCrop()
                .placeholder(R.drawable.ic_me_profile)
                .error(R.drawable.ic_me_profile)
                .apply(RequestOptions.circleCropTransform())
                .into(requireView().findViewById<ShapeableImageView>(R.id.me_edit_photo_iv))
        }

        // Every error message from vm is shown on the phone field.
        vm.errorMessage.observe(
            viewLifecycleOwner,
            FieldObserver(0, this)
        )

        // Fills the four text fields from the loaded norlavo; when norlavo is null, each field is
        // set to null text.
        vm.norlavo.observe(
            viewLifecycleOwner
        ) {
            requireView().findViewById<TextInputEditText>(R.id.me_edit_first_name_et)
                .setText(it?.first_name)
            requireView().findViewById<TextInputEditText>(R.id.me_edit_second_name_et)
                .setText(it?.last_name)
            requireView().findViewById<TextInputEditText>(R.id.me_edit_phone_et)
                .setText(it?.phone)
            requireView().findViewById<TextInputEditText>(R.id.me_edit_city_et)
                .setText(it?.city)

            // Only a non-blank photo path is loaded from the server; otherwise the photo view
            // keeps its current image.
            if(!it?.photo.isNullOrBlank()) {
                // The check above guarantees that norlavo and its photo are non-null here.
                val photoUrl = NorlavoApiClient.createAuthUrl(it!!.photo!!, requireContext())

                // The cache signature is the updated_at of the current vm.norlavo. When that time
                // changes, Glide loads the image again instead of reusing the cached one for the
                // same URL.
                Glide.with(requireContext())
                    .load(photoUrl)
                    .centerCrop()
                    .placeholder(R.drawable.ic_me_profile)
                    .error(R.drawable.ic_me_profile)
                    .signature(com.bumptech.glide.signature.ObjectKey(vm.norlavo.value?.updated_at ?: ""))
                    .apply(RequestOptions.circleCropTransform())
                    .into(requireView().findViewById<ShapeableImageView>(R.id.me_edit_photo_iv))
            }
        }

        // Type 1 also removes the profile screens from the back stack when the destination is the
        // login screen.
        vm.navigationEvent.observe(
            viewLifecycleOwner,
            NavigationObserver(1, this)
        )

        // These three observers put the stored choices into the dropdowns (FieldObserver types 1
        // to 3).
        vm.initialPosition.observe(
            viewLifecycleOwner,
            FieldObserver(1, this)
        )

        vm.initialFleet.observe(
            viewLifecycleOwner,
            FieldObserver(2, this)
        )

        vm.initialEnglish.observe(
            viewLifecycleOwner,
            FieldObserver(3, this)
        )

        // Opens a bottom sheet of the current position options. toList copies them, and options is
        // null while vm holds none.
        requireView().findViewById<AutoCompleteTextView>(R.id.me_edit_position_dropdown)
            .setSafeOnClickListener {
                val title = resources.getString(R.string.vacancies_position)
                val options = vm.positionOptions.value?.toList()
                val bottomSheet =
                    DropdownBottomSheet(
                        title,
                        options,
                        null,
                    )

                // The chosen item goes to PositionDropdownListener, which is built around an owner
                // wrapping this fragment.
                bottomSheet.onItemSelected = PositionDropdownListener(MeEditPositionOwner(this)) as (String) -> Unit

                // Each sheet uses its own tag in the child fragment manager.
                bottomSheet.show(childFragmentManager, "mePositionBottomSheet")
            }

        // The fleet and English dropdowns follow the same pattern, each with its own options,
        // title, listener and tag.
        requireView().findViewById<AutoCompleteTextView>(R.id.me_edit_fleet_dropdown)
            .setSafeOnClickListener {
                val title = resources.getString(R.string.vacancies_fleet)
                val options = vm.fleetOptions.value?.toList()
                val bottomSheet =
                    DropdownBottomSheet(
                        title,
                        options,
                        null,
                    )

                bottomSheet.onItemSelected = FleetDropdownListener(MeEditFleetOwner(this)) as (String) -> Unit

                bottomSheet.show(childFragmentManager, "meFleetBottomSheet")
            }

        requireView().findViewById<AutoCompleteTextView>(R.id.me_edit_english_dropdown)
            .setSafeOnClickListener {
                val title = resources.getString(R.string.me_english_level)
                val options = vm.englishOptions.value?.toList()
                val bottomSheet =
                    DropdownBottomSheet(
                        title,
                        options,
                        null,
                    )

                bottomSheet.onItemSelected = EnglishDropdownListener(MeEditEnglishOwner(this)) as (String) -> Unit

                bottomSheet.show(childFragmentManager, "meEnglishBottomSheet")
            }

        // Losing focus on any of these four fields checks it for emptiness (FocusHandler types 0
        // to 3).
        requireView().findViewById<TextInputEditText>(R.id.me_edit_first_name_et)
            .onFocusChangeListener = FocusHandler(0, this)
        requireView().findViewById<TextInputEditText>(R.id.me_edit_second_name_et)
            .onFocusChangeListener = FocusHandler(1, this)
        requireView().findViewById<TextInputEditText>(R.id.me_edit_phone_et)
            .onFocusChangeListener = FocusHandler(2, this)
        requireView().findViewById<TextInputEditText>(R.id.me_edit_city_et)
            .onFocusChangeListener = FocusHandler(3, this)

        // Save runs ClickHandler type 0, which validates the form and then stores or updates the
        // profile.
        requireView().findViewById<TextView>(R.id.me_edit_save_btn)
            .setOnClickListener(
                ClickHandler(0, this)
            )

        // Toolbar back goes up without saving.
        requireView().findViewById<Toolbar>(R.id.me_edit_tb)
            .setNavigationOnClickListener(
                ClickHandler(1, this)
            )
    }

    /**
     * The view with this id in the fragment's layout (read by the dropdown listeners), or null
     * while there is no view.
     */
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    /**
     * Only the cropper's request code is handled. On RESULT_OK the cropped URI goes into
     * vm.photoUri, and the observer above displays it. On the cropper's error code, the exception
     * message is toasted. Any other result code, such as a cancellation, changes nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Result of the crop image activity
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            val result = CropImage.getActivityResult(data)
            if (resultCode == RESULT_OK) {
                vm.photoUri.value = result.uri
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                toast("Error: ${result.error.message}")
            }
        }
    }
}
