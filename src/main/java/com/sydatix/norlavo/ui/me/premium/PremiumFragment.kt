/*
 * Drives one premium payment from the argument to an EventBus result. bindViewModel parses the
 * premium, makes sure the profile is loaded, and then starts buyPremium once. It loads the
 * returned page into the web view. PremiumWebViewClient reaches the fragment through WebViewHost,
 * keeps the page flags, and calls onPageReady, which runs checkPaymentResult. paymentStarted and
 * resultPosted belong to the fragment instance, not the view, so a rebuilt view neither pays again
 * nor posts a second outcome.
 */
package com.sydatix.norlavo.ui.me.premium

import android.annotation.SuppressLint
import android.net.Uri
import android.view.View
import android.webkit.WebView
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.callback.BaseFragment
import app.callback.BooleanCallback
import app.common.PaymentFailEvent
import app.premium.PremiumFragmentArgs
import app.premium.PremiumWebViewClient
import app.ui.common.ColorHolder
import app.ui.extensions.toast
import app.ui.me.MeViewModel
import app.ui.me.buyPremium
import com.google.gson.Gson
import com.sydatix.norlavo.R
import com.sydatix.norlavo.database.entity.PremiumEntity
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Pays for the premium picked in PromoteApplicationFragment (argument "premium", a PremiumEntity as
 * JSON). buyPremium asks the server for the payment; its page opens in the web view. Each page
 * that settles (PremiumWebViewClient calls onPageReady) is checked: once the address tells the
 * outcome, a ColorHolder (paid) or a PaymentFailEvent (not paid) is posted, and BaseFragment moves
 * on to the success or the failure screen.
 */
class PremiumFragment(private val mVM: MeViewModel) :
    BaseFragment(R.layout.fragment_me_premium, mVM) {

    /**
     * Page state kept by PremiumWebViewClient.
     */
    @JvmField
    var pageFinished = false

    @JvmField
    var urlOverridden = false

    @JvmField
    var webViewVisible = false

    /**
     * Exposed as a plain field so the Java client can call onPageReady.onPageReady(); each call
     * re-reads the current page address.
     */
    @JvmField
    val onPageReady = PageReadyListener { checkPaymentResult() }

    /**
     * Being a fun interface lets the field above be written as a Kotlin lambda.
     */
    fun interface PageReadyListener {
        fun onPageReady()
    }

    /**
     * Hands this fragment to PremiumWebViewClient, which reads it as `this$0`.
     */
    class WebViewHost(@JvmField val `this$0`: PremiumFragment)

    /**
     * The activity-scoped profile view model; buyPremium needs its loaded norlavo.
     */
    private val meViewModel: MeViewModel by sharedViewModel()
    private val args by navArgs<PremiumFragmentArgs>()
    private lateinit var premium: PremiumEntity

    private var paymentStarted = false
    private var resultPosted = false

    /**
     * Returns null before the view exists or after it is destroyed, so checkPaymentResult stops
     * quietly instead of throwing.
     */
    fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    @SuppressLint("SetJavaScriptEnabled")
    override fun bindViewModel() {
        // premium is lateinit and checkPaymentResult reads premium.color, so it must be set before
        // the web view or any observer can call back.
        premium = Gson().fromJson(args.premium, PremiumEntity::class.java)

        meViewModel.messageEvent.observe(viewLifecycleOwner) { toast(it) }
        meViewModel.loadingState.observe(viewLifecycleOwner) { (activity as BooleanCallback?)?.onResult(it) }
        // BaseFragment posts the unauthorized redirect to login on mVM.
        mVM.navigationEvent.observe(viewLifecycleOwner) { findNavController().navigate(it) }

        val webView = requireView().findViewById<WebView>(R.id.me_premium_web_view)
        // WebView has JavaScript and DOM storage off by default; the payment page is loaded with
        // both turned on.
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // The client gets the wrapper, not the fragment itself, and reaches the fragment's fields
        // through it.
        webView.webViewClient = PremiumWebViewClient(WebViewHost(this))

        // A null result, or one without a page address, means the payment could not be started (the
        // reason is shown as a message).
        meViewModel.premiumPaymentResult.observe(viewLifecycleOwner) { payment ->
            if (payment?.url == null) {
                postResult(PaymentFailEvent())
            } else {
                // url is a var, so Kotlin cannot smart-cast it after the null check; !! restates
                // what the check above proved.
                webView.loadUrl(payment.url!!)
            }
        }

        // Once per fragment: a view made again (coming back to this screen) does not pay again.
        // buyPremium needs the norlavo loaded: this activity-scoped view model may not have it yet
        // (MeFragment keeps its own), so it is loaded first and the payment starts once it is there.
        meViewModel.norlavoLiveData.observe(viewLifecycleOwner) { norlavo ->
            if (norlavo != null && !paymentStarted) {
                // The flag is set before the launch, so a later emission of norlavoLiveData, such
                // as a refreshed profile, does not start a second payment.
                paymentStarted = true
                // Launched in the view model's scope, so the request goes on even if the view is
                // destroyed meanwhile.
                meViewModel.viewModelScope.launch { meViewModel.buyPremium(premium.id) }
            }
        }
        // If the profile is already there, the observer above gets it as soon as it is registered
        // and the payment starts without loading again.
        if (meViewModel.norlavoLiveData.value == null) meViewModel.loadMe()
    }

    /**
     * The payment page decides nothing; the provider's return page does: a path with "success"
     * means paid, one with "fail" not paid. Any other page leaves the user paying.
     */
    private fun checkPaymentResult() {
        // A web view with no page yet gives a null url, and nothing is decided.
        val url = (findCachedViewById(R.id.me_premium_web_view) as WebView?)?.url ?: return
        // Only the path is tested and the query is ignored. For example, "/order/success?id=1" has
        // the path "/order/success" and counts as paid, while "/pay?state=success" does not.
        val path = Uri.parse(url).path ?: ""
        when {
            // "success" is tested first and case is ignored. A path holding both words, such as
            // "/fail/Success", counts as paid, and "/Payment/FAIL" counts as not paid.
            path.contains("success", ignoreCase = true) -> postResult(ColorHolder(premium.color))
            path.contains("fail", ignoreCase = true) -> postResult(PaymentFailEvent())
        }
    }

    private fun postResult(event: Any) {
        // Only the first outcome is posted. Later pages, or a failed start after a page already
        // decided, are dropped.
        if (resultPosted) return
        resultPosted = true
        EventBus.getDefault().post(event)
    }
}
