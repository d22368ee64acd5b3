/*
 * Shows the vacancy list screen: a collapsing app bar with the user's greeting, avatar, search,
 * filter and notification bell, a paged RecyclerView, and three empty-state panels for no
 * connection, a search with no results and no vacancies. bindViewModel runs on every view
 * creation; it starts loads on the vacancies, profile, notification, certificate and application
 * models, then observes their LiveData to fill the list, pick the empty state and drive
 * navigation. Two AppBarLayout offset listeners share the flags appBarExpanded and
 * appBarJustCreated to switch icons, status-bar colour and background between the expanded and
 * collapsed looks. Swipe listeners on every content view share notificationSwipeArmed, so an
 * upward swipe opens notifications only after an earlier upward swipe armed it. A back callback
 * registered in onCreate clears an active search before back is allowed to leave the screen.
 */
package com.sydatix.norlavo.ui.vacancies

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import androidx.activity.OnBackPressedCallback
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.doOnPreDraw
import androidx.lifecycle.Observer
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.callback.BaseFragment
import app.filter.dropdown.BottomSpacingDecoration
import app.network.auth.NorlavoApiClient.createAuthUrl
import app.ui.me.MeViewModel
import com.norlavo.app.ui.me.application.ApplicationViewModel
import app.certificate.edit.CertificatesViewModel
import app.notification.list.NotificationsViewModel
import app.vacancies.ShowNoInternetState
import app.vacancies.ShowNoVacanciesState
import app.vacancies.ShowSearchNotFoundState
import app.vacancies.VacanciesViewModel
import app.vacancies.VacancyAdapter
import app.vacancies.VacancyFilterDialog
import app.vacancies.VacancySearchFragment
import app.ui.common.CloudMessageEvent
import app.ui.extensions.changeColor
import app.ui.extensions.animateIcon
import app.ui.extensions.getStatusBarHeight
import app.ui.extensions.gone
import app.ui.extensions.setOnSwipeListener
import app.ui.extensions.setSafeOnClickListener
import app.ui.extensions.visible
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.gson.Gson
import com.sydatix.norlavo.R
import com.sydatix.norlavo.network.data.Vacancy
import kotlinx.android.synthetic.main.fragment_vacancies.*
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import kotlin.math.abs

/**
 * The constructor's view model goes to BaseFragment and is kept as vacanciesViewModel, while
 * vacanciesModel is looked up separately from the activity scope, so the two need not be the same
 * instance; loading and navigation are therefore observed on each where needed.
 */
class VacanciesFragment(mVM: VacanciesViewModel) : BaseFragment(R.layout.fragment_vacancies, mVM) {

    private val vacanciesViewModel: VacanciesViewModel = mVM
    /**
     * viewModel() ties these models to this fragment, while the sharedViewModel() lookups below
     * live in the activity scope and keep their data across view rebuilds and other fragments.
     */
    private val notificationModel by viewModel<NotificationsViewModel>()
    private val certificatesModel by viewModel<CertificatesViewModel>()
    private val applicationModel by viewModel<ApplicationViewModel>()
    val vacanciesModel by sharedViewModel<VacanciesViewModel>()
    private val meModel by sharedViewModel<MeViewModel>()

    /**
     * Called when the view is built before any list has loaded; the behavior comes back through
     * restoreAppBarScrollBehavior once a non-empty list is shown.
     */
    fun removeAppBarScrollBehavior() {
        vacancies_tb.layoutParams = vacancies_tb.layoutParams as CollapsingToolbarLayout.LayoutParams

        // Remove scroll behavior from AppBarLayout
        vacancies_abl.layoutParams = (vacancies_abl.layoutParams as CoordinatorLayout.LayoutParams).apply {
            // With no behavior the app bar ignores list scrolling; animateAppBarToTop still runs its
            // state callback, as AppBarLayout.getBehavior() hands it a new behavior.
            behavior = null
        }
    }

    /**
     * Runs when the view is rebuilt over a loaded list and when a non-empty list replaces an
     * empty-state panel, so the app bar again collapses as the list scrolls.
     */
    private fun restoreAppBarScrollBehavior() {
        vacancies_tb.layoutParams = vacancies_tb.layoutParams as CollapsingToolbarLayout.LayoutParams

        // Restore scroll behavior to AppBarLayout
        vacancies_abl.layoutParams = (vacancies_abl.layoutParams as CoordinatorLayout.LayoutParams).apply {
            behavior = AppBarLayout.Behavior()
        }
    }

    /**
     * Runs on each view creation, so every observer below is registered against viewLifecycleOwner
     * and removed with that view.
     */
    override fun bindViewModel() {
        requireActivity().window.statusBarColor = Color.TRANSPARENT
        // The transparent status bar only lets content show beneath it once insets are dispatched
        // again, which requestApplyInsets asks the coordinator layout to do.
        ViewCompat.requestApplyInsets(vacancies_cdl)
        // A non-null list means the view is being rebuilt over loaded data, such as after
        // returning from a vacancy. The enter transition waits for the list's first pre-draw so
        // the shared image has a target. notificationSwipeArmed starts disarmed, so the first upward
        // swipe only re-arms it.
        if (vacanciesModel._vacancies.value != null) {
            restoreAppBarScrollBehavior()
            postponeEnterTransition()
            vacancies_rv.doOnPreDraw { startPostponedEnterTransition() }
            notificationSwipeArmed = false
        } else {
            // First fill: the app bar stays still and items slide in from the bottom via the
            // layout animation.
            removeAppBarScrollBehavior()
            val controller  =
                AnimationUtils
                    .loadLayoutAnimation(requireContext(), R.anim.layout_animation_from_bottom)
            vacancies_rv.layoutAnimation = controller
        }


        // Loading shows only while certificate fields are missing and is hidden when
        // certificatesModel.autofillLoaded emits.
        if (certificatesModel.autofillCertificateFields.value == null) {
            vacanciesViewModel.showLoading()
        }

        // These loads start on every view creation, so returning to the screen refreshes the
        // profile, the autofill lists and both notification lists.
        meModel.loadMe()
        vacanciesModel.loadAutofillFields()

        notificationModel.loadNotifications("pending", true)
        notificationModel.loadNotifications("not_pending", true)

        // Loading chain: loadAutofillFields leads to autofillSynced, which fills the certificate
        // autofill fields, whose autofillLoaded then hides the loading shown above.
        vacanciesModel.autofillSynced.observe(viewLifecycleOwner, Observer {
            certificatesModel.fillCertificatesAutofillFields()
        })

        certificatesModel.autofillLoaded.observe(viewLifecycleOwner, Observer {
          vacanciesViewModel.hideLoading()
        })

        vacancies_avatar_iv.setOnClickListener {
            // The profile value may still be null here if the profile has not loaded yet.
            vacanciesModel.navigateToProfile(meModel.norlavoLiveData.value)
        }

        // === Загруженный сотрудник ===
        meModel.norlavoLiveData.observe(viewLifecycleOwner, Observer {
            // A loaded profile shows the avatar and greeting and hides the empty-profile prompt,
            // then loads the application and completeness; a null profile shows the default icon
            // and the prompt. Both paths end in reloadVacancies(false), so every profile emission
            // reloads the list.
            if (it != null) {
                val username = "${it.first_name} ${it.last_name}"
                val avatarUrl = it.photo

                if (!avatarUrl.isNullOrEmpty()) {
                    // The Glide source for the photo is built by createAuthUrl from the photo path
                    // and the context, not from the raw string.
                    val glideUrl = createAuthUrl(avatarUrl, requireContext())

                    Glide.with(requireContext())
                        .load(glideUrl)
                        .placeholder(R.drawable.ic_me_profile)
                        .error(R.drawable.ic_me_profile)
                        .signature(ObjectKey(it.updated_at))
                        .apply(RequestOptions.circleCropTransform())
                        .into(vacancies_avatar_iv)
                }
                vacancies_user_tv.apply {
                    text = getString(R.string.vacancies_hello_name, username)
                }
                vacancies_user_empty_tv.gone()
                vacancies_user_empty_iv.gone()
                vacancies_user_tv.visible()
                // The greeting is made non-clickable so taps on it do nothing; only the avatar and
                // the empty-profile prompt navigate.
                if (vacancies_user_tv.isClickable) {
                    vacancies_user_tv.isClickable = false
                }
                applicationModel.loadApplication()
                meModel.getProfileCompleteness()
            } else {
                // With no profile, the default drawable is loaded through Glide too so it gets the
                // same circle crop as a real avatar.
                Glide.with(requireContext())
                    .load(R.drawable.ic_me_profile)
                    .placeholder(R.drawable.ic_me_profile)
                    .error(R.drawable.ic_me_profile)
                    .apply(RequestOptions.circleCropTransform())
                    .into(vacancies_avatar_iv)
                vacancies_user_tv.gone()
                vacancies_user_empty_tv.visible()
                vacancies_user_empty_iv.visible()
            }
            vacanciesModel.reloadVacancies(false)
        })

        // The completeness counts the stored form's education, which is read back once stored.
        applicationModel.educationNames.observe(viewLifecycleOwner, Observer {
            meModel.getProfileCompleteness()
        })

        vacancies_no_vacancies_action_tv.setSafeOnClickListener {
            // Retry from the no-vacancies panel clears the model's state first, so the reload
            // starts over rather than continuing a page.
            vacanciesModel.resetState()
            vacanciesModel.reloadVacancies()
        }
        vacancies_user_empty_tv.setOnClickListener {
            // Shown only while there is no profile, so this prompt leads to the profile edit
            // screen.
            vacanciesModel.navigate(R.id.action_vacanciesFragment_to_meEditFragment)
        }

        // Every event ends in navigate(it). Login first pops up to and including meFragment. The
        // vacancy detail keeps the list state. Any other target clears the state, query and
        // transitionVacancyId and reloads the list.
        val navigationObserver = Observer<Int> {
            when (it) {
                // popBackStack runs before the navigate call below, so the login screen opens with
                // the back stack already cut down.
                R.id.loginFragment -> findNavController().popBackStack(R.id.meFragment, true)
                R.id.action_vacanciesFragment_to_vacancyFragment ->
                    {}
                else-> {
                    vacanciesModel.resetState()
                    vacanciesModel.postSearchQuery(null)
                    vacanciesModel.transitionVacancyId = null
                    vacanciesModel.reloadVacancies()
                }
            }
            // The same call serves every event, including the vacancy detail, which gets no
            // arguments or shared-element extras on this path.
            findNavController().navigate(it, null, null, null)
        }
        vacanciesModel.navigationEvent.observe(viewLifecycleOwner, navigationObserver)
        // BaseFragment posts the unauthorized redirect to login on the view model it was built with.
        vacanciesViewModel.navigationEvent.observe(viewLifecycleOwner, navigationObserver)

        val vacancyAdapter = VacancyAdapter().apply {
            // PREVENT_WHEN_EMPTY holds a restored scroll position until the adapter has items, so
            // a rebuilt view lands back at the same place once the list is refilled.
            stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        }

        vacancies_rv.adapter = vacancyAdapter
        // transitionVacancyId carries the id of the vacancy opened through its image. It is handed to the
        // adapter for the return transition, then reset to "".
        vacanciesModel.transitionVacancyId?.let { vacancyAdapter.transitionVacancyId = it }
        vacanciesModel.transitionVacancyId = ""

        // The tapped image is the shared element under the vacancy id, so the detail screen's
        // image must use that same transition name; the vacancy travels as a JSON string under
        // "vacancy".
        vacancyAdapter.onVacancyImageClick = { vacancy, imageView ->
            vacanciesModel.transitionVacancyId = vacancy.id
            val extras = FragmentNavigatorExtras(imageView to vacancy.id)
            val vacancyExtra = Gson().toJson(vacancy)
            findNavController().navigate(
                R.id.action_vacanciesFragment_to_vacancyFragment,
                bundleOf("vacancy" to vacancyExtra),
                null,
                extras
            )
        }


        // The spacing dimension is truncated to whole pixels by toInt().
        vacancies_rv.addItemDecoration(
            BottomSpacingDecoration(resources.getDimension(R.dimen.vacancies_item_padding).toInt())
        )

        // A null list means no connection. An empty list with a non-empty query means a search
        // found nothing. An empty list without a query means no vacancies. Anything else is
        // shown.
        vacanciesModel._vacancies.observe(viewLifecycleOwner, Observer {
            // Branches are tried in order, so null wins first, an empty list with a query comes
            // before the plain empty case, and only a non-empty list reaches the last branch.
            when {
                it == null -> {
                    // Expanding first gives animateAppBarToTop a known start, as it animates the
                    // offset from 0 up to minus the app bar height before showing the panel.
                    vacancies_abl.setExpanded(true)

                    // The description view is only handed over on small screens
                    val displayMetrics = Resources.getSystem().displayMetrics
                    val screenHeight = displayMetrics.heightPixels

                    val internetDescription = if (screenHeight <= 1280) {
                        vacancies_no_internet_description_tv as View
                    } else {
                        null
                    }

                    // The state objects are passed where a () -> Any? is expected, so the panel is
                    // shown when the app bar animation ends.
                    val state = ShowNoInternetState(this, internetDescription)
                    animateAppBarToTop(doOnEnd = state)
                }
                // A non-empty searchQuery is taken as an active search query.
                it.isEmpty() && (vacanciesModel.searchQuery.value.isNullOrEmpty() == false) -> {
                        vacancies_abl.setExpanded(true)


                        val displayMetrics = Resources.getSystem().displayMetrics
                        val screenHeight = displayMetrics.heightPixels

                        val description = if (screenHeight <= 1280) {
                            vacancies_search_no_found_description_tv as View
                        } else {
                            null
                        }

                        val state = ShowSearchNotFoundState(this, description)

                        // Same flow as the no-connection branch, with the search panel and its
                        // description view.
                        animateAppBarToTop(state)
                    }
                it.isEmpty() -> {
                        vacancies_abl.setExpanded(true)


                        val displayMetrics = Resources.getSystem().displayMetrics
                        val screenHeight = displayMetrics.heightPixels

                        val noVacanciesDescription = if (screenHeight <= 1280) {
                            vacancies_no_vacancies_description_tv as View
                        } else {
                            null
                        }



                        val state = ShowNoVacanciesState(this, noVacanciesDescription)

                        if (vacancies_rv == null) {
                            // The RecyclerView is null, do nothing
                            return@Observer
                        }

                        animateAppBarToTop(state)
                    }

                else -> {
                    // A reset of -1 lets items animate again; transitionVacancyId is cleared so no return
                    // transition lingers.
                    vacancyAdapter.lastAnimatedPosition = -1
                    vacanciesModel.transitionVacancyId = null
                    // The old size is read before the adapter's list is replaced, so it can be
                    // compared with the new size below.
                    val old = vacancyAdapter.vacancies.size
                    vacancyAdapter.vacancies = it.toList()
                    // Only a grown list after the first load takes the notifyItemRangeChanged path, with the old
                    // and new sizes, e.g. 20 and 40. A shrink, an equal size or the first load
                    // refreshes everything.
                    if (old < vacancyAdapter.vacancies.size && !vacanciesModel.isFirstLoad) {
                        vacancyAdapter.notifyItemRangeChanged(old, vacancyAdapter.vacancies.size)
                    } else {
                        vacancyAdapter.notifyDataSetChanged()
                    }
                    // Runs only when the list was hidden, i.e. when leaving an empty-state panel:
                    // the list goes back to the top, becomes visible, all three panels are hidden
                    // and scrolling behavior returns.
                    if (vacancies_rv.visibility != View.VISIBLE) {
                        vacancies_rv.scrollToPosition(0)
                        vacancies_rv.visibility = View.VISIBLE

                        vacancies_no_internet_cnsl.gone()
                        vacancies_no_vacancies_cnsl.gone()
                        vacancies_search_no_found_cnsl.gone()
                        restoreAppBarScrollBehavior()
                    }

                    // After this, later pages that grow the list take the range-update path above.
                    vacanciesModel.isFirstLoad = false
                }
            }
        })

        vacanciesModel.selectedVacancy.observe(viewLifecycleOwner, Observer<Vacancy> {
            if (it != null) {
                // The status change is applied to the matching adapter item; clearing
                // selectedVacancy afterwards stops LiveData from handing the same vacancy to the
                // observer again when the view is rebuilt.
                vacancyAdapter.updateVacancyStatus(it)
                vacanciesModel.apply {
                    if (it.id == selectedVacancy.value!!.id) {
                        selectedVacancy.value = null
                    }
                }
            }
        })


        vacancies_rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // False for direction 1 means the bottom is reached. This fires on every scroll
                // callback at the bottom, so reloadVacancies(false) can be called repeatedly.
                if (!recyclerView.canScrollVertically(1)) {
                    Timber.d("BOTTOM vacancies")
                    // The false argument is the same one the profile observer passes.
                    vacanciesModel.reloadVacancies(false)
                }
            }
        })

        // Title fade: offset 0 gives full opacity, offsets from 1 to 20 leave alpha as it was, and
        // beyond that alpha is 1 minus offset over (toolbar layout height minus twice the status
        // bar). E.g. height 600 and status bar 50 give 500, so offset -250 gives 0.5 and -500
        // gives 0.
        vacancies_abl.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            if (verticalOffset == 0) {
                vacancies_title_ll?.alpha = 1f
            } else if (abs(verticalOffset) > 20) {
                // Calculate the alpha based on the vertical offset
                vacancies_title_ll?.alpha =
                    1 - (abs(verticalOffset)
                        .toFloat() / (vacancies_ctl.height
                        .toFloat() - (requireActivity().getStatusBarHeight() * 2)))
            }
        })

        vacancies_filter_iv.setSafeOnClickListener {
            // Both autofill lists come from loadAutofillFields; a tap before they are in opens the
            // sheet with empty pickers.
            val positions = vacanciesModel.positionNames.value.orEmpty().toMutableList()
            val fleets = vacanciesModel.fleetNames.value.orEmpty().toMutableList()
            VacancyFilterDialog(positions, fleets).show(childFragmentManager, "filterBottomSheet")
        }

        vacancies_search_iv.setSafeOnClickListener {
            // The search sheet is shown in the child fragment manager under the tag
            // searchBottomSheet, next to the filter sheet's filterBottomSheet.
            childFragmentManager.run {
                VacancySearchFragment().show(this, "searchBottomSheet")
            }
        }
        // Fully collapsed means the offset's size equals totalScrollRange, e.g. -300 with a range
        // of 300. The expanded branch runs only when appBarExpanded is false, so the expanded look
        // is applied once per return from collapse, and it re-arms appBarJustCreated so the next
        // collapse animates the colour again.
        vacancies_abl.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (abs(verticalOffset) - appBarLayout.totalScrollRange == 0) {
                // App bar fully collapsed
                requireActivity().window.statusBarColor =
                    ContextCompat.getColor(requireContext(), R.color.main_status_bar)
                vacancies_search_iv.setImageDrawable(requireContext().getDrawable(R.drawable.ic_me_search_collapsed))
                vacancies_filter_iv.setImageDrawable(requireContext().getDrawable(R.drawable.ic_me_filter_collapsed))
                // A null hasUnread is handled like false: the bell drawable is set without
                // animation.
                if (notificationModel.hasUnread.value != null) {
                    if (notificationModel.hasUnread.value!!) {
                        vacancies_notification_iv.animateIcon(R.drawable.avd_vacancies_bell_collapsed)
                    } else {
                        vacancies_notification_iv.setImageDrawable(
                            requireContext().getDrawable(R.drawable.avd_vacancies_bell_collapsed)
                        )
                    }
                } else {
                    vacancies_notification_iv.setImageDrawable(
                        requireContext().getDrawable(R.drawable.avd_vacancies_bell_collapsed)
                    )
                }
                // The first collapse after an expand animates the background from 0, fully
                // transparent, to app_bright; later collapsed callbacks while already collapsed
                // only set the colour directly.
                if (appBarJustCreated) {
                    vacancies_abl.changeColor(
                        0,
                        ContextCompat.getColor(requireContext(), R.color.app_bright)
                    )
                    appBarExpanded = false
                } else if (!appBarExpanded) {
                    vacancies_abl.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.app_bright))
                }
                appBarJustCreated = false
            } else if (!appBarExpanded) {
                requireActivity().window.statusBarColor = Color.TRANSPARENT
                vacancies_search_iv.setImageDrawable(requireContext().getDrawable(R.drawable.ic_me_search_expanded))
                vacancies_filter_iv.setImageDrawable(requireContext().getDrawable(R.drawable.ic_me_filter_expanded))
                if (notificationModel.hasUnread.value != null) {
                    if (notificationModel.hasUnread.value!!) {
                        vacancies_notification_iv.animateIcon(R.drawable.avd_vacancies_bell_expanded)
                    } else {
                        vacancies_notification_iv.setImageDrawable(
                            requireContext().getDrawable(R.drawable.avd_vacancies_bell_expanded)
                        )
                    }
                } else {
                    vacancies_notification_iv.setImageDrawable(
                        requireContext().getDrawable(R.drawable.avd_vacancies_bell_expanded)
                    )
                }
                // Going back to expanded animates the background from app_bright to transparent,
                // the reverse of the collapse.
                vacancies_abl.changeColor(
                    ContextCompat.getColor(requireContext(), R.color.app_bright),
                    0
                )
                appBarExpanded = true
                appBarJustCreated = true
            }
        })
        vacancies_notification_iv.setOnClickListener {
            vacanciesModel.openNotifications()
        }

        vacancies_internet_action_btn.setOnClickListener {
            // Retry from the no-connection panel reloads without resetting state, unlike the
            // no-vacancies retry.
            vacanciesModel.reloadVacancies()
        }
        vacancies_search_no_found_action_btn.setSafeOnClickListener {
            // The query is cleared before reloading, so the reload fetches the unfiltered list and
            // the search branch cannot match again.
            vacanciesModel.postSearchQuery(null)
            vacanciesModel.reloadVacancies()
        }

        // Swipe rule shared by all five views: an upward swipe opens notifications only if
        // notificationSwipeArmed is true, then arms it; a downward swipe disarms. From armed, one
        // upward swipe opens; after a downward swipe, two are needed. A left swipe always opens
        // the profile.
        vacancies_cdl.setOnSwipeListener(
            onSwipeBottom = { notificationSwipeArmed = false },
            onSwipeTop = {
                if (notificationSwipeArmed) {
                    vacanciesModel.openNotifications()
                }
                notificationSwipeArmed = true
            },
            onSwipeLeft = {
                vacanciesModel.navigateToProfile(meModel.norlavoLiveData.value)
            },
        )
        vacancies_rv.setOnSwipeListener(
            onSwipeBottom = { notificationSwipeArmed = false },
            onSwipeTop = {
                if (!vacancies_rv.canScrollVertically(-1)) {
                    if (notificationSwipeArmed) {
                        vacanciesModel.openNotifications()
                    }
                    notificationSwipeArmed = true
                }
            },
            onSwipeLeft = {
                vacanciesModel.navigateToProfile(meModel.norlavoLiveData.value)
            },
        )
        vacancies_no_vacancies_cnsl.setOnSwipeListener(
            onSwipeBottom = { notificationSwipeArmed = false },
            onSwipeTop = {
                if (notificationSwipeArmed) {
                    vacanciesModel.openNotifications()
                }
                notificationSwipeArmed = true
            },
            onSwipeLeft = {
                vacanciesModel.navigateToProfile(meModel.norlavoLiveData.value)
            },
        )
        vacancies_search_no_found_cnsl.setOnSwipeListener(
            onSwipeBottom = { notificationSwipeArmed = false },
            onSwipeTop = {
                if (notificationSwipeArmed) {
                    vacanciesModel.openNotifications()
                }
                notificationSwipeArmed = true
            },
            onSwipeLeft = {
                vacanciesModel.navigateToProfile(meModel.norlavoLiveData.value)
            },
        )
        vacancies_no_internet_cnsl.setOnSwipeListener(
            onSwipeBottom = { notificationSwipeArmed = false },
            onSwipeTop = {
                if (notificationSwipeArmed) {
                    vacanciesModel.openNotifications()
                }
                notificationSwipeArmed = true
            },
            onSwipeLeft = {
                vacanciesModel.navigateToProfile(meModel.norlavoLiveData.value)
            },
        )

        // The small marker beside the bell shows only when hasUnread is true; null and false both
        // hide it.
        notificationModel.hasUnread.observe(viewLifecycleOwner, Observer { hasUnread ->
            if (hasUnread == true) {
                vacancies_notification_new_iv.visible()
            } else {
                vacancies_notification_new_iv.gone()
            }
        })

        // No pending notifications gives a still bell in the current look; any pending ones play
        // the matching animated bell, chosen by appBarExpanded.
        notificationModel.pendingNotifications.observe(viewLifecycleOwner, Observer { pendingNotifications ->
            if (pendingNotifications.isNullOrEmpty()) {
                vacancies_notification_iv.setImageDrawable(
                    if (!appBarExpanded) {
                        requireContext().getDrawable(R.drawable.avd_vacancies_bell_collapsed)
                    } else {
                        requireContext().getDrawable(R.drawable.avd_vacancies_bell_expanded)
                    }
                )
            } else {
                if (!appBarExpanded) {
                    vacancies_notification_iv.animateIcon(
                        R.drawable.avd_vacancies_bell_collapsed
                    )
                } else {
                    vacancies_notification_iv.animateIcon(
                        R.drawable.avd_vacancies_bell_expanded
                    )
                }
            }
        })


        // Launch extras: vacancy_id takes precedence over notification_id, and each is removed
        // from the activity intent once read so a rebuilt view does not handle it again.
        val intent = requireActivity().intent
        val extras = intent.extras
        Timber.d("extras: $extras")
        Timber.d("extras vacancy: ${extras?.getString("vacancy_id")}")
        if (extras?.getString("vacancy_id", null) != null) {
            val vacancyId: String = extras.getString("vacancy_id")!!
            requireActivity().intent.removeExtra("vacancy_id")
            vacanciesModel.fetchVacancy(vacancyId)
        } else if (extras?.getString("notification_id", null) != null) {
            // The notification id arrives as a string and is parsed with toLong(), which throws
            // for text that is not a number.
            val notificationId = extras.getString("notification_id")!!.toLong()
            requireActivity().intent.removeExtra("notification_id")
            vacanciesModel.setNotificationId(notificationId)
        }

        // A vacancy fetched from a launch extra opens the detail destination directly, with the
        // same JSON "vacancy" argument but no shared element.
        vacanciesModel.vacancyFetchedEvents.observe(viewLifecycleOwner, Observer { vacancy ->
            findNavController().navigate(
                R.id.vacancyFragment,
                bundleOf("vacancy" to Gson().toJson(vacancy)),
                null,
                null
            )
        })

        // notificationEvents carry full navigation directions, so destination and arguments come
        // from the model.
        vacanciesModel.notificationEvents.observe(viewLifecycleOwner, Observer { directions ->
            findNavController().navigate(directions)
        })

        vacanciesModel.vacancyStatusEvents.observe(viewLifecycleOwner, Observer { vacancy ->
            vacancyAdapter.updateVacancyStatus(vacancy)
        })


        val constraintLayout = vacancies_no_vacancies_cnsl
        val params = constraintLayout.layoutParams as CoordinatorLayout.LayoutParams
        // The margin is the app bar height minus the status bar height, e.g. 300 and 60 give 240
        // pixels; the three empty-state panels all end up with this layout.
        params.bottomMargin = resources.getDimension(R.dimen.vacancies_app_bar_height).toInt() - requireActivity().getStatusBarHeight()
        vacancies_no_vacancies_cnsl.layoutParams = params
        vacancies_search_no_found_cnsl.layoutParams = params
        vacancies_no_internet_cnsl.layoutParams = params
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with the fragment as lifecycle owner, so it handles back only while the
        // fragment is at least started and is removed when it is destroyed.
        val listener = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Handle back button press

                    if (!vacanciesModel.searchQuery.value.isNullOrEmpty()) {
                        // Back with an active search clears it and sets isFirstLoad, so the
                        // unfiltered list replaces the whole adapter content rather than taking
                        // the range-update path.
                        vacanciesModel.postSearchQuery(null)
                        vacanciesModel.isFirstLoad = true
                        vacanciesModel.reloadVacancies()
                    } else {
                        // The callback disables itself before re-dispatching, so the press goes to
                        // the next handler or the activity default instead of back into this one.
                        isEnabled = false
                        requireActivity().onBackPressed()
                    }

            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, listener)
    }
    /**
     * Read by the offset listener and the pending-notification observer to choose between the
     * collapsed and expanded drawables; starts as expanded.
     */
    var appBarExpanded = true
    /**
     * True until the first full collapse after an expand, picking the animated colour change over
     * a plain one.
     */
    private var appBarJustCreated = true
    /**
     * Shared by every swipe listener and reset to false when the view is rebuilt over a loaded
     * list.
     */
    private var notificationSwipeArmed = true

    /**
     * Scrolls the app bar out of view, then runs the given state. AppBarLayout.getBehavior()
     * returns a new behavior each time, never null, so the state runs after a first load too.
     */
    private fun animateAppBarToTop(doOnEnd: () -> Any?) {
        Timber.d("animate")

        // Obtain the AppBarLayout behavior
        val behavior = vacancies_abl.behavior as AppBarLayout.Behavior?

        // If the behavior is not null, animate the AppBarLayout to the top
        behavior?.let {
            // Create a ValueAnimator to animate the AppBarLayout
            val animator = ValueAnimator.ofInt()
            // Decelerate makes the app bar move fast at first and slow into its end position over
            // the 400 ms.
            animator.interpolator = DecelerateInterpolator()

            // Set the update listener
            animator.addUpdateListener { valueAnimator: ValueAnimator ->
                val animatedValue = valueAnimator.animatedValue as Int
                // Move the AppBarLayout by the animated offset
                it.setTopAndBottomOffset(animatedValue)
                // The offset is set on the behavior directly, so each frame needs a layout request
                // for the app bar to redraw in its new place; the safe call skips this once the
                // view is gone.
                vacancies_abl?.requestLayout()
            }

            // Set the duration and target value
            animator.setIntValues(0, -resources.getDimension(R.dimen.vacancies_app_bar_height).toInt())
            animator.duration = 400

            // Set the listener to handle completion of the animation
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // The list is jumped to its first item as the animation starts, so it is not
                    // left part-way when the panel appears.
                    vacancies_rv?.scrollToPosition(0)
                }
                override fun onAnimationEnd(animation: Animator) {
                    // A NullPointerException from the state, such as when its views are already
                    // gone, is logged rather than thrown from the animator callback.
                    try {
                        doOnEnd()
                    } catch (e: NullPointerException) {
                        Timber.e(e)
                    }
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })

            // Start the animation
            animator.start()
        }
    }

    /**
     * Each posted CloudMessageEvent reloads both notification lists with the same arguments as
     * bindViewModel; the event itself is only logged and may be null.
     */
    @Subscribe
    fun onCloudMessageEvent(event: CloudMessageEvent?) {
        Timber.d("Cloud message event notification fragment: %s", event?.toString())
        notificationModel.loadNotifications("pending", true)
        notificationModel.loadNotifications("not_pending", true)
    }

    /**
     * The empty-state actions (app.vacancies.Show*State) look the views up through this.
     */
    fun findCachedView(id: Int): View? = view?.findViewById(id)
}
