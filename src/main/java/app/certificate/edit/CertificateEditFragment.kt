/*
 * A bottom sheet that shows, edits, creates or deletes one certificate, using a view model it
 * shares with its parent fragment. onViewCreated does all the wiring in one pass: it adds a
 * full-size preloader, chooses read-only, editable or new mode from the certificate, fills the
 * inputs and hooks LiveData observers to dropdowns, field errors, dismissal and navigation. Clicks
 * are handled by CertificateClickListener and errors by CertificateFieldObserver, and both look up
 * views through findViewCached. Images come back from the crop activity in onActivityResult and
 * are kept until the save button sends them with the form.
 */
package app.certificate.edit

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import app.network.auth.NorlavoApiClient
import app.filter.dropdown.ModalDialog
import app.filter.dropdown.PreloaderView
import app.ui.extensions.getEditTextValue
import app.ui.extensions.gone
import app.ui.extensions.getInputText
import app.ui.extensions.setSafeOnClickListener
import app.ui.extensions.visible
import app.ui.extensions.toast
import app.ui.extensions.toDisplayDate
import app.ui.extensions.toServerDate
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.theartofdev.edmodo.cropper.CropImage
import com.sydatix.norlavo.R
import com.sydatix.norlavo.database.entity.NorlavoCertificateEntity
import kotlinx.android.synthetic.main.fragment_certificate.*
import timber.log.Timber

/**
 * Bottom sheet for one certificate. A null certificate means a new one is being added; otherwise
 * the given one is shown, either editable or read-only. It is kept in the arguments (as JSON), so
 * the sheet the system builds again (a rotation, a restored process) shows the same one.
 */
class CertificateEditFragment(certificate: NorlavoCertificateEntity? = null) :
    BottomSheetDialogFragment() {

    /**
     * Arguments are set only for a non-null certificate, so for a new one the lazy property below
     * finds no entry and yields null.
     */
    init {
        if (certificate != null) arguments = Bundle().apply { putString(CERTIFICATE, Gson().toJson(certificate)) }
    }

    /**
     * Computed once, on first read, from the arguments rather than the constructor value, so Gson
     * builds a new object that is not the instance passed in; the lazy holder is not guarded
     * against concurrent readers.
     */
    val certificate: NorlavoCertificateEntity? by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString(CERTIFICATE)?.let { Gson().fromJson(it, NorlavoCertificateEntity::class.java) }
    }

    private lateinit var dialog: BottomSheetDialog;
    /**
     * ViewModelSupplier resolves the view model from the parent fragment, so the sheet and its
     * parent share state and no parent means requireParentFragment throws on first use.
     */
    val viewModel: CertificatesViewModel by lazy(LazyThreadSafetyMode.NONE, ViewModelSupplier(this))

    private var certificateImageUri: Uri? = null

    /**
     * The dialog is kept because onViewCreated, which runs after this, needs it for
     * setCanceledOnTouchOutside and the sheet behavior.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        return dialog
    }

    /**
     * Keyed by view id; it is cleared in onDestroyView so views of a destroyed layout are never
     * returned after the view is recreated.
     */
    private var viewCache: HashMap<Int, View?>? = null
    fun findViewCached(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap<Int, View?>()
        }

        // try cache first
        var view: View? = viewCache!![id]
        // A cached null does not count as a hit, so an id that was not found is looked up again on
        // the next call.
        if (view != null)
            return view

        // find view and cache
        view = (this.view ?: return null).findViewById(id)
        viewCache!![id] = view

        return view
    }

    /**
     * Clearing the cache drops references to views of the old layout.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewCache?.clear()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_certificate, container, false)
    }

    /**
     * prepare runs first, before any LiveData of the shared view model is read or observed here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.prepare()

        val constraintSet = ConstraintSet()
        val preloaderView = PreloaderView(
            requireContext(),
            layoutResource = R.layout.bottom_sheet_preloader_layout
        )
        preloaderView.layoutParams =
            ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            )
        // ConstraintSet addresses views by id, so the preloader needs one before it can be
        // connected.
        preloaderView.id = View.generateViewId()
        // With MATCH_CONSTRAINT both sizes come from the four connections below, so the preloader
        // spans the whole layout.
        preloaderView.layoutParams =
            ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
            )
        me_certificate_cnsl.addView(preloaderView)
        // Cloning after addView copies the current constraints of every child, so applyTo keeps
        // the existing children as they were and only the preloader gains new ones.
        constraintSet.clone(me_certificate_cnsl)

        constraintSet.connect(
            preloaderView.id, ConstraintSet.TOP,
            me_certificate_cnsl.id, ConstraintSet.TOP
        )
        constraintSet.connect(
            preloaderView.id, ConstraintSet.BOTTOM,
            me_certificate_cnsl.id, ConstraintSet.BOTTOM
        )
        constraintSet.connect(
            preloaderView.id, ConstraintSet.LEFT,
            me_certificate_cnsl.id, ConstraintSet.LEFT
        )
        constraintSet.connect(
            preloaderView.id, ConstraintSet.RIGHT,
            me_certificate_cnsl.id, ConstraintSet.RIGHT
        )

        constraintSet.applyTo(me_certificate_cnsl)

        if (certificate != null) {
            // Set dialog focusable and don't close it when click outside.
            me_certificate_cnsl.isFocusableInTouchMode = true
            dialog.setCanceledOnTouchOutside(false)
            // Whenever the autofill data reports loaded, the example is looked up again by the
            // certificate's name.
            viewModel.autofillLoaded.observe(viewLifecycleOwner) { viewModel.fillExample(certificate!!.name) }
        }

        // Opens the sheet fully instead of at its peek height.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED

        viewModel.fillCertificatesAutofillFields()
        viewModel.fillCategoryAutofillFields()

        // The preloader is visible exactly while loadingState emits true.
        viewModel.loadingState.observe(viewLifecycleOwner, VisibilityObserver(preloaderView))

        if (certificate != null) {
            // Editable only when created_at equals updated_at and the type differs from the custom
            // type index; for example type 2 with index 5 and equal timestamps is editable, while
            // a certificate of type 5 goes to the read-only branch.
            if (certificate!!.created_at == certificate!!.updated_at
                && certificate!!.type != viewModel.getNextCertificateIndex()
            ) {
                // Editable certificate: a click on the image lets the user pick a new one.
                me_certificate_src_iv.setOnClickListener(
                    CertificateClickListener(CertificateClickListener.PICK_IMAGE_CLICK, this)
                )
            } else {
                // Make all fields not enabled.
                me_certificate_number_til.isEnabled = false
                me_certificate_place_til.isEnabled = false
                me_certificate_expires_at_til.isEnabled = false
                me_certificate_type_til.isEnabled = false
                me_certificate_category_til.isEnabled = false
                me_certificate_name_til.isEnabled = false

                // Show certificate's picture in fullsize after click on ImageView.
                if (certificate!!.certificate != null)
                    // Without an image path the read-only image view gets no click listener at
                    // all.
                    me_certificate_src_iv.setOnClickListener(
                        CertificateClickListener(
                            CertificateClickListener.SHOW_IMAGE_CLICK,
                            this
                        )
                    )

                me_certificate_nsv.layoutParams =
                    (me_certificate_nsv.layoutParams as ConstraintLayout.LayoutParams).apply {
                        bottomMargin = ZERO
                    }
            }

            // The same null check in the save listener turns this button into a delete with
            // confirmation.
            if (certificate!!.certificate != null) {
                me_certificate_save_btn.text = getString(R.string.me_delete_dialog_delete)
                me_certificate_save_btn.setBackgroundColor(
                    ContextCompat.getColor(requireContext(), R.color.me_vacancy_selected_indicator)
                )

                // A certificate with an image and no expiry date hides the expiry input.
                if (certificate!!.expires_at == null) {
                    me_certificate_expires_at_til.gone()
                }
            }

            me_certificate_name_tv.text = certificate!!.name

            // Only a non-empty path is loaded; otherwise the image view keeps what the layout
            // gives it.
            if (!certificate!!.certificate.isNullOrEmpty()) {
                val certificateGlideUrl =
                    NorlavoApiClient.createAuthUrl(certificate!!.certificate, requireContext())

                // The path becomes an authenticated URL before Glide loads it.
                Glide.with(requireContext())
                    .load(certificateGlideUrl)
                    .placeholder(R.drawable.ic_me_certificate_default)
                    .error(R.drawable.ic_me_certificate_default)
                    .signature(ObjectKey(certificate!!.updated_at))
                    .into(me_certificate_src_iv)
            }

            me_certificate_number_et.setText(certificate!!.number)
            me_certificate_place_et.setText(certificate!!.place_of_issue)
            // A null expiry date gives an empty input.
            me_certificate_expires_at_et.setText(certificate!!.expires_at?.toDisplayDate())

            // Looks up the example at once as well, without waiting for the autofill signal above.
            viewModel.fillExample(certificate!!.name)
        } else {
            // These three inputs are made visible only for a new certificate and for a custom-type
            // one below.
            me_certificate_type_til.visible()
            me_certificate_category_til.visible()
            me_certificate_name_til.visible()

            // Creating a certificate always lets a click on the image start the crop activity.
            me_certificate_src_iv.setOnClickListener(
                CertificateClickListener(CertificateClickListener.TAKE_IMAGE_CLICK, this)
            )
        }

        me_certificate_example_cnsl.setOnClickListener(
            CertificateClickListener(CertificateClickListener.EXAMPLE_CLICK, this)
        )

        // The example block is shown while exampleValue holds a string and hidden when it is null.
        viewModel.exampleValue.observe(viewLifecycleOwner, CertificateFieldObserver<String?>(R.id.me_certificate_example_cnsl, this))

        // Fall back to type 0 when the custom type id is not available.
        val currentTypeIndex = when (val customTypeId = viewModel.getNextCertificateIndex()) {
            null -> {
                // The user is told about the missing custom type, and the form keeps working with
                // 0.
                toast(getString(R.string.me_certificate_error))
                0
            }
            else -> {
                customTypeId
            }
        }

        // Custom-type certificate: its type, category and name are copied into the inputs. Types
        // are 1-based and the array is 0-based, so type 3 reads element 2. This needs the type
        // list loaded; a certificate stored without a category leaves the category input empty.
        if (certificate?.type == currentTypeIndex) {
            me_certificate_type_dropdown.setText(viewModel.autofillCertificateFields.value!![certificate!!.type - 1])
            val categoryId = certificate!!.category
            me_certificate_category_dropdown.setText(
                viewModel.categoryFieldList.firstOrNull { it.id == categoryId }?.name
            )
            me_certificate_name_et.setText(certificate!!.name)
            me_certificate_type_til.visible()
            me_certificate_category_til.visible()
            me_certificate_name_til.visible()
        }

        // Runs each time the type list emits, while the view lifecycle is at least started.
        viewModel.autofillCertificateFields.observe(viewLifecycleOwner, object : Observer<Array<String>> {
            override fun onChanged(t: Array<String>) {
                Timber.d("certificates it: ${t.toList()}, size: ${t.size}")
                // The adapter uses the array as it is, so the dropdown order follows the view
                // model's order.
                val adapter = ArrayAdapter<String>(
                    requireContext(),
                    R.layout.item_dropdown_popup_menu,
                    t
                )
                (findViewCached(R.id.me_certificate_type_dropdown) as AutoCompleteTextView).setAdapter(adapter)
                (findViewCached(R.id.me_certificate_type_dropdown) as AutoCompleteTextView).setText(
                    t[t.lastIndex],
                    false
                )

                (findViewCached(R.id.me_certificate_type_dropdown) as AutoCompleteTextView).setOnItemClickListener(
                    CertificateCategoryItemClickListener(CategoriesHandler(this@CertificateEditFragment), t)
                )
            }
        })

        // Categories only get an adapter; nothing is preselected.
        viewModel.autofillCategoryFields.observe(viewLifecycleOwner, object : Observer<Array<String>> {
            override fun onChanged(t: Array<String>) {
                Timber.d("certificates categories it: ${t.toList()}, size: ${t.size}")
                val adapter = ArrayAdapter<String>(
                    requireContext(),
                    R.layout.item_dropdown_popup_menu,
                    t
                )
                (findViewCached(R.id.me_certificate_category_dropdown) as AutoCompleteTextView).setAdapter(
                    adapter
                )
            }
        })

        // An existing certificate with an image asks to confirm deletion. One without an image is
        // updated and keeps its original type, name and category, whose inputs are hidden or
        // disabled. A new one takes its type from the dropdown text.
        // Dates are converted from display to server format.
        me_certificate_save_btn.setSafeOnClickListener {
            if (certificate != null) {
                if (certificate!!.certificate != null) {
                    // Deletion happens only when the dialog's OK runs CertificateDeleteLambda with
                    // this sheet.
                    ModalDialog.show(
                        requireContext(),
                        message = getString(
                            R.string.me_delete_dialog_text,
                            certificate!!.name
                        ),
                        actionButtonText = getString(R.string.me_delete_dialog_delete),
                        okClickListener = CertificateDeleteLambda(this)
                    )
                } else {
                    // Save changes to the existing certificate.
                    viewModel.updateCertificate(
                        id = certificate!!.id,
                        type = certificate!!.type,
                        name = certificate!!.name,
                        category = viewModel.categoryFieldList.find { it.id == certificate!!.category }?.name.orEmpty(),
                        number = me_certificate_number_til.getInputText(),
                        imageUri = certificateImageUri,
                        place_of_issue = me_certificate_place_til.getInputText(),
                        expires_at = me_certificate_expires_at_til.getInputText().toServerDate()
                    )
                }
            } else {
                // Save a new certificate.
                viewModel.storeCertificate(
                    type = me_certificate_type_dropdown.getEditTextValue(),
                    name = me_certificate_name_til.getInputText(),
                    category = me_certificate_category_til.getInputText(),
                    number = me_certificate_number_til.getInputText(),
                    imageUri = certificateImageUri,
                    place_of_issue = me_certificate_place_til.getInputText(),
                    expires_at = me_certificate_expires_at_til.getInputText().toServerDate()
                )
            }
        }

        // Any emission closes the sheet, whatever its value.
        viewModel.dismissEvent.observe(viewLifecycleOwner) {
            dismiss()
        }

        // Observe errors.
        viewModel.categoryError.observe(viewLifecycleOwner, CertificateFieldObserver<String?>(
            R.id.me_certificate_category_til, this))
        // Each error LiveData is routed to its field by id; a null value clears that field's
        // error.
        viewModel.expiresAtError.observe(viewLifecycleOwner, CertificateFieldObserver<String?>(
            R.id.me_certificate_expires_at_til,
            this
        ))
        viewModel.numberError.observe(viewLifecycleOwner, CertificateFieldObserver<String?>(
            R.id.me_certificate_number_til,
            this
        ))
        viewModel.placeOfIssueError.observe(viewLifecycleOwner, CertificateFieldObserver<String?>(
            R.id.me_certificate_place_til,
            this
        ))
        viewModel.nameError.observe(viewLifecycleOwner, CertificateFieldObserver<String?>(
            R.id.me_certificate_name_til,
            this
        ))
        // For the image a non-null error swaps in an error drawable; a later null leaves it in
        // place.
        viewModel.certificateError.observe(viewLifecycleOwner, CertificateFieldObserver<String?>(
            R.id.me_certificate_src_iv,
            this
        ))
        viewModel.typeError.observe(viewLifecycleOwner, CertificateFieldObserver<String?>(
            R.id.me_certificate_type_til,
            this
        ))

        // The view model's navigation values must be NavDirections, as CertificateClickListener
        // posts; any other type fails the cast.
        viewModel.navigation.observe(viewLifecycleOwner, object : Observer<Any> {
            override fun onChanged(t: Any) {
                val directions = t as NavDirections
                this@CertificateEditFragment.findNavController().navigate(directions)
            }
        })
    }

    /**
     * The crop result reaches this fragment because CertificateClickListener passes it as the
     * start target.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            val result = CropImage.getActivityResult(data)
            // Only when code is ok the image will be set to ImageView.
            if (resultCode == Activity.RESULT_OK) {
                // Kept until the save button sends it with the form.
                certificateImageUri = result.uri
                me_certificate_src_iv.setImageURI(result.uri)
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                val error = result.error
                // The crop library's error message is shown as it is.
                toast("Error: ${error.message}")
            }
        }
    }

    /**
     * Hand this sheet to CertificateCategoryItemClickListener and CertificateDeleteLambda, which
     * read it as `fragment`.
     */
    class CategoriesHandler(@JvmField val fragment: CertificateEditFragment)

    class SaveHandler(@JvmField val fragment: CertificateEditFragment)

    companion object {
        private const val ZERO = 0
        /**
         * Arguments key under which the init block stores and the lazy property reads the
         * certificate's JSON.
         */
        private const val CERTIFICATE = "certificate"
    }
}
