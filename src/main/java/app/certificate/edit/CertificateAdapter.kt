/*
 * Shows the user's certificates in a RecyclerView list, followed by one trailing row for adding a
 * certificate. getItemViewType picks the add row or one of two certificate row kinds for each
 * position. onCreateViewHolder inflates the matching holder, and onBindViewHolder fills it from
 * the certificates array, which callers assign directly. Both certificate rows load the image
 * through Glide with an authenticated URL and hide the top divider on the first row. Only the
 * expiring row colours its expiry date by comparing it with the current time, and taps go to the
 * onAddClick and onItemClick callbacks.
 */
package app.certificate.edit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.marginLeft
import androidx.core.view.marginRight
import androidx.recyclerview.widget.RecyclerView
import app.network.auth.NorlavoApiClient
import app.ui.extensions.dpToPx
import app.ui.extensions.toDisplayDate
import app.ui.extensions.gone
import app.ui.extensions.setSafeOnClickListener
import app.ui.extensions.visible
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.sydatix.norlavo.R
import com.sydatix.norlavo.database.entity.NorlavoCertificateEntity
import kotlinx.android.synthetic.main.item_me_add_certificate.view.*
import kotlinx.android.synthetic.main.item_me_certificate.view.*
import java.text.SimpleDateFormat
import java.util.Locale

class CertificateAdapter(private val certificateType: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Fields, not properties, for the Java click handlers (CertificateItemClickLambda, ViewClickHandler …).
    @JvmField
    var onAddClick: (() -> Unit)? = null
    /**
     * Receives the bound certificate when a certificate row is tapped; like onAddClick it is
     * called through ?.invoke, so while it is null a tap does nothing.
     */
    @JvmField
    var onItemClick: ((NorlavoCertificateEntity) -> Unit)? = null
    /**
     * Position i shows certificates[i], and position certificates.size is the add row. Assigning a
     * new array does not notify the RecyclerView, so whoever assigns it must call a notify method
     * afterwards.
     */
    @JvmField
    var certificates: Array<NorlavoCertificateEntity> = emptyArray()

    /**
     * View-type ids returned by getItemViewType and switched on in onCreateViewHolder, where any
     * id other than the add and expiring ones yields a CertificateHolder.
     */
    companion object {
        const val ADD_CERTIFICATE_ITEM = 0
        const val CERTIFICATE_ITEM = 1
        const val EXPIRING_CERTIFICATE_ITEM = 2
    }

    /**
     * Plain certificate row; it inflates the same item_me_certificate layout as
     * ExpiringCertificateHolder and differs only in how onBindViewHolder fills it.
     */
    inner class CertificateHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_me_certificate, parent, false)) {
        val image: ShapeableImageView = itemView.me_certificate_item_iv
        val title: TextView = itemView.me_certificate_item_name_tv
        val expDate: TextView = itemView.me_certificate_item_exp_tv
        val actionBtn: ImageView = itemView.me_certificate_item_action_iv
        val outer: CertificateAdapter get() = this@CertificateAdapter
    }

    inner class ExpiringCertificateHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_me_certificate, parent, false)) {
        val image: ShapeableImageView = itemView.me_certificate_item_iv
        val title: TextView = itemView.me_certificate_item_name_tv
        val expDate: TextView = itemView.me_certificate_item_exp_tv
        val actionBtn: ImageView = itemView.me_certificate_item_action_iv
        @JvmField
        val adapter: CertificateAdapter = this@CertificateAdapter
    }

    /**
     * Trailing add row; only its imageAdd layout gets the tap listener.
     */
    inner class AddCertificateHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_me_add_certificate, parent, false)) {
        val imageAdd: ConstraintLayout = itemView.me_certificate_add_certificate_consl
        val outer: CertificateAdapter get() = this@CertificateAdapter
    }

    /**
     * Example with three certificates: positions 0 to 2 index the array and position 3 equals
     * size, so it is the add row; with an empty array, position 0 is already the add row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == certificates.size) {
            ADD_CERTIFICATE_ITEM
        } else {
            val cert = certificates[position]

            // A certificate gets the plain row only if it was never updated (updated_at equals
            // created_at) and its type differs from certificateType. Every other certificate uses
            // the expiring row.
            if (cert.updated_at == cert.created_at && cert.type != certificateType)  {
                CERTIFICATE_ITEM
            } else {
                EXPIRING_CERTIFICATE_ITEM
            }
        }
    }

    /**
     * One extra slot for the add row, so the count is never below 1.
     */
    override fun getItemCount(): Int {
        return certificates.size + 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ADD_CERTIFICATE_ITEM -> AddCertificateHolder(parent)
            EXPIRING_CERTIFICATE_ITEM -> ExpiringCertificateHolder(parent)
            else -> CertificateHolder(parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AddCertificateHolder) {
            // Sets 16 dp top and bottom margins and keeps the current left and right ones; the
            // cast needs the parent to supply MarginLayoutParams, and reassigning layoutParams
            // makes the view request a new layout.
            val params = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(holder.itemView.marginLeft, 16.dpToPx(holder.itemView.context), holder.itemView.marginRight, 16.dpToPx(holder.itemView.context))
            holder.itemView.layoutParams = params
            // The listener is attached again on every bind and reads onAddClick only at tap time,
            // so a callback assigned later still takes effect.
            holder.imageAdd.setSafeOnClickListener {
                onAddClick?.invoke()
            }
        } else if (holder is CertificateHolder) {
            val certificate = certificates[position]

            // Only a non-empty path is turned into an authenticated URL; otherwise the default
            // drawable is set directly, which also replaces whatever image a recycled holder last
            // showed.
            if (!certificate.certificate.isNullOrEmpty()) {
                val image = NorlavoApiClient.createAuthUrl(certificate.certificate, holder.itemView.context)
                // The default drawable serves both while loading and when the load fails;
                // into(holder.image) also replaces any earlier Glide request on this view.
                Glide.with(holder.itemView.context)
                        .asDrawable()
                        .load(image)
                        .placeholder(R.drawable.ic_me_certificate_default)
                        .error(R.drawable.ic_me_certificate_default)
                        .clone()
                        .into(holder.image)
            } else {
                holder.image.setImageDrawable(holder.image.context.getDrawable(R.drawable.ic_me_certificate_default))
            }

            // Every bind sets the divider explicitly, so a recycled row never keeps the state of
            // the position it showed before.
            if (holder.adapterPosition == 0) {
                holder.itemView.findViewById<View>(R.id.me_first_divider).gone()
            } else {
                holder.itemView.findViewById<View>(R.id.me_first_divider).visible()
            }

            holder.title.text = certificate.name

            // Unlike the image check above, an empty certificate string counts as present here, so
            // such a row shows the expiry text rather than the add button.
            if (certificate.certificate != null) {
                // If expires_at is null, the date text is set to null and shows empty.
                holder.expDate.text = certificate.expires_at?.toDisplayDate()
                holder.expDate.visible()
                holder.actionBtn.gone()
            } else {
                holder.expDate.gone()
                holder.actionBtn.visible()
                holder.actionBtn.setImageDrawable(holder.actionBtn.context.getDrawable(R.drawable.ic_me_certificate_add))
            }

            holder.itemView.setSafeOnClickListener {
                onItemClick?.invoke(certificate)
            }
        } else if (holder is ExpiringCertificateHolder) {
            val certificate = certificates[position]

            if (!certificate.certificate.isNullOrEmpty()) {
                val image = NorlavoApiClient.createAuthUrl(certificate.certificate, holder.itemView.context)
                Glide.with(holder.itemView.context)
                        .asDrawable()
                        .load(image)
                        .placeholder(R.drawable.ic_me_certificate_default)
                        .error(R.drawable.ic_me_certificate_default)
                        .clone()
                        .into(holder.image)
            } else {
                holder.image.setImageDrawable(holder.image.context.getDrawable(R.drawable.ic_me_certificate_default))
            }

            if (holder.adapterPosition == 0) {
                holder.itemView.findViewById<View>(R.id.me_first_divider).gone()
            } else {
                holder.itemView.findViewById<View>(R.id.me_first_divider).visible()
            }

            holder.title.text = certificate.name

            // A new formatter is built on every bind. An expires_at that does not parse makes
            // parse throw a ParseException, which propagates out of onBindViewHolder.
            if (certificate.certificate != null) {
                // expires_at must match this pattern. It is read in the device's default time zone
                // and locale.
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())

                certificate.expires_at?.also { expiry ->
                    val d = simpleDateFormat.parse(expiry)!!
                    // Only an expiry strictly later than now keeps me_secondary_text. Example: an
                    // expiry one hour ahead keeps that colour, while one an hour ago, or exactly
                    // now, gets me_vacancy_selected_indicator.
                    val color = if (d.time > System.currentTimeMillis()) {
                        ContextCompat.getColor(holder.title.context, R.color.me_secondary_text)
                    } else {
                        ContextCompat.getColor(holder.title.context, R.color.me_vacancy_selected_indicator)
                    }

                    // The colour changes only when expires_at is non-null. Otherwise a recycled
                    // holder keeps its previous colour.
                    holder.expDate.setTextColor(color)
                }

                // The shown text comes from toDisplayDate on the raw string, separately from the
                // parse used for the colour.
                holder.expDate.text = certificate.expires_at?.toDisplayDate()
                holder.expDate.visible()
                holder.actionBtn.gone()
            } else {
                holder.expDate.gone()
                holder.actionBtn.visible()
                holder.actionBtn.setImageDrawable(holder.actionBtn.context.getDrawable(R.drawable.ic_me_certificate_add))
            }

            // Applies the same test getItemViewType uses for the plain row to choose the tap
            // target: the action button when the test holds, the whole row otherwise.
            if ((certificate.updated_at == certificate.created_at) && certificate.type != certificateType) {
                holder.actionBtn.setSafeOnClickListener {
                    onItemClick?.invoke(certificate)
                }
            } else {
                holder.itemView.setSafeOnClickListener {
                    onItemClick?.invoke(certificate)
                }
            }
        }
    }
}
