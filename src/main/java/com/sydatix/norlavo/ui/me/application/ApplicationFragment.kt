/*
 * Runs a seven-page application form inside a ViewPager2, with a row of fixed-width tabs as a
 * progress indicator, a page counter and one action button whose label and effect depend on the
 * current page. Pages talk to the fragment only through the shared ApplicationViewModel. The
 * action button sets a per-page save event or singleNextPageEvent, and the observer of
 * singleNextPageEvent moves the pager forward and relabels the button. While isUpdating is true,
 * the button is hidden, swiping and tab clicks are off, the cancel button shows, and back only
 * clears selections. bindViewModel uses requireView throughout, so it needs the view to exist.
 */
package com.sydatix.norlavo.ui.me.application

import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.callback.BaseFragment
import app.ui.me.MeViewModel
import com.norlavo.app.ui.me.application.ApplicationViewModel
import app.ui.application.education.ApplicationPagerAdapter
import app.ui.extensions.dpToPx
import app.ui.extensions.hideKeyboard
import app.ui.extensions.setupWithViewPager2
import com.google.android.material.tabs.TabLayout
import com.sydatix.norlavo.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import timber.log.Timber

class ApplicationFragment(meVM: MeViewModel) :
  BaseFragment(R.layout.fragment_me_application, meVM) {

  companion object {
    const val DEFAULT_STATE: Int = 0
  }

  /**
   * Both view models come from Koin with activity scope, so any other fragment in the same
   * activity that asks for them gets these same instances and sees the same events.
   */
  private val applicationViewModel: ApplicationViewModel by sharedViewModel()
  private val meViewModel: MeViewModel by sharedViewModel()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The callback is tied to this fragment's lifecycle and starts enabled, so it takes back
    // presses ahead of the default handling while the fragment is active.
    requireActivity().onBackPressedDispatcher.addCallback(this, object :
      OnBackPressedCallback(true) {
      override fun handleOnBackPressed() {
        // While updating, back clears selections and keeps the user on this screen.
        if (applicationViewModel.isUpdating.value != null && applicationViewModel.isUpdating.value!!) {
          applicationViewModel.clearSelections()
        } else {
          // The callback disables itself before re-dispatching, so the dispatcher does not route
          // the press straight back here. It stays disabled afterwards.
          isEnabled = false
          requireActivity().onBackPressed()
        }
      }
    })
  }

  override fun bindViewModel() {
    // Status bar to transparent
    val window = requireActivity().window
    window.statusBarColor = Color.TRANSPARENT
    applicationViewModel.loadApplication()

    applicationViewModel.clearSelections()

    (requireView().findViewById<ViewPager2>(R.id.me_application_vp).getChildAt(0) as? RecyclerView)?.overScrollMode =
      RecyclerView.OVER_SCROLL_NEVER
    // Setup view pager
    val adapter = ApplicationPagerAdapter(childFragmentManager, lifecycle)
    // The adapter gets childFragmentManager and this fragment's lifecycle, so the page fragments
    // are children of this fragment.
    requireView().findViewById<ViewPager2>(R.id.me_application_vp).adapter = adapter


    val indicator = requireView().findViewById<TabLayout>(R.id.me_application_dots_indicator)
    indicator.setupWithViewPager2(requireView().findViewById<ViewPager2>(R.id.me_application_vp), null)

    requireView().findViewById<TextView>(R.id.me_application_action_btn).text =
      getString(R.string.me_application_save_and_next)
    // The counter is one-based: pager item 0 shows "1".
    requireView().findViewById<TextView>(R.id.me_application_page_id_tv).text =
      (requireView().findViewById<ViewPager2>(R.id.me_application_vp).currentItem + 1).toString()
    requireView().findViewById<TextView>(R.id.me_application_pages_count_tv).text =
      getString(R.string.me_application_progress, 7)

    // Dynamic tabs
    val screenWidth = Resources.getSystem().displayMetrics.widthPixels
    val tabMargin = 5.dpToPx(requireContext())
    val tabGap = 10.dpToPx(requireContext())
    // The width is split evenly over 7 tabs with 6 gaps, using the whole screen width from the
    // system metrics. For example, a 1080 px screen with tabGap 20 px gives (1080 - 120) / 7 =
    // 137, and with tabMargin 10 px the tab width is 127. Integer division drops the remainder.
    val realTabWidth = (screenWidth - (tabGap * 6)) / 7
    val tabWidth = realTabWidth - tabMargin

    indicator.let {

      // The first child of the TabLayout is the strip that holds the tab views. Their params are
      // cast to LinearLayout.LayoutParams.
      val tabStrip = it.getChildAt(0) as ViewGroup

      for (i in 0 until tabStrip.childCount) {

        val tabView = tabStrip.getChildAt(i)

        //set layout params
        val layoutParams = tabView.layoutParams as LinearLayout.LayoutParams
        // Weight 0 stops the strip from spreading spare space across the tabs, so the fixed width
        // set below takes effect.
        layoutParams.weight = 0f

        // Only inner edges get a margin, so the first and last tabs sit flush with the strip.
        if (i > 0) layoutParams.marginStart = tabMargin

        if (i < tabStrip.childCount - 1) layoutParams.marginEnd = tabMargin

        //set width
        layoutParams.width = tabWidth
        tabView.layoutParams = layoutParams

        //request layout
        requireView().findViewById<TabLayout>(R.id.me_application_dots_indicator).requestLayout()
      }
    }

    requireView().findViewById<ViewPager2>(R.id.me_application_vp).registerOnPageChangeCallback(
      object: ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
          requireView().findViewById<TextView>(R.id.me_application_page_id_tv).text =
            (requireView().findViewById<ViewPager2>(R.id.me_application_vp).currentItem + 1).toString()
          hideKeyboard(requireActivity())

          // Every page change writes false to singleNextPageEvent. That fires its observer, which
          // relabels the button for the new page without moving the pager again.
          applicationViewModel.singleNextPageEvent.value = false
        }
      }
    )

    applicationViewModel.navigationEvent.observe(viewLifecycleOwner, Observer {
      findNavController().navigate(it, null, null, null)
    })

    applicationViewModel.singleNextPageEvent.observe(viewLifecycleOwner, Observer {
      // A true value moves forward one page with animation. The onPageSelected that follows writes
      // false, which runs this observer again to set the label for the page reached.
      if (it) requireView().findViewById<ViewPager2>(R.id.me_application_vp)
        .setCurrentItem(
          requireView().findViewById<ViewPager2>(R.id.me_application_vp).currentItem + 1,
          true
        )

      requireView().findViewById<TextView>(R.id.me_application_action_btn).text =
        getString(when (requireView().findViewById<ViewPager2>(R.id.me_application_vp).currentItem) {
          6 -> {
            // The label switches to "save photo" once a new photo URI is picked or the loaded
            // application already has a photo.
            if (applicationViewModel.photoUri.value != null || !applicationViewModel.applicationLiveData.value!!.photo.isNullOrEmpty()) {
              R.string.me_application_save_photo
            } else R.string.me_application_add_photo
          }
          in 2..4 -> {
            R.string.me_application_next
          }
          else -> {
            R.string.me_application_save_and_next
          }
        })
    })

    applicationViewModel.isUpdating.observe(viewLifecycleOwner, Observer {
      requireView().findViewById<TextView>(R.id.me_application_action_btn).isVisible = !it
      requireView().findViewById<ViewPager2>(R.id.me_application_vp).isUserInputEnabled = !it
      requireView().findViewById<ConstraintLayout>(R.id.me_application_cancel_btn)
        .isVisible = it

      val tabLayout = requireView().findViewById<TabLayout>(R.id.me_application_dots_indicator)
      // The loop runs over indices 0 to 7. getTabAt returns null past the last tab, and the safe
      // calls then skip it.
      for (i in 0..7) {
        tabLayout.getTabAt(i)?.view?.isClickable = !it
      }
    })

    applicationViewModel.photoUri.observe(viewLifecycleOwner, Observer {
      // The photo label only matters on the photo page, so other pages ignore URI changes.
      if (requireView().findViewById<ViewPager2>(R.id.me_application_vp).currentItem == 6) {
        requireView().findViewById<TextView>(R.id.me_application_action_btn).text =
          getString(
            if (applicationViewModel.applicationLiveData.value!!.photo.isNullOrEmpty()
              && it == null
            ) R.string.me_application_add_photo else R.string.me_application_save_photo
          )
      }
    })

    // Toolbar listeners
    requireView().findViewById<Toolbar>(R.id.me_application_tb)
      .setNavigationOnClickListener {
        findNavController().navigateUp()
      }
    requireView().findViewById<ConstraintLayout>(R.id.me_application_cancel_btn)
      .setOnClickListener {
        applicationViewModel.clearSelections()
      }
    // On next page
    requireView().findViewById<TextView>(R.id.me_application_action_btn)
      .setOnClickListener {

        Timber.d("me_application_vp.currentItem: ${requireView().findViewById<ViewPager2>(R.id.me_application_vp).currentItem}")

        //Save
        if (requireView().findViewById<ViewPager2>(R.id.me_application_vp).currentItem == 6) {
          applicationViewModel.save()
        } else {
          when (requireView().findViewById<ViewPager2>(R.id.me_application_vp).currentItem) {
            // Pages 0, 1 and 5 raise save events for the page fragments to handle. Pages 2 to 4
            // advance directly through singleNextPageEvent.
            0 -> applicationViewModel.saveFirstPageEvent.value = true
            1 -> applicationViewModel.saveSecondPageEvent.value = true
            2, 3, 4 -> applicationViewModel.singleNextPageEvent.value = true
            5 -> applicationViewModel.saveSixthPageEvent.value = true
            6 -> applicationViewModel.updateApplication(
              applicationViewModel.applicationLiveData.value!!.copy(),
              !((applicationViewModel.applicationLiveData.value!!.photo.isNullOrEmpty()) && (applicationViewModel.photoUri.value == null))
            )
          } // END --- Save

          // If an update was in progress, it is cancelled by clearing selections after the page
          // action.
          if (applicationViewModel.isUpdating.value == true) applicationViewModel.clearSelections()

          // The profile is reloaded after every action that is not the final save.
          meViewModel.loadMe()
        }
        hideKeyboard(this)
      }
  }

  override fun onDetach() {
    super.onDetach()
    // The keyboard is closed whenever the fragment leaves its activity, so it does not linger on
    // the next screen.
    hideKeyboard(this)
  }
}
