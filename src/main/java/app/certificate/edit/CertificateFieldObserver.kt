/*
 * Shows values from the certificate view model's LiveData on the sheet's views, picked by the view
 * id it was built with. For each text input the value becomes that input's error, and a null
 * clears it. A non-null image error puts an error drawable in the image view, and the example
 * block is shown or hidden depending on whether its value is null. The owner must be a
 * CertificateEditFragment whose view exists, because views are found through its findViewCached,
 * and any id not listed throws.
 */
package app.certificate.edit

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.ui.extensions.gone
import app.ui.extensions.visible
import com.google.android.material.textfield.TextInputLayout
import com.sydatix.norlavo.R

/**
 * T is generic, but every branch reads the value as a String?.
 */
class CertificateFieldObserver<T>(
    private val id: Int,
    private val owner: Any
) : Observer<T> {
    override fun onChanged(t: T) {
        when (id) {
            R.id.me_certificate_category_til -> {
                // The bare cast checks the type, throwing ClassCastException for anything that is
                // not a string or null, and smart-casts t for setError.
                t as String?
                (owner as CertificateEditFragment).findViewCached(R.id.me_certificate_category_til).let {
                    (it as TextInputLayout).setError(t)
                }
            }
            R.id.me_certificate_expires_at_til -> {
                t as String?
                (owner as CertificateEditFragment).findViewCached(R.id.me_certificate_expires_at_til).let {
                    (it as TextInputLayout).setError(t)
                }
            }
            R.id.me_certificate_number_til -> {
                t as String?
                (owner as CertificateEditFragment).findViewCached(R.id.me_certificate_number_til).let {
                    (it as TextInputLayout).setError(t)
                }
            }
            R.id.me_certificate_place_til -> {
                t as String?
                (owner as CertificateEditFragment).findViewCached(R.id.me_certificate_place_til).let {
                    (it as TextInputLayout).setError(t)
                }
            }
            R.id.me_certificate_name_til -> {
                t as String?
                (owner as CertificateEditFragment).findViewCached(R.id.me_certificate_name_til).let {
                    (it as TextInputLayout).setError(t)
                }
            }
            R.id.me_certificate_src_iv -> {
                // A null value leaves the current drawable unchanged.
                if (t as String? != null)
                    (owner as CertificateEditFragment).findViewCached(R.id.me_certificate_src_iv).let {
                        (it as AppCompatImageView).setImageDrawable(
                            ContextCompat.getDrawable(
                                owner.requireContext(),
                                R.drawable.ic_me_certificate_add_photo_error
                            )
                        )
                    }
            }
            R.id.me_certificate_type_til -> {
                t as String?
                (owner as CertificateEditFragment).findViewCached(R.id.me_certificate_type_til).let {
                    (it as TextInputLayout).setError(t)
                }
            }
            R.id.me_certificate_example_cnsl -> {
                // A null example hides the block with gone, so it takes no space in the layout.
                if (t as String? != null) {
                    (owner as CertificateEditFragment).findViewCached(R.id.me_certificate_example_cnsl).let {
                        (it as ConstraintLayout).visible()
                    }
                } else {
                    (owner as CertificateEditFragment).findViewCached(R.id.me_certificate_example_cnsl).let {
                        (it as ConstraintLayout).gone()
                    }
                }
            }
            else -> throw NullPointerException()
        }
    }
}
