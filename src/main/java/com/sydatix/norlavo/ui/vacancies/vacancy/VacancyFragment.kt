/*
 * Shows one vacancy's detail screen, entered through a shared-element transition, with a page
 * pager, a header and a multi-stage apply button. bindViewModel hides the pager, dots, apply
 * button and header, and parses the vacancy from the navigation arguments. It then reveals those
 * views from the enter transition's callbacks or, failing that, from a 50 ms fallback, using the
 * companion's animateHeaderIn and fadeInViews. The apply button's label first reflects profile
 * completeness and is then set from the request status by updateApplyButton, which runs again
 * whenever vacancyStatusEvents posts a vacancy with the same id. Request status updates reach
 * onVacancyResponseEvent, which writes the edited vacancy back into the shared VacanciesViewModel.
 */
package com.sydatix.norlavo.ui.vacancies.vacancy

import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.transition.Transition
import androidx.transition.TransitionInflater
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.google.gson.Gson
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import com.sydatix.norlavo.R
import com.sydatix.norlavo.network.data.Vacancy
import com.sydatix.norlavo.network.data.VacancyRequestStatus
import com.sydatix.norlavo.view.SwipeLockableViewPager

import app.callback.BaseFragment
import app.ui.common.DebouncedClickListener
import app.ui.common.RequestStatus
import app.ui.extensions.ForwardClickAction
import app.ui.extensions.dpToPx
import app.ui.extensions.toDisplayDate
import app.ui.extensions.gone
import app.ui.extensions.toast
import app.ui.extensions.visible
import app.network.auth.NorlavoApiClient
import app.ui.me.MeViewModel
import app.vacancies.VacanciesViewModel
import app.vacancy.nav.ApplyEndAnimatorListener
import app.vacancy.nav.ApplyTextTranslationListener
import app.vacancy.nav.ApplyVacancyAnimatorListener
import app.vacancy.nav.CancelAnimatorListener
import app.vacancy.nav.RestartAnimatorListener
import app.vacancy.nav.TimerAnimatorListener
import app.vacancy.nav.VacancyApplyOwner
import app.vacancy.nav.VacancyFragmentArgs
import app.vacancy.nav.VacancyPagerAdapter
import app.vacancy.nav.VacancyPagerEnabler

import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

import timber.log.Timber

import unnamed.VacancyAnimatorListener

/**
 * The vm constructor argument is only passed to BaseFragment; the fragment's own code reaches the
 * view model through vacancyViewModel.
 */
class VacancyFragment(vm: VacanciesViewModel) : BaseFragment(R.layout.fragment_vacancy, vm) {
	/**
	 * Koin's sharedViewModel resolves these from the host activity, so this screen works on the
	 * same VacanciesViewModel and MeViewModel instances as other fragments of that activity.
	 */
	val vacancyViewModel by sharedViewModel<VacanciesViewModel>()
	val meViewModel by sharedViewModel<MeViewModel>()
	private val navArgs by navArgs<VacancyFragmentArgs>()
	/**
	 * Set true when the shared-element transition starts and reset in onStop; the 50 ms fallback
	 * in bindViewModel reveals the views only while it is still false.
	 */
	var transitionDone = false
	/**
	 * Starts true and is flipped at the start of each complete-profile click, so the first click
	 * runs cancelAnimator, the second restoreAnimator, the third cancelAnimator again.
	 */
	var isAnimatingBack = true

	override fun bindViewModel() {
		// make the status bar transparent
		requireActivity().window.statusBarColor = Color.TRANSPARENT

		// These four views stay invisible until the transition callbacks or the delayed fallback
		// animate them in.
		requireView().findViewById<SwipeLockableViewPager>(R.id.vacancy_vp).visibility = View.INVISIBLE
		requireView().findViewById<DotsIndicator>(R.id.vacancy_dots_indicator).visibility = View.INVISIBLE
		requireView().findViewById<TextView>(R.id.vacancy_apply_btn).visibility = View.INVISIBLE
		requireView().findViewById<ConstraintLayout>(R.id.vacancy_header_consl).visibility = View.INVISIBLE

		// navArgs.vacancy carries the vacancy as a JSON string; Gson throws on malformed JSON
		// instead of returning null.
		val vacancy = Gson().fromJson<Vacancy>(navArgs.vacancy, Vacancy::class.java)

		// Using the vacancy id as the transition name pairs this image with the view of the same
		// name on the screen being left, which is how the shared-element transition finds its
		// target.
		requireView().findViewById<ImageView>(R.id.vacancy_vp_bg_iv).transitionName = vacancy.id

		// The cast relies on onCreate having set sharedElementEnterTransition, which the fragment
		// lifecycle does before the view exists.
		val sharedTransition = sharedElementEnterTransition as Transition

		sharedTransition.addListener(object : Transition.TransitionListener {
			override fun onTransitionPause(transition: Transition) {}

			override fun onTransitionCancel(transition: Transition) {
				// Removing the listener on cancel or end keeps listeners added by later
				// bindViewModel runs from piling up on the same transition object.
				sharedTransition.removeListener(this)
			}

			override fun onTransitionEnd(transition: Transition) {
				// Animate showing the Views at the end of the enter transition.
				fadeInViews(this@VacancyFragment)
				sharedTransition.removeListener(this)
			}

			override fun onTransitionStart(transition: Transition) {
				// Animate showing the header at the start of the enter transition.
				transitionDone = true
				// The view can be gone by the time the callback fires; the header animation is
				// then skipped.
				if (view?.findViewById<ConstraintLayout>(R.id.vacancy_header_consl) == null) return

				animateHeaderIn(this@VacancyFragment)
			}


			override fun onTransitionResume(transition: Transition) {}
		})

		val margin = resources.getDimension(
			R.dimen.vacancies_vacancy_pager_margin
		)
			.toInt()
		val corner = resources.getDimension(
			R.dimen.vacancies_vacancy_pager_corner_radius
		)
			.toInt()

		// Example: a 16 px margin and an 8 px corner give 24, so after the first page change the
		// background image is padded 16 px left and 24 px right; getDimension returns pixels and
		// toInt truncates.
		val paddingOnSwipe = margin + corner

		val pager = requireView().findViewById<SwipeLockableViewPager>(R.id.vacancy_vp).apply {
			addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {

				override fun onPageSelected(position: Int) {
					(requireView().findViewById<ImageView>(R.id.vacancy_vp_bg_iv)).gone()

					with(requireView().findViewById<ImageView>(R.id.vacancy_vp_bg_iv)) {
						// Once the right padding already equals paddingOnSwipe, later page changes
						// skip setPadding.
						if (paddingRight == paddingOnSwipe) return

						setPadding(
							margin, 0, paddingOnSwipe, 0
						)
					}
				}
			})
			adapter = VacancyPagerAdapter(
				childFragmentManager, vacancy
			)
		}

		requireView().findViewById<DotsIndicator>(R.id.vacancy_dots_indicator).setViewPager(pager)

		requireView().findViewById<TextView>(R.id.vacancy_title_tv).text = vacancy.position
		requireView().findViewById<TextView>(R.id.vacancy_date_tv).text =
			vacancy.created_at.toDisplayDate()
		requireView().findViewById<TextView>(R.id.vacancy_company_tv).text =
			vacancy.company.name

		// apply button text depends on how complete the profile is
		when {
			// Only the first failing check sets a label, and the ratios must equal 1f exactly; a
			// complete profile keeps the layout's text, and updateApplyButton below can still
			// overwrite any of these.
			meViewModel.norlavoLiveData.value == null -> {
				requireView().findViewById<TextView>(R.id.vacancy_apply_btn).text =
					getString(R.string.vacancies_go_to_profile)
			}
			meViewModel.applicationRatio != 1f -> {
				requireView().findViewById<TextView>(R.id.vacancy_apply_btn).text =
					getString(R.string.vacancies_go_to_application)
			}
			meViewModel.certificateRatio != 1f -> {
				requireView().findViewById<TextView>(R.id.vacancy_apply_btn).text =
					getString(R.string.vacancies_fill_certificates)
			}
		}

		// company logo
		val companyLogoURL = vacancy.company.logo
		// A null or empty logo leaves the image view as the layout sets it; otherwise the URL goes
		// through createAuthUrl, and Glide shows the default company icon while loading and on
		// failure.
		if (!companyLogoURL.isNullOrEmpty()) {
			val logoUrl = NorlavoApiClient.createAuthUrl(companyLogoURL, requireContext())

			Glide.with(requireContext())
				.asDrawable()
				.load(logoUrl)
				.placeholder(R.drawable.ic_vacancies_default_icon_company)
				.error(R.drawable.ic_vacancies_default_icon_company)
				.centerCrop()
				.into(requireView().findViewById<ShapeableImageView>(R.id.vacancy_image_iv))
		}

		pager.setPageTransformer(false, object : ViewPager.PageTransformer {

			// vacancy cards moving animation
			override fun transformPage(page: View, position: Float) {
				// The shift is chosen from the pager's current item, not from the page's position
				// argument, so every page moves alike: at item 0 all pages move right by the
				// margin, at item 2 left by it, at any other item not at all.
				page.translationX = when (requireView().findViewById<SwipeLockableViewPager>(R.id.vacancy_vp).currentItem) {
					0 -> resources.getDimension(
						R.dimen.vacancies_vacancy_pager_margin
					)
					2 -> -resources.getDimension(
						R.dimen.vacancies_vacancy_pager_margin
					)
					else -> 0f
				}
			}
		})

		// Observing with viewLifecycleOwner drops these observers when the view is destroyed; each
		// bindViewModel run adds fresh ones.
		vacancyViewModel.navigationEvent.observe(viewLifecycleOwner, Observer { navId ->
			findNavController().navigate(navId)
		})

		vacancyViewModel.messageEvent.observe(viewLifecycleOwner, Observer { message ->
			toast(message)
		})

		requireView().findViewById<Toolbar>(R.id.vacancy_tb).setNavigationOnClickListener {
			findNavController().navigateUp()
		}

		// A null status makes updateApplyButton return at once, leaving the profile-based label in
		// place.
		updateApplyButton(vacancy.request_status?.status)

		// Apply button listener
		requireView().findViewById<TextView>(R.id.vacancy_apply_btn).apply {

			// The click handler, wrapped in DebouncedClickListener with 800, re-checks the profile
			// in the same order as the label logic and navigates to the first incomplete part;
			// only a complete profile reaches the animation branch.
			DebouncedClickListener(800, ForwardClickAction {
				// apply action

				// the profile has to be complete before applying
				if (meViewModel.norlavoLiveData.value == null) {
					// no profile yet, go to profile editing
					vacancyViewModel.navigate(R.id.action_vacancyFragment_to_meEditFragment)
				} else if (meViewModel.applicationRatio != 1f) {
					// application is not complete
					vacancyViewModel.navigate(R.id.action_vacancyFragment_to_applicationFragment)
				} else if (meViewModel.certificateRatio != 1f) {
					// certificates are not complete
					vacancyViewModel.navigate(R.id.action_vacancyFragment_to_meFragment)
				} else {
					isAnimatingBack = !isAnimatingBack

					// The integer value falls from 3 to 0 linearly over 3000 ms, so it changes at
					// about 1, 2 and 3 seconds; applyTimer is never started directly in this code,
					// only handed to listeners.
					val applyTimer = ValueAnimator.ofInt(3, 0).apply {
						duration = 3000
						interpolator = LinearInterpolator()
					}

					applyTimer.addUpdateListener(VacancyAnimatorListener(0, applyTimer, this@VacancyFragment))

					applyTimer.addListener(ApplyVacancyAnimatorListener(VacancyApplyOwner(this@VacancyFragment, vacancy)))

					// Runs from the button's current pixel width down to 50 dp in pixels over 500
					// ms; it is not started here, only passed to cancelAnimator's listeners.
					val shrinkAnimator = ValueAnimator.ofInt(
						requireView().findViewById<TextView>(R.id.vacancy_apply_btn).width,
						50.dpToPx(requireContext())
					)

					if (requireView().findViewById<TextView>(R.id.vacancy_apply_btn) != null) {

						// Both horizontal constraints of the timer button are cleared, then its
						// start is tied to the parent's start with a margin equal to the apply
						// button's left edge, so it lines up with where the apply button begins.
						val applyBtnLeft = requireView().findViewById<TextView>(R.id.vacancy_apply_btn).left


						val constraintSet = ConstraintSet().apply {
							clone(requireView().findViewById<ConstraintLayout>(R.id.vacancy_cnsl))
							clear(
								requireView().findViewById<TextView>(R.id.vacancy_apply_timer_btn).id,
								ConstraintSet.END
							)
							clear(
								requireView().findViewById<TextView>(R.id.vacancy_apply_timer_btn).id,
								ConstraintSet.START
							)
							connect(
								requireView().findViewById<TextView>(R.id.vacancy_apply_timer_btn).id,
								ConstraintSet.START,
								requireView().findViewById<ConstraintLayout>(R.id.vacancy_cnsl).id,
								ConstraintSet.START,
								applyBtnLeft
							)
							applyTo(requireView().findViewById<ConstraintLayout>(R.id.vacancy_cnsl))
						}

						shrinkAnimator.duration = 500

						// Index 1 pairs this update listener with applyTimer, which
						// TimerAnimatorListener also receives.
						shrinkAnimator.addUpdateListener(
							VacancyAnimatorListener(
								1,
								this@VacancyFragment, applyTimer
							)
						)
						shrinkAnimator.addListener(TimerAnimatorListener(VacancyApplyOwner(this@VacancyFragment, vacancy), applyTimer))
					}

					// Runs from 0 up to the apply button's height over 300 ms; its listeners
					// receive shrinkAnimator.
					val cancelAnimator = ValueAnimator.ofInt(0, requireView().findViewById<TextView>(R.id.vacancy_apply_btn).height)

					cancelAnimator.duration = 300

					// The countdown text is pushed down by one button height before either chain
					// runs; the same assignment is repeated before vanishAnimator.
					if (requireView().findViewById<TextView>(R.id.vacancy_time_text_tv) != null) requireView().findViewById<TextView>(
						R.id.vacancy_time_text_tv
					).translationY = requireView().findViewById<TextView>(R.id.vacancy_apply_btn).height.toFloat()

					cancelAnimator.addUpdateListener(VacancyAnimatorListener(2, this@VacancyFragment, shrinkAnimator))

					cancelAnimator.addListener(CancelAnimatorListener(VacancyApplyOwner(this@VacancyFragment, vacancy), shrinkAnimator))

					// Runs from the button's height down to 0 over 300 ms and, like
					// shrinkAnimator, is only passed to another animator's listeners.
					val vanishAnimator = ValueAnimator.ofInt(requireView().findViewById<TextView>(
						R.id.vacancy_apply_btn).height, 0).apply {
						duration = 300
					}

					if (requireView().findViewById<TextView>(R.id.vacancy_time_text_tv) != null) requireView().findViewById<TextView>(
						R.id.vacancy_time_text_tv
					).translationY = requireView().findViewById<TextView>(
						R.id.vacancy_apply_btn
					).height.toFloat()

					vanishAnimator.addUpdateListener(ApplyTextTranslationListener(VacancyApplyOwner(this@VacancyFragment, vacancy)))

					vanishAnimator.addListener(ApplyEndAnimatorListener(VacancyApplyOwner(this@VacancyFragment, vacancy)))

					// Runs from 50 dp back up to the width the button has when this click runs,
					// over 500 ms.
					val restoreAnimator = ValueAnimator.ofInt(
						50.dpToPx(requireContext()),
						requireView().findViewById<TextView>(R.id.vacancy_apply_btn).width
					)

					if (requireView().findViewById<TextView>(R.id.vacancy_apply_btn) != null) {

						val applyBtnLeft = requireView().findViewById<TextView>(R.id.vacancy_apply_btn).left

						// Same constraint change as above, applied again, so the timer button's
						// position is set on every click whichever chain starts.
						ConstraintSet().apply {
							clone(requireView().findViewById<ConstraintLayout>(R.id.vacancy_cnsl))
							clear(
								requireView().findViewById<TextView>(R.id.vacancy_apply_timer_btn).id,
								ConstraintSet.END
							)
							clear(
								requireView().findViewById<TextView>(R.id.vacancy_apply_timer_btn).id,
								ConstraintSet.START
							)
							connect(
								requireView().findViewById<TextView>(R.id.vacancy_apply_timer_btn).id,
								ConstraintSet.START,
								requireView().findViewById<ConstraintLayout>(R.id.vacancy_cnsl).id,
								ConstraintSet.START,
								applyBtnLeft
							)
							applyTo(requireView().findViewById<ConstraintLayout>(R.id.vacancy_cnsl))
						}

						restoreAnimator.duration = 500

						restoreAnimator.addUpdateListener(
							VacancyAnimatorListener(
								3,
								this@VacancyFragment, vanishAnimator
							)
						)

						restoreAnimator.addListener(RestartAnimatorListener(VacancyApplyOwner(this@VacancyFragment, vacancy), vanishAnimator))
					}

					// Only one chain starts per click: cancelAnimator, whose listeners hold
					// shrinkAnimator, or restoreAnimator, whose listeners hold vanishAnimator.
					if (!isAnimatingBack) cancelAnimator.start()
					else restoreAnimator.start()
				}
			} as (View) -> Unit).apply {
				// Inside this apply, this is the DebouncedClickListener, while setOnClickListener
				// resolves to the TextView from the outer apply, so the button calls the debounced
				// listener.
				setOnClickListener(this)
			}
		}

		// listen for request status updates of vacancies
		vacancyViewModel.vacancyStatusEvents.observe(viewLifecycleOwner, Observer { updatedVacancy ->
			// update the button when this vacancy changed
			if (updatedVacancy.id == vacancy.id) updateApplyButton(updatedVacancy.request_status!!.status)
		})

		// show the views in case the enter transition has not started yet
		Handler().postDelayed({
			// Handler() uses the calling thread's looper, and this inside the lambda is still the
			// fragment; if no transition has started within 50 ms, the header and views are shown
			// directly.
			if (!transitionDone) {
				animateHeaderIn(this)
				fadeInViews(this)
			}
		}, 50)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// Inflate the shared element enter transition
		val context = requireContext()
		val inflater = TransitionInflater.from(context)
		val transition = inflater.inflateTransition(
			R.transition.vacancies_transition
		)
		// Set in onCreate so the transition already exists when bindViewModel casts it and
		// attaches its listener.
		sharedElementEnterTransition = transition
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}

	/**
	 * Applies a request status update received for a vacancy.
	 */
	@Subscribe
	fun onVacancyResponseEvent(vacancyResponse: RequestStatus) {
		Timber.d("Cloud onVacancyResponseEvent: $vacancyResponse")
		// A null list or no vacancy with the event's requestId makes return@apply leave the block,
		// and since the block is the method's last statement, the handler then does nothing.
		vacancyViewModel.apply {
			// find the edited vacancy in the list
			val oldVacancy = _vacancies.value?.find { it.id == vacancyResponse.requestId } ?: return@apply
			// first cannot miss because find has just matched the same id; the copy changes only
			// request_status and keeps all other fields.
			val editedVacancy = _vacancies.value!!
				.first { it.id == vacancyResponse.requestId }
				.copy(request_status = VacancyRequestStatus(status = vacancyResponse.requestStatus))

			// publish the edited vacancy
			selectedVacancy.postValue(editedVacancy)
			// postValue delivers on the main thread later, not within this call; vacancies posted
			// here always carry a non-null request_status, which the vacancyStatusEvents observer
			// in bindViewModel dereferences with !!.
			vacancyStatusEvents.postValue(editedVacancy)
			replaceVacancy(
				oldVacancy,
				editedVacancy
			)
		}
	}

	fun updateApplyButton(status: String?) {
		// A null status returns without touching the button, and any string other than the six
		// handled below also leaves it unchanged.
		when (status ?: return) {
			"apply" -> {
				// Sets the apply label and background and hides the cancel label.
				requireView().findViewById<TextView>(R.id.vacancy_apply_btn).text =
					getString(R.string.vacancies_apply)
				requireView().findViewById<TextView>(R.id.vacancy_apply_btn)
					.setBackgroundResource(R.drawable.bg_vacancies_apply_btn)
				requireView().findViewById<TextView>(R.id.vacancy_apply_cancel_tv).gone()
			}
			"approved" -> {
				styleApplyButton(
					getString(R.string.vacancies_status_approved),
					R.drawable.bg_vacancies_applied_btn,
					R.color.me_vacancy_info
				)
			}
			"sent" -> {
				// sent and pending share background and text color and differ only in their
				// string.
				styleApplyButton(
					getString(R.string.vacancies_status_sent),
					R.drawable.bg_vacancy_pending_btn,
					R.color.app_bright
				)
			}
			"pending" -> {
				styleApplyButton(
					getString(R.string.vacancies_status_pending),
					R.drawable.bg_vacancy_pending_btn,
					R.color.app_bright
				)
			}
			"denied" -> {
				styleApplyButton(
					getString(R.string.vacancies_status_denied),
					R.drawable.bg_vacancies_denied_btn,
					R.color.me_vacancy_selected_indicator
				)
			}
			"cancel" -> {
				// The label is emptied and the separate cancel label is shown instead.
				requireView().findViewById<TextView>(R.id.vacancy_apply_btn).text =
					""
				requireView().findViewById<TextView>(R.id.vacancy_apply_btn)
					.setBackgroundResource(R.drawable.bg_vacancies_cancel_btn)
				requireView().findViewById<TextView>(R.id.vacancy_apply_cancel_tv).visible()
			}
		}
	}

	/**
	 * The button is disabled, so a status that has already been decided cannot be clicked to start
	 * applying again, and the countdown's cancel label is hidden.
	 */
	fun styleApplyButton(text: String, btnRes: Int, textColor: Int) {
		requireView().findViewById<TextView>(R.id.vacancy_apply_btn).apply {
			this.text = text
			setBackgroundResource(btnRes)
			// textColor is a color resource id, resolved to a color value through the fragment's
			// context.
			setTextColor(ContextCompat.getColor(requireContext(), textColor))
			isEnabled = false
		}
		requireView().findViewById<TextView>(R.id.vacancy_apply_cancel_tv).gone()
	}

	companion object {
		fun fadeInViews(fragment: VacancyFragment) {
			// The view can be null when this runs from a late transition callback; the requireView
			// calls below rely on this check having passed.
			val pager =
				fragment.view?.findViewById<SwipeLockableViewPager>(R.id.vacancy_vp)
					?: return
			// Each view is made fully transparent before it becomes VISIBLE, so the 400 ms alpha
			// animation starts from zero.
			pager.alpha = 0f
			pager.visibility = View.VISIBLE
			pager.animate().alpha(1f).duration = 400L

			val dotsIndicator =
				fragment.requireView().findViewById<DotsIndicator>(R.id.vacancy_dots_indicator)
			dotsIndicator.alpha = 0f
			dotsIndicator.visibility = View.VISIBLE
			dotsIndicator.animate().alpha(1f).duration = 400L

			val applyBtn = fragment.requireView().findViewById<TextView>(R.id.vacancy_apply_btn)
			applyBtn.alpha = 0f
			applyBtn.visibility = View.VISIBLE
			applyBtn.animate().alpha(1f).duration = 400L

			// VacancyPagerEnabler is posted to run after 400 ms, the same length as the fades.
			Handler().postDelayed(VacancyPagerEnabler(fragment), 400)
		}

		fun animateHeaderIn(fragment: VacancyFragment) {
			val headerConstraintLayout =
				fragment.view?.findViewById<ConstraintLayout>(R.id.vacancy_header_consl)
					?: return
			headerConstraintLayout.visibility = View.VISIBLE

			val animationSlideUp =
				AnimationUtils.loadAnimation(fragment.requireContext(), R.anim.vacancy_header_animation)

			headerConstraintLayout.startAnimation(animationSlideUp)

			// Swiping between pages is switched off as the header slides in.
			fragment.requireView()
				.findViewById<SwipeLockableViewPager>(R.id.vacancy_vp)
				.swipePagingEnabled = false
		}
	}

	override fun onStop() {
		super.onStop()
		// Clearing the flag makes the 50 ms fallback in a later bindViewModel depend again on
		// whether a new transition starts.
		transitionDone = false
	}

	/**
	 * The apply chain's listeners (app.vacancy.nav, unnamed) look the views up through this.
	 */
	fun findViewCached(id: Int): View? = view?.findViewById(id)
}
