/*
 * Base for fragments with a fixed layout and a view model: when the view is created it registers
 * with the default EventBus, relays the view model's loading flag to the host activity and shows
 * its messages as toasts, then lets the subclass bind. Payment result, token refresh and
 * unauthorized events from the bus are handled here for every subclass, and the bus registration
 * ends with the view.
 */
package app.callback

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.core.content.edit
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.ui.common.ColorHolder
import app.ui.common.UnauthorizedEvent
import app.common.PaymentFailEvent
import app.ui.common.TokenRefreshEvent
import app.ui.extensions.toast
import com.sydatix.norlavo.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import timber.log.Timber

abstract class BaseFragment(
    @LayoutRes val layoutResId: Int,
    private val viewModel: BaseViewModel
) : Fragment() {

    companion object {
        const val DEFAULT_ID = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(layoutResId, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Registered in onViewCreated; a screen left for another app and resumed keeps its events.
        EventBus.getDefault().unregister(this)
        onDestroyViewHook()
    }

    open fun onDestroyViewHook() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)

        // The host must implement BooleanCallback or this cast throws; with no activity attached
        // the update is skipped.
        viewModel.loadingState.observe(viewLifecycleOwner, Observer {
            (activity as BooleanCallback?)?.onResult(it)
        })

        viewModel.messageEvent.observe(viewLifecycleOwner, Observer {
            this.toast(it)
        })

        // Runs last, after the base observers are in place.
        bindViewModel()
    }

    abstract fun bindViewModel()


    @Subscribe
    fun onPaymentFailEvent(event: PaymentFailEvent) {
        Timber.d("onPaymentFailEvent event: %s", event.toString())

        findNavController().navigate(R.id.premiumFailedFragment)
    }

    @Subscribe
    fun onPaymentSuccessEvent(event: ColorHolder) {
        Timber.d("onPaymentSuccessEvent event: %s", event.toString())

        findNavController().navigate(
            R.id.premiumSuccessFragment,
            bundleOf("color" to event.color)
        )
    }

    @Subscribe
    fun onTokenRefreshEvent(event: TokenRefreshEvent) {
        Timber.d("Refreshing event")
        // Goes through the view model so the observed loadingState drives the activity's overlay.
        if (event.inProgress) {
            viewModel.showLoading()
        } else {
            viewModel.hideLoading()
        }
    }

    @Subscribe
    fun onUnauthorizedEvent(event: UnauthorizedEvent?) {
        Timber.d("Unauthorized event: %s", event?.toString())
        val context = requireContext()
        // Same name the platform uses for the app's default shared preferences.
        val sharedPreferences = context.getSharedPreferences(
            context.packageName + "_preferences",
            Context.MODE_PRIVATE
        )

        // commit = true writes synchronously, so both edits are on disk before navigation to
        // login.
        sharedPreferences
            .edit(commit = true) {
                putString("access_token_key", "")
            }

        sharedPreferences
            .edit(commit = true) {
                putString("refresh_token_key", "")
                putInt("refresh_token_exp_key", 0)
            }

        // Navigation here is posted through the view model rather than done directly like the
        // payment handlers.
        viewModel.navigate(R.id.loginFragment)
    }
}
