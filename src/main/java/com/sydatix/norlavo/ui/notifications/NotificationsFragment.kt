/*
 * Shows pending notifications as a horizontal card carousel and past ones as a vertical history
 * list inside a nested scroll view, and lets the user approve or deny each pending card.
 * bindViewModel requests the first page of both lists, then observes the view model's LiveData to
 * rebuild, prepend to or remove from the two adapters' item arrays and send the matching notify
 * calls. A snap tracker reports the centred card, which updates the "current of total" counter and
 * marks that card read. Swipe listeners and scroll-end checks decide when to load more items, when
 * the history may scroll and when to leave the screen.
 */
package com.sydatix.norlavo.ui.notifications

import android.content.res.Resources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.BaseFragment
import app.notification.list.NotificationHistoryAdapter
import app.notification.list.NotificationsAdapter
import app.notification.list.NotificationsFragmentArgs
import app.notification.list.NotificationsViewModel
import app.vacancies.VacanciesViewModel
import app.ui.common.CloudMessageEvent
import app.ui.extensions.AppUtils
import app.ui.extensions.dpToPx
import app.ui.extensions.gone
import app.ui.extensions.setOnSwipeListener
import app.ui.extensions.visible
import app.ui.carousel.CarouselScrollListener
import app.ui.carousel.Effect
import app.ui.carousel.HorizontalSpacingDecoration
import app.ui.carousel.PageState
import app.ui.carousel.PagerSnapListener
import app.ui.carousel.SnapPositionTracker
import com.sydatix.norlavo.R
import kotlinx.android.synthetic.main.fragment_notifications.*
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * The same VacanciesViewModel is handed to BaseFragment and also observed here for navigation
 * events.
 */
class NotificationsFragment(private val vm: VacanciesViewModel) : BaseFragment(R.layout.fragment_notifications, vm) {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    private val viewModel: NotificationsViewModel by viewModel()

    private val args: NotificationsFragmentArgs by navArgs()

    /**
     * Set by the first upward swipe at the end of the history and cleared by a downward swipe, so
     * only a second upward swipe there leaves the screen.
     */
    private var bottomReached: Boolean = false

    override fun bindViewModel() {
        val context = requireContext()
        val activity = requireActivity()

        activity.window.statusBarColor = ContextCompat.getColor(context, R.color.main_status_bar)

        // BaseFragment posts the unauthorized redirect to login on this view model.
        vm.navigationEvent.observe(viewLifecycleOwner, Observer { findNavController().navigate(it) })

        // The horizontal LinearLayoutManager must be set here, before the require checks further
        // down, or those checks throw.
        notifications_rv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        // The first requests for both lists pass true; the later end-of-list requests pass false.
        viewModel.loadNotifications(
            "pending",
            true
        )

        viewModel.loadNotifications(
            "not_pending",
            true
        )

        // Pages are 80% of the screen width, so a 1080 px screen gives 864 px pages and a spacing
        // factor of 0.01.
        val screenWidth = context.resources.displayMetrics.widthPixels
        val spacingPercent = .01f
        val pageWidth = screenWidth * .8f

        notifications_rv.addItemDecoration(
            HorizontalSpacingDecoration(
                context,
                pageWidth.toInt(),
                spacingPercent
            )
        )

        notifications_rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollHorizontally(1) is false once the last card reaches the right edge, so
                // each scroll event there asks for more pending items.
                if (!recyclerView.canScrollHorizontally(1)) {
                    Timber.d("RIGHT")
                    viewModel.loadNotifications(
                        "pending",
                        false
                    )
                }
            }
        })

        val pendingAdapter = NotificationsAdapter()

        notifications_rv.adapter = pendingAdapter

        viewModel.pendingNotifications.observe(viewLifecycleOwner, Observer {
            // The old size is read before the array is replaced, because both the mark-as-read
            // check and the insert range depend on it.
            val oldCount = pendingAdapter.items.size
            pendingAdapter.items = it

            // Only the first non-empty delivery marks item 0 read; later deliveries leave marking
            // to onPageSelected.
            if (oldCount == 0 && pendingAdapter.items.isNotEmpty()) {
                Timber.d("adapter selected: 0 item: ${pendingAdapter.items[0]}")
                viewModel.markAsRead(pendingAdapter.items[0])
            }

            val newCount = pendingAdapter.items.size
            // For example, 10 old items and 15 new ones give diff 5, so positions 10 to 14 are
            // reported as inserted.
            val diff = newCount - oldCount

            // If the list grew, the new items are notified as inserted after the old end. Otherwise
            // everything is rebound.
            if (oldCount < newCount) {
                pendingAdapter.notifyItemRangeInserted(oldCount, diff)
            } else {
                pendingAdapter.notifyDataSetChanged()
            }

            // The first cards open at the requested notification, if any (DEFAULT_FLAG finds none).
            if (oldCount == 0 && !it.isNullOrEmpty()) {
                // indexOfFirst returns -1 when no id matches, and maxOf turns that into position
                // 0.
                notifications_rv.scrollToPosition(maxOf(0, it.indexOfFirst { n -> n.id == args.notification }))
            }
        })

        viewModel.newNotificationEvent.observe(viewLifecycleOwner, Observer { notification ->
            notifications_empty_tv.gone()
            notifications_rv.visible()
            // The array is copied into a list so the new notification can be placed at index 0,
            // which makes it the first card.
            pendingAdapter.items = pendingAdapter.items.toMutableList().apply {
                add(0, notification)
            }.toTypedArray()

            // Only position 0 is reported as inserted, and the scroll brings that new card into
            // view.
            pendingAdapter.notifyItemRangeInserted(0, 1)
            notifications_rv.scrollToPosition(0)
        })

        notifications_history_rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!recyclerView.canScrollVertically(1)) {
                    Timber.d("history BOTTOM")
                    viewModel.loadNotifications(
                        "not_pending",
                        false
                    )
                }
            }
        })

        val historyAdapter = NotificationHistoryAdapter()

        notifications_history_rv.adapter = historyAdapter

        viewModel.historyNotificationEvent.observe(viewLifecycleOwner, Observer { notification ->
            notifications_empty_history_tv.gone()
            notifications_history_rv.visible()
            // New history entries are also prepended and scrolled to the top, in the same way as
            // pending cards.
            historyAdapter.items = historyAdapter.items.toMutableList().apply {
                add(0, notification)
            }.toTypedArray()
            historyAdapter.notifyItemRangeInserted(0, 1)
            notifications_history_rv.scrollToPosition(0)
        })

        // For example, with 1920 px of screen height at density 3 and a status bar value of 24,
        // the height is 1920 − 72 − 120 = 1728 px.
        val targetHeight = (Resources.getSystem().displayMetrics.heightPixels -
                AppUtils.statusBarHeight(activity).dpToPx(context)
                ) - 20.dpToPx(context) * 2

        // A fixed height keeps the history list bounded inside the nested scroll view instead of
        // growing with its items.
        val params = notifications_history_rv.layoutParams as ConstraintLayout.LayoutParams
        params.height = targetHeight
        notifications_history_rv.layoutParams = params

        viewModel.historyNotifications.observe(viewLifecycleOwner, Observer {
            // A null or empty history hides the list and shows the empty-history text instead.
            if (it.isNullOrEmpty()) {
                notifications_history_rv.gone()
                notifications_empty_history_tv.visible()
            } else {
                notifications_empty_history_tv.gone()
                notifications_history_rv.visible()

                historyAdapter.items = it
                historyAdapter.notifyDataSetChanged()
            }
        })

        viewModel.updateEvent.observe(viewLifecycleOwner, Observer { notification ->
            val list = pendingAdapter.items.toMutableList()
            // The index is taken before the removal, because indexOf would no longer find the
            // notification afterwards.
            val index = pendingAdapter.items.indexOf(notification)

            list.remove(notification)

            pendingAdapter.items = list.toTypedArray()
            // The removal is reported at the index found before the list changed.
            pendingAdapter.notifyItemRemoved(index)

            // The counter text must hold a number for toInt; if it shows 5 and only 4 cards
            // remain, it is lowered to 4.
            if (notifications_item_id_tv.text.toString().toInt() > pendingAdapter.items.size) {
                notifications_item_id_tv.text = pendingAdapter.items.size.toString()
            }
        })

        // A total of 0 shows the empty text and hides the counter; otherwise the progress string
        // is formatted with the total.
        viewModel.pendingTotal.observe(viewLifecycleOwner, Observer { total ->
            if (total == 0) {
                notifications_empty_tv.visible()
                notifications_item_id_tv.gone()
                notifications_items_count_tv.text = ""
            } else {
                notifications_empty_tv.gone()
                notifications_item_id_tv.visible()
                notifications_items_count_tv.text = getString(R.string.notifications_progress, total)
            }
        })

        val listener = object : PagerSnapListener {
            override fun onPageSelected(position: Int) {
                // Positions are zero-based, so the card at position 0 is shown to the user as 1.
                notifications_item_id_tv.text = (position + 1).toString()
                viewModel.markAsRead(pendingAdapter.items[position])
            }

            override fun onPagesUpdated(
                pagesState: List<PageState>
            ) {
                pendingAdapter.items.let {
                    // With a single card left, the counter is set to 1 whenever the pages are
                    // updated.
                    if (it.size == 1) {
                        notifications_item_id_tv.text = (1).toString()
                    }
                }

            }

            override fun onEffectSelected(state: Effect) {

            }

        }

        // The snap tracking only supports a horizontal linear layout
        require(notifications_rv.layoutManager is LinearLayoutManager) {
            "RVPagerSnapHelperListenable can only work with a linear layout manager"
        }
        // require throws IllegalArgumentException if either condition fails.
        require((notifications_rv.layoutManager as LinearLayoutManager).orientation == LinearLayoutManager.HORIZONTAL) {
            "RVPagerSnapHelperListenable can only work with a horizontal orientation"
        }

        // The tracker reports snapped positions to the listener, which drives the counter and read
        // marking.
        val snapPositionTracker = SnapPositionTracker(notifications_rv, listener)
        snapPositionTracker.attachToRecyclerView(notifications_rv)

        val scrollListener = CarouselScrollListener(notifications_rv, listener, 3)

        // Deny and send map to the status strings "denied" and "approved" that are sent to the
        // view model.
        pendingAdapter.onDenyClick = {
            viewModel.updateStatus(it, "denied")
        }

        pendingAdapter.onSendClick = {
            viewModel.updateStatus(it, "approved")
        }

        notifications_close_iv.setOnClickListener {
            findNavController().navigateUp()
        }

        // The history starts unable to scroll, so vertical drags move the outer scroll view first.
        notifications_history_rv.setScrollingEnabled(false)

        // The history list may scroll only once the outer scroll view has reached its bottom
        notifications_nsv.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener {
            // For example, with a 3000 px child bottom and a 1200 px viewport, the history can
            // scroll only at scrollY 1800, and scrolling back up turns it off again.
            v, _, scrollY, _, _ ->
            notifications_history_rv
                .setScrollingEnabled(v.getChildAt(0).bottom
                    .minus(v.height).equals(scrollY))
        })

        // A swipe up closes the screen only when the history list is hidden and the outer view
        // cannot scroll further down.
        notifications_nsv.setOnSwipeListener (onSwipeTop = {
            if (notifications_history_rv.isGone
                && !notifications_nsv.canScrollVertically(1)
            ) {
                findNavController().navigateUp()
            }
        })

        // A second swipe at the end of the history closes the screen
        notifications_history_rv.setOnSwipeListener(onSwipeTop = {
            if (!notifications_history_rv.canScrollVertically(1)) {
                // The flag is checked before it is set, so the first swipe at the end only arms it
                // and the next swipe navigates up.
                if (bottomReached) {
                    findNavController().navigateUp()
                }
                bottomReached = true
            }
        }, onSwipeBottom = {
            bottomReached = false
        })

        // Any upward swipe on the carousel closes the screen at once.
        notifications_rv.setOnSwipeListener(onSwipeTop = {
            findNavController().navigateUp()
        })
    }

    /**
     * The EventBus event may be null and is only logged; each event asks the view model to receive
     * a new notification.
     */
    @Subscribe
    fun onCloudMessageEvent(e: CloudMessageEvent?) {
        Timber.d("Cloud message event notification fragment: %s", e?.toString())
        viewModel.receiveNewNotification()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
