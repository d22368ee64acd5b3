/*
 * Shows the signed-in user's profile screen: it starts loads in four view models, binds their
 * LiveData to the header, the completeness bar and a three-tab pager, and sends their navigation
 * events to the nav controller. Loading runs as a chain of observers: loadMe fills
 * norlavoLiveData, which reloads the application, and that result, like new reviews or
 * certificates, asks for a fresh completeness value. One NestedScrollView listener recolours the
 * toolbar and locks or unlocks the tab lists, and it stores the lock state so a page callback can
 * apply it to a newly shown tab. Three places decide whether the add button shows, all by the same
 * rule: first tab, and an application that is absent or was never edited.
 */
package com.sydatix.norlavo.ui.me

import android.animation.ObjectAnimator
import android.content.res.Resources
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.callback.BaseFragment
import app.filter.dropdown.ModalDialog
import app.network.auth.NorlavoApiClient
import app.ui.me.CompletenessAnimListener
import app.ui.me.MeOrderCertificateSheet
import app.ui.me.MeViewModel
import app.ui.me.ProfilePagerAdapter
import app.ui.me.PromoteApplicationFragment
import com.norlavo.app.ui.me.application.ApplicationViewModel
import app.certificate.edit.CertificatesViewModel
import app.reviews.ReviewsViewModel
import app.ui.extensions.changeColor
import app.ui.extensions.dpToPx
import app.norlavo.mobile.utils.extensions.getNavigationBarHeight
import app.ui.extensions.getStatusBarHeight
import app.ui.extensions.setSafeOnClickListener
import app.ui.extensions.setupWithViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.sydatix.norlavo.R
import com.sydatix.norlavo.view.LockableRecyclerView
import kotlinx.android.synthetic.main.fragment_me.*
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * mVM is the instance handed to BaseFragment, while meViewModel below is resolved separately by
 * Koin; both navigation streams are observed, and logout goes through mVM.
 */
class MeFragment(private val mVM: MeViewModel) :
    BaseFragment(R.layout.fragment_me, mVM) {

    companion object {
        /**
         * Scroll offset of the outer scroll view when it sits at its top.
         */
        private const val DEFAULT_STATE = 0
    }

    /**
     * True while the toolbar shows its scrolled look, so the listener switches drawables only when
     * the state changes.
     */
    private var isToolbarScrolled = false
    /**
     * Last lock state the scroll listener gave the inner lists; onPageSelected copies it to the
     * tab that becomes current.
     */
    private var areListsScrollable = false

    override fun bindViewModel() {
        val window = requireActivity().window
        window.statusBarColor = Color.TRANSPARENT
        me_applications_empty_add_fab.setBackgroundResource(R.drawable.bg_gradient_btn)

        // These loads only start requests; the views are filled by the observers registered below
        // when results arrive.
        meViewModel.loadMe()

        meViewModel.getPremiums()

        meViewModel.getServices()

        certificatesViewModel.fetchCertificates()

        applicationsViewModel.loadApplication()

        mVM.navigationEvent.observe(viewLifecycleOwner) { action ->
            findNavController().navigate(action)
        }

        meViewModel.navigationEvent.observe(viewLifecycleOwner) { action ->
            findNavController().navigate(action)
        }

        reviewsViewModel.navigation.observe(viewLifecycleOwner) {
            findNavController().navigate(it)
        }

        applicationsViewModel.navigationEvent.observe(viewLifecycleOwner) { action ->
            findNavController().navigate(action)
        }

        // Each source that feeds the profile (application, reviews, certificates) asks again for
        // completeness, so the bar follows whichever finishes last.
        applicationsViewModel.applicationLiveData.observe(viewLifecycleOwner) {
            meViewModel.getProfileCompleteness()
        }

        reviewsViewModel.reviews.observe(viewLifecycleOwner) {
            meViewModel.getProfileCompleteness()
        }

        certificatesViewModel.certificates.observe(viewLifecycleOwner) {
            // A certificate change also reloads the profile, which in turn reloads the application
            // through the norlavoLiveData observer.
            meViewModel.loadMe()
            meViewModel.getProfileCompleteness()
        }

        // The add button is only for an application that was never edited, on the first tab
        applicationsViewModel.applicationLiveData.observe(viewLifecycleOwner) {
            // && binds tighter than ||, so this returns when the application exists and was
            // edited, or when the pager is off tab 0; a null application on tab 0 shows the
            // button.
            if (it != null && it.updated_at != it.created_at || me_files_vp.currentItem != 0) return@observe
            me_applications_empty_add_fab.show()
        }

        meViewModel.norlavoLiveData.observe(viewLifecycleOwner) {
            // Every profile emission reloads the application, even a null one.
            applicationsViewModel.loadApplication()

            if (it != null) {
                meViewModel.getNorlavoDetails()

                if (!it.photo.isNullOrEmpty()) {
                    val photoUrl = NorlavoApiClient.createAuthUrl(it.photo, requireContext())
                    Glide.with(requireContext())
                        .asDrawable()
                        .load(photoUrl)
                        .placeholder(R.drawable.ic_me_profile)
                        .error(R.drawable.ic_me_profile)
                        .signature(ObjectKey(it.updated_at))
                        .apply(RequestOptions.circleCropTransform())
                        .into(me_avatar_iv)
                }

                me_name_tv.text =
                    getString(R.string.me_name, it.first_name, it.last_name)
            }
        }

        meViewModel.profileCompleteness.observe(viewLifecycleOwner) {
            val animation =
                ObjectAnimator.ofInt(me_completeness_pb, "progress", me_completeness_pb.progress, it)
            animation.duration = 500
            animation.interpolator = DecelerateInterpolator()
            animation.addUpdateListener(CompletenessAnimListener(CompletenessUpdater(this)))
            animation.start()
        }

        meViewModel.positionName.observe(viewLifecycleOwner) {
            me_position_tv.text = it
        }

        meViewModel.fleetName.observe(viewLifecycleOwner) {
            me_fleet_tv.text = it
        }

        meViewModel.englishName.observe(viewLifecycleOwner) {
            me_english_tv.text = it
        }

        me_promote_application_tv.setSafeOnClickListener {
            PromoteApplicationFragment().show(
                childFragmentManager,
                "promoteApplicationBottomSheet"
            )
        }

        me_order_certificate_tv.setSafeOnClickListener {
            MeOrderCertificateSheet().show(
                childFragmentManager,
                "orderCertificateBottomSheet"
            )
        }

        me_tb.setNavigationOnClickListener {
            // Pops back to vacanciesFragment and keeps it, since inclusive is false.
            findNavController().popBackStack(R.id.vacanciesFragment, false)
        }

        me_edit_iv.setOnClickListener {
            meViewModel.navigate(R.id.action_meFragment_to_meEditFragment)
        }

        me_sign_out_iv.setOnClickListener {
            ModalDialog.show(
                requireContext(),
                getString(R.string.me_confirm_logout),
                getString(R.string.password_confirm),
                {
                    // The dialog's lambda hands the logout call the action that leads to the login
                    // screen.
                    mVM.logout(R.id.action_meFragment_to_loginFragment)
                },
            )
        }

        (me_files_vp.getChildAt(0) as? RecyclerView)?.overScrollMode = RecyclerView.OVER_SCROLL_NEVER

        val pagerAdapter = ProfilePagerAdapter(
            childFragmentManager,
            lifecycle
        )
        // The adapter must be set before setupWithViewPager2 links the tabs to the pager.
        me_files_vp.apply { adapter = pagerAdapter }
        val tabs = arrayListOf(
            createTabView(getString(R.string.me_tab_application)),
            createTabView(getString(R.string.me_tab_certificates)),
            createTabView(getString(R.string.me_tab_reviews))
        )
        // Tab views are listed in page order: application, certificates, reviews.
        me_files_tabs.setupWithViewPager2(me_files_vp, tabs)

        me_nsv.setOnScrollChangeListener { v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            if (isToolbarScrolled && scrollY == DEFAULT_STATE) {
                me_tb.changeColor(
                    ContextCompat.getColor(requireContext(), R.color.app_bright),
                    Color.TRANSPARENT
                )
                me_tb.navigationIcon = requireContext().getDrawable(R.drawable.ic_me_back)
                me_sign_out_iv.setImageDrawable(requireContext().getDrawable(R.drawable.ic_me_sign_out))
                me_edit_iv.setImageDrawable(requireContext().getDrawable(R.drawable.ic_me_edit))

                isToolbarScrolled = false
            } else if (!isToolbarScrolled && scrollY > DEFAULT_STATE) {
                // Same call as above with the two colours in the opposite order.
                me_tb.changeColor(
                    Color.TRANSPARENT,
                    ContextCompat.getColor(requireContext(), R.color.app_bright)
                )

                me_tb.navigationIcon = requireContext().getDrawable(R.drawable.ic_password_back)
                me_sign_out_iv.setImageDrawable(requireContext().getDrawable(R.drawable.ic_me_sign_out_scrolled))
                me_edit_iv.setImageDrawable(requireContext().getDrawable(R.drawable.ic_me_edit_scrolled))

                isToolbarScrolled = true
            } else if (scrollY > DEFAULT_STATE && isToolbarScrolled) {
                me_tb.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.app_bright
                    )
                )

                me_tb.navigationIcon = requireContext().getDrawable(R.drawable.ic_password_back)
                me_sign_out_iv.setImageDrawable(requireContext().getDrawable(R.drawable.ic_me_sign_out_scrolled))
                me_edit_iv.setImageDrawable(requireContext().getDrawable(R.drawable.ic_me_edit_scrolled))

                isToolbarScrolled = true
            }
            // findViewById finds a list only if its page view exists at that moment, so each may
            // be null.
            val applicationTab =
                me_files_vp.findViewById<LockableRecyclerView?>(R.id.me_application_rv)
            val certificateTab =
                me_files_vp.findViewById<LockableRecyclerView?>(R.id.me_certificates_rv)
            val reviewsTab = me_files_vp.findViewById<LockableRecyclerView?>(R.id.me_reviews_rv)

            // The inner lists may only scroll once the outer scroll view has reached its bottom
            val view = v.getChildAt(0)
            // diff is the largest possible scroll offset, e.g. child bottom 3000 and height 2000
            // give 1000; the lists unlock only at scrollY 1000.
            val diff = view.bottom - v.height

            if (diff != scrollY) {
                reviewsTab?.let {
                    // The scrollable check avoids calling the setter when the list is already
                    // locked.
                    if (reviewsTab.scrollable) {
                        reviewsTab.setScrollingEnabled(false)
                    }
                }
                certificateTab?.let {
                    if (certificateTab.scrollable) {
                        certificateTab.setScrollingEnabled(false)
                    }
                }
                applicationTab?.let {
                    if (applicationTab.scrollable) {
                        applicationTab.setScrollingEnabled(false)
                    }
                }
                // Kept so a tab shown later gets the same lock state.
                areListsScrollable = false
            } else {
                reviewsTab?.let {
                    if (!reviewsTab.scrollable) {
                        reviewsTab.setScrollingEnabled(true)
                    }
                }
                certificateTab?.let {
                    if (!certificateTab.scrollable) {
                        certificateTab.setScrollingEnabled(true)
                    }
                }
                applicationTab?.let {
                    if (!applicationTab.scrollable) {
                        applicationTab.setScrollingEnabled(true)
                    }
                }
                areListsScrollable = true
            }
        }

        me_files_vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
                // Uses currentItem, not the callback's position, and runs on every frame of a
                // swipe.
                val newPos = me_files_vp.currentItem
                if (newPos == 0) {
                    if (applicationsViewModel.applicationLiveData.value == null) {
                        me_applications_empty_add_fab.show()
                        return
                    }
                    // Tab 0 with created_at equal to updated_at counts as never edited and shows
                    // the button.
                    if (applicationsViewModel.applicationLiveData.value!!.updated_at == applicationsViewModel.applicationLiveData.value!!.created_at) {
                        me_applications_empty_add_fab.show()
                        return
                    }
                } else if (newPos != 1 && newPos != 2) return
                me_applications_empty_add_fab.hide()
            }

            override fun onPageSelected(position: Int) {
                val applicationTab =
                    me_files_vp.findViewById<LockableRecyclerView?>(R.id.me_application_rv)
                val certificateTab =
                    me_files_vp.findViewById<LockableRecyclerView?>(R.id.me_certificates_rv)
                val reviewsTab = me_files_vp.findViewById<LockableRecyclerView?>(R.id.me_reviews_rv)
                // Applies the stored lock state to the list of the selected tab, then settles the
                // add button.
                when (me_files_vp.currentItem) {
                    0 -> {
                        // If the page view is not found yet, the method returns before touching
                        // the add button.
                        if (applicationTab == null) return
                        if (areListsScrollable) applicationTab.setScrollingEnabled(true)
                        else applicationTab.setScrollingEnabled(false)
                        if (applicationsViewModel.applicationLiveData.value == null) {
                            me_applications_empty_add_fab.show()
                            Timber.d("SHOW 2")
                            return
                        }

                        if (applicationsViewModel.applicationLiveData.value!!.updated_at == applicationsViewModel.applicationLiveData.value!!.created_at) {
                            me_applications_empty_add_fab.show()
                            Timber.d("SHOW 2")
                            return
                        }
                    }
                    1 -> {
                        if (certificateTab == null) return
                        if (areListsScrollable) certificateTab.setScrollingEnabled(true)
                        else certificateTab.setScrollingEnabled(false)
                    }
                    2 -> {
                        if (reviewsTab == null) return
                        if (areListsScrollable) reviewsTab.setScrollingEnabled(true)
                        else reviewsTab.setScrollingEnabled(false)
                    }
                    else -> return
                }
                // Reached for tab 0 with an edited application and for tabs 1 and 2.
                me_applications_empty_add_fab.hide()
            }
        })

        // The pager takes the screen height left below the status bar, tabs, divider and navigation bar
        val vpParams = me_files_vp.layoutParams as ConstraintLayout.LayoutParams
        // Only the top margin is halved, by operator precedence; e.g. 2340 − 80 status − 144 (if
        // 48.dpToPx gives 144) − 32/2 margin − 3 divider − 130 navigation = 1967 px.
        vpParams.height = Resources.getSystem().displayMetrics.heightPixels -
                requireActivity().getStatusBarHeight() -
                48.dpToPx(requireContext()) - ((me_files_tabs.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin
            ?: 0) / 2 -
                me_vp_divider.height -
                requireActivity().getNavigationBarHeight()
        // Reassigning layoutParams makes the new height take effect.
        me_files_vp.layoutParams = vpParams

        reviewsViewModel.editMode.observe(viewLifecycleOwner) {
            // INVISIBLE, not GONE, keeps the tab row's space, so the edit bar takes its place
            // without moving the pager.
            if (it) {
                me_review_edit_cnsl.visibility = View.VISIBLE
                me_files_tabs.visibility = View.INVISIBLE
            } else {
                me_review_edit_cnsl.visibility = View.INVISIBLE
                me_files_tabs.visibility = View.VISIBLE
            }
        }

        reviewsViewModel.reviews.observe(viewLifecycleOwner) {
            // The edit bar counts only reviews marked selected.
            me_review_edit_count_tv.text = it.filter { it.selected }.size.toString()
        }

        me_review_edit_close_iv.setOnClickListener {
            reviewsViewModel.clearSelection(null)
        }

        me_review_edit_trash_iv.setOnClickListener {
            // The !! needs reviews to have been emitted before the trash icon is tapped.
            val count = reviewsViewModel.reviews.value!!.filter { it.selected }.size
            ModalDialog.show(
                requireContext(),
                getString(R.string.me_delete_dialog_count_text, count),
                getString(R.string.me_delete_dialog_delete),
                {
                    reviewsViewModel.apply {
                        // Edit mode is turned off before the delete call.
                        setEditMode(null)
                        deleteReviews()
                    }
                },
            )
        }

        me_applications_empty_add_fab.setOnClickListener {
            meViewModel.navigate(R.id.action_meFragment_to_applicationFragment)
        }
    }

    override fun onStop() {
        super.onStop()
        // Clears any review selection when the screen stops, passing editModeState false.
        reviewsViewModel.clearSelection(editModeState = false)
    }

    /**
     * Read once at construction from the system display in pixels, without a context.
     */
    private val screenWidth = Resources.getSystem().displayMetrics.widthPixels

    /**
     * Koin resolves these lazily on first access, which happens in bindViewModel, so declaring
     * them after it is fine.
     */
    private val meViewModel: MeViewModel by viewModel()
    private val reviewsViewModel: ReviewsViewModel by viewModel()
    private val applicationsViewModel: ApplicationViewModel by viewModel()
    private val certificatesViewModel: CertificatesViewModel by viewModel()

    /**
     * Gives the completeness animator (CompletenessAnimListener) this fragment.
     */
    class CompletenessUpdater(val fragment: MeFragment)

    fun createTabView(text: String): TextView {
        // Inflated with the tab row as parent for its layout params but not attached;
        // setupWithViewPager2 adds it.
        val tab = (LayoutInflater.from(requireContext()).inflate(
            R.layout.me_tab_text_view,
            me_files_tabs, false
        ) as TextView).apply { this.text = text }
        // On screens 720 px wide or less the label drops to 13 sp, e.g. 720 gives 13, while 1080
        // keeps the layout's size.
        if (screenWidth <= 720) {
            tab.textSize = 13f
        }
        return tab
    }
}
