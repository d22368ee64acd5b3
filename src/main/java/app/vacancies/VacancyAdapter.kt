/*
 * Binds a list of vacancies to RecyclerView cards built from one shared item layout, with the card
 * at position 0 getting its own holder, a top margin and a swipe-up hint icon. onBindViewHolder
 * fills each card and then either slides it in or, when transitionVacancyId matches the bound
 * vacancy, fades its contents in instead. The adapter-wide lastAnimatedPosition and
 * transitionVacancyId carry state from one bind to the next, and animateFadeIn clears the
 * transition id. updateVacancyStatus swaps one vacancy for a copy with a new request status and
 * refreshes only that row.
 */
package app.vacancies

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.network.auth.NorlavoApiClient.createAuthUrl
import app.ui.common.EaseOutExpoInterpolator
import app.ui.extensions.formatDateFull
import app.ui.extensions.gone
import app.ui.extensions.visible
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.sydatix.norlavo.R
import com.sydatix.norlavo.network.data.Vacancy
import com.sydatix.norlavo.network.data.VacancyRequestStatus

/**
 * The adapter uses the generic ViewHolder type so that both holder classes can come from one
 * adapter, and onBindViewHolder tells them apart with is-checks.
 */
class VacancyAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is a plain var with no setter, so assigning a new list does not notify the
     * RecyclerView; the caller must request the refresh, as updateVacancyStatus does.
     */
    var vacancies: List<Vacancy> = emptyList()
    /**
     * This holds the position of the last card that slid in and picks the slide direction of the
     * next one; starting at -1 makes the first bind (position 0) slide in from the bottom.
     */
    var lastAnimatedPosition = -1
    /**
     * A non-empty value marks a pending return transition for the vacancy with this id;
     * animateFadeIn resets it to empty, so only the bind that first matches it fades in.
     */
    var transitionVacancyId: String = ""
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var onVacancyImageClick: (Vacancy, ImageView) -> Unit

    /**
     * Only position 0 gets view type 0; for example position 1 or 7 gets type 1.
     */
    override fun getItemViewType(position: Int): Int = when (position) {
        0 -> 0
        else -> 1
    }

    /**
     * Both holders inflate the same item layout; the type only chooses which binding branch runs.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        0 -> FirstVacancyViewHolder(parent)
        else -> VacancyViewHolder(parent)
    }

    /**
     * Each bind first fills the card for its holder type and then runs the entry animation unless
     * a return transition is pending.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Read before the fade clears it, so the card that fades in does not slide in too.
        val returning = transitionVacancyId.isNotEmpty()
        when (holder) {
            is FirstVacancyViewHolder -> {
                val vacancy = vacancies[position]
                // The cast requires the root of item_vacancy to be a ConstraintLayout, because the
                // swipe hint is placed with a ConstraintSet; any other root would throw
                // ClassCastException.
                val card = holder.itemView as ConstraintLayout

                (card.layoutParams as RecyclerView.LayoutParams).apply {
                    // The top margin is applied only to the first card; getDimension already gives
                    // pixels.
                    topMargin = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_PX,
                        card.context.resources.getDimension(R.dimen.vacancies_first_vacancy_margin),
                        card.context.resources.displayMetrics
                    ).toInt()

                    // Assigning layoutParams back makes the view apply the changed margin in its
                    // next layout pass.
                    card.layoutParams = this
                }

                holder.backgroundImage.setImageDrawable(
                    card.context.getDrawable(
                        R.drawable.bg_first_item_vacancy
                    )
                )
                // Naming the background after the vacancy id lets a shared-element transition
                // match this card's background to the same vacancy on the other screen.
                holder.backgroundImage.transitionName = vacancy.id
                // Swipe-up hint icon pinned to the top of the first card; the one an earlier bind
                // of this card added is removed first, so the card keeps a single hint.
                card.findViewWithTag<View>(R.drawable.ic_swipe_up)?.let { card.removeView(it) }
                // A fresh hint view is built on every bind, which is why the older one is removed
                // above.
                val swipeImageView = ImageView(card.context).apply {
                    setImageDrawable(
                        card.context.getDrawable(
                            R.drawable.ic_swipe_up
                        )
                    )
                    // ConstraintSet addresses views by id, so the new view needs a generated id;
                    // the tag is what the next bind searches for when removing it.
                    id = View.generateViewId()
                    tag = R.drawable.ic_swipe_up
                }
                // Index 0 puts the hint first among the card's children, and the elevation of 1
                // lifts it above siblings left at the default elevation of zero.
                card.addView(swipeImageView, 0)
                swipeImageView.elevation = 1f
                (ConstraintSet()).apply {
                    // clone copies the constraints the card's children already have, so applyTo
                    // adds the hint's connections without dropping the others.
                    clone(card)
                    // Linking both START and END to the card centres the hint horizontally, and
                    // TOP pins it 10 pixels below the card's top edge; ConstraintSet margins are
                    // in pixels.
                    connect(
                        swipeImageView.id,
                        ConstraintSet.TOP,
                        card.id,
                        ConstraintSet.TOP,
                        10
                    )
                    connect(
                        swipeImageView.id,
                        ConstraintSet.END,
                        card.id,
                        ConstraintSet.END,
                        10
                    )
                    connect(
                        swipeImageView.id,
                        ConstraintSet.START,
                        card.id,
                        ConstraintSet.START,
                        10
                    )
                    applyTo(card)
                }
                // This runs only for the card whose vacancy is returning from the transition; each
                // element starts transparent and fades in after the transition delay.
                if (transitionVacancyId == vacancy.id) {
                    // The lookup by the generated id returns the same hint view that was just
                    // added.
                    animateFadeIn(card.findViewById(swipeImageView.id))
                    animateFadeIn(holder.title)
                    animateFadeIn(holder.image)
                    animateFadeIn(holder.subTitle)
                    animateFadeIn(holder.salary)
                    animateFadeIn(holder.duration)
                    animateFadeIn(holder.postDate)
                    animateFadeIn(holder.joinDate)
                    // A vacancy with a request status fades in the status text and hides the
                    // arrow, and one without does the opposite; the status branch below then sets
                    // the final visibility again.
                    if (vacancy.request_status != null) {
                        animateFadeIn(holder.statusText)
                        holder.arrow.gone()
                    } else {
                        animateFadeIn(holder.arrow)
                        holder.statusText.gone()
                    }
                }
                // The logo is loaded through createAuthUrl, and the default company icon stays as
                // a placeholder while Glide loads; a null or empty logo sets the default icon
                // directly.
                if (!vacancy.company.logo.isNullOrEmpty()) {
                    Glide.with(card.context)
                        .load(createAuthUrl(vacancy.company.logo, card.context))
                        .placeholder(R.drawable.ic_vacancies_default_icon_company)
                        .centerCrop()
                        .into(holder.image)
                } else
                    holder.image.setImageDrawable(
                        holder.image.context.getDrawable(
                            R.drawable.ic_vacancies_default_icon_company
                        )
                    )

                holder.title.text = vacancy.position
                holder.subTitle.text = vacancy.vessel_type
                // The currency code picks the format string and the salary is its argument; an
                // unlisted or null code falls back to the euro string, so "GBP" is shown with the
                // vacancies_eur format.
                holder.salary.text = holder.salary.context.getString(
                    when (vacancy.currency) {
                        "EUR" -> R.string.vacancies_eur
                        "UAH" -> R.string.vacancies_uah
                        "USD" -> R.string.vacancies_usd
                        else -> R.string.vacancies_eur
                    }, vacancy.salary
                )
                holder.duration.text = vacancy.duration
                // When asap is set the card shows the ASAP label instead of the formatted join
                // date.
                holder.joinDate.text = if (vacancy.asap) {
                    holder.salary.context.getString(R.string.vacancies_asap)
                } else {
                    vacancy.join_date.formatDateFull()
                }
                holder.postDate.text = vacancy.created_at.formatDateFull()


                // Each known status gets its own label and colour and hides the arrow; a null
                // request_status or any other status string shows the arrow and hides the status
                // text.
                when (vacancy.request_status?.status) {
                    "approved" -> {
                        holder.statusText.apply {
                            text = context.getText(R.string.vacancies_status_approved)
                            setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.me_vacancy_info
                                )
                            )
                        }
                        holder.arrow.gone()
                        holder.statusText.visible()
                    }
                    "pending" -> {
                        holder.statusText.apply {
                            text = context.getText(R.string.vacancies_status_pending)
                            setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.me_secondary_text
                                )
                            )
                        }
                        holder.arrow.gone()
                        holder.statusText.visible()
                    }
                    "denied" -> {
                        holder.statusText.apply {
                            text = context.getText(R.string.vacancies_status_denied)
                            setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.me_vacancy_selected_indicator
                                )
                            )
                        }
                        holder.arrow.gone()
                        holder.statusText.visible()
                    }
                    else -> {
                        holder.arrow.visible()
                        holder.statusText.gone()
                    }
                }


                // A new listener replaces the previous one on each bind; the first card uses
                // VacancyClickListener, while the other cards use VacancyBannerClickListener.
                holder.itemView.setOnClickListener(VacancyClickListener(holder))
            }
            is VacancyViewHolder -> {
                // Regular cards keep their margins and carry no swipe hint; the rest mirrors the
                // first-card branch.
                val vacancy = vacancies[position]

                holder.backgroundImage.setImageDrawable(
                    holder.itemView.context.getDrawable(
                        R.drawable.bg_item_vacancy
                    )
                )
                holder.backgroundImage.transitionName = vacancy.id
                if (!vacancy.company.logo.isNullOrEmpty()) {
                    // Unlike the first card, this load also sets the default icon as the error
                    // drawable, so a failed request ends on that icon.
                    Glide.with(holder.itemView.context)
                        .load(createAuthUrl(vacancy.company.logo, holder.itemView.context))
                        .error(R.drawable.ic_vacancies_default_icon_company)
                        .placeholder(R.drawable.ic_vacancies_default_icon_company)
                        .centerCrop()
                        .into(holder.image)
                } else
                    holder.image.setImageDrawable(
                        holder.image.context.getDrawable(
                            R.drawable.ic_vacancies_default_icon_company
                        )
                    )

                // This fade-in does not hide the other of status text and arrow; only the status
                // branch below sets which one is shown.
                if (transitionVacancyId == vacancy.id) {
                    animateFadeIn(holder.title)
                    animateFadeIn(holder.image)
                    animateFadeIn(holder.subTitle)
                    animateFadeIn(holder.salary)
                    animateFadeIn(holder.duration)
                    animateFadeIn(holder.postDate)
                    animateFadeIn(holder.joinDate)
                    if (vacancy.request_status != null) {
                        animateFadeIn(holder.statusText)
                    } else {
                        animateFadeIn(holder.arrow)
                    }
                }

                holder.title.text = vacancy.position
                holder.subTitle.text = vacancy.vessel_type
                holder.salary.text = holder.salary.context.getString(
                    when (vacancy.currency) {
                        "EUR" -> R.string.vacancies_eur
                        "UAH" -> R.string.vacancies_uah
                        "USD" -> R.string.vacancies_usd
                        else -> R.string.vacancies_eur
                    },
                    vacancy.salary
                )
                holder.duration.text = vacancy.duration
                holder.joinDate.text = if (vacancy.asap) {
                    holder.salary.context.getString(R.string.vacancies_asap)
                } else {
                    vacancy.join_date.formatDateFull()
                }
                holder.postDate.text = vacancy.created_at.formatDateFull()

                // The status mapping matches the first card's: three known statuses show coloured
                // text, and everything else shows the arrow.
                when (vacancy.request_status?.status) {
                    "approved" -> {
                        holder.statusText.apply {
                            text = context.getText(R.string.vacancies_status_approved)
                            setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.me_vacancy_info
                                )
                            )
                        }
                        holder.arrow.gone()
                        holder.statusText.visible()
                    }
                    "pending" -> {
                        holder.statusText.apply {
                            text = context.getText(R.string.vacancies_status_pending)
                            setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.me_secondary_text
                                )
                            )
                        }
                        holder.arrow.gone()
                        holder.statusText.visible()
                    }
                    "denied" -> {
                        holder.statusText.apply {
                            text = context.getText(R.string.vacancies_status_denied)
                            setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.me_vacancy_selected_indicator
                                )
                            )
                        }
                        holder.arrow.gone()
                        holder.statusText.visible()
                    }
                    else -> {
                        holder.arrow.visible()
                        holder.statusText.gone()
                    }
                }

                // Regular cards get VacancyBannerClickListener, built from the holder.
                holder.itemView.setOnClickListener(VacancyBannerClickListener(holder))
            }
        }
        // When a return transition is pending, the returning card is skipped here, since the fade
        // above already clears the flag and it must not slide as well.
        if (!returning) {
            // Direction follows scrolling: with lastAnimatedPosition 5, binding position 6 slides
            // from the bottom, and binding position 3 slides from the top.
            val animation: Animation = AnimationUtils.loadAnimation(
                holder.itemView.context,
                if (position > lastAnimatedPosition) R.anim.slide_in_from_bottom else R.anim.slide_in_from_top
            )
            animation.duration = 800L
            // The duration set here replaces the one in the animation resource, and the eased
            // curve decelerates sharply toward the end.
            animation.interpolator = EaseOutExpoInterpolator()
            holder.itemView.startAnimation(animation)
            // Recording the position makes the next bind compare against this card.
            lastAnimatedPosition = position
        }
    }

    /**
     * The view is made fully transparent and visible, then faded to opaque over 400 ms after a
     * delay equal to the vacancy_transition_duration resource, so the fade starts when the
     * shared-element transition ends.
     */
    private fun animateFadeIn(view: View) {
        view.alpha = 0F
        view.visible()
        // A ViewPropertyAnimator starts by itself on the next frame, so no explicit start call is
        // needed.
        view.animate()
            .setStartDelay(view.context.resources.getInteger(R.integer.vacancy_transition_duration).toLong())
            .alpha(1F)
            .setDuration(400L)

        // Clearing the id on every call means later binds no longer match the returning vacancy,
        // while the bind that already passed its check still fades all its views.
        transitionVacancyId = ""
    }

    override fun getItemCount(): Int = vacancies.size

    /**
     * Works on a mutable copy and then stores a read-only copy, so the old list is never changed
     * in place. If no vacancy has the given id, first throws NoSuchElementException, and a null
     * request_status on the update throws at the non-null assertion.
     */
    fun updateVacancyStatus(updatedVacancy: Vacancy) {
        val newList = vacancies.toMutableList()
        val vacancy = newList.first { vacancy -> vacancy.id == updatedVacancy.id }
        // Only the status string is carried over into a new VacancyRequestStatus; all other fields
        // of the stored vacancy stay as they were.
        val vacancyWithUpdatedStatus = vacancy.copy(
            request_status = VacancyRequestStatus(
                status = updatedVacancy.request_status!!.status
            )
        )

        // For example, updating the third vacancy finds index 2, replaces that entry and rebinds
        // only position 2.
        val index = newList.indexOf(vacancy)
        newList[index] = vacancyWithUpdatedStatus
        vacancies = newList.toList()
        notifyItemChanged(index)
    }

    /**
     * The holder for position 0 looks its child views up once, when it is created, so binds do not
     * search the view tree again.
     */
    inner class FirstVacancyViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_vacancy, parent, false)) {
        val image = itemView.findViewById<ShapeableImageView>(R.id.item_vacancy_image)
        val title = itemView.findViewById<TextView>(R.id.item_vacancy_title)
        val subTitle = itemView.findViewById<TextView>(R.id.item_vacancy_sub_title)
        val salary = itemView.findViewById<TextView>(R.id.item_vacancy_salary)
        val duration = itemView.findViewById<TextView>(R.id.item_vacancy_duration)
        val postDate = itemView.findViewById<TextView>(R.id.item_vacancy_post_date)
        val joinDate = itemView.findViewById<TextView>(R.id.item_vacancy_join_date)
        val backgroundImage = itemView.findViewById<ImageView>(R.id.item_vacancy_bg_iv)
        val statusText = itemView.findViewById<TextView>(R.id.item_vacancy_status_text)
        val arrow = itemView.findViewById<ImageView>(R.id.item_vacancy_right_arrow_iv)
        /**
         * Being an inner class, the holder can expose the adapter that created it.
         */
        val adapter get() = this@VacancyAdapter
    }

    /**
     * The holder for every position after 0 inflates the same layout and caches the same views as
     * the first-card holder.
     */
    inner class VacancyViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_vacancy, parent, false)) {
        val image = itemView.findViewById<ShapeableImageView>(R.id.item_vacancy_image)
        val title = itemView.findViewById<TextView>(R.id.item_vacancy_title)
        val subTitle = itemView.findViewById<TextView>(R.id.item_vacancy_sub_title)
        val salary = itemView.findViewById<TextView>(R.id.item_vacancy_salary)
        val duration = itemView.findViewById<TextView>(R.id.item_vacancy_duration)
        val postDate = itemView.findViewById<TextView>(R.id.item_vacancy_post_date)
        val joinDate = itemView.findViewById<TextView>(R.id.item_vacancy_join_date)
        val backgroundImage = itemView.findViewById<ImageView>(R.id.item_vacancy_bg_iv)
        val statusText = itemView.findViewById<TextView>(R.id.item_vacancy_status_text)
        val arrow = itemView.findViewById<ImageView>(R.id.item_vacancy_right_arrow_iv)
        val adapter get() = this@VacancyAdapter
    }
}
