/*
 * Exercises the profile's photo grid, the promote sheet and the premium purchase through the
 * running app against the in-process backend. openProfile seeds an account, a profile and any
 * number of photos straight through the API client, then starts the app and taps into the profile
 * screen. openReviewsTab then walks the pager to the reviews tab and waits until the grid matches
 * the server's newest-first list. Gateway tests make the backend answer one method and path with a
 * gateway page and collect what the screen's view model posts. Payment tests act as the WebView
 * themselves: they fetch each page with OkHttp and pass its events to the app's client.
 */
package com.sydatix.norlavo

import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.callback.BaseViewModel
import app.database.dao.NorlavoStore
import app.database.dao.PremiumRepository
import app.network.auth.NorlavoApiClient
import app.reviews.ReviewAdapter
import app.reviews.ReviewsViewModel
import app.ui.me.MeViewModel
import com.google.android.material.tabs.TabLayout
import com.sydatix.norlavo.AppHost.destination
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Issue 26: the profile's reviews tab, the promote sheet and the premium purchase, from the app's start. */
class ReviewsAndPremiumJobsTest : AppJobsTest() {
    /**
     * The one account seeded and checked in every test here.
     */
    private val email = "sailor@example.com"

    private fun grid(): RecyclerView = view(R.id.me_reviews_rv)
    /**
     * Reads the ids the adapter holds, not the drawn tiles, so a match with serverReviews means
     * the data has arrived even when the tiles are not yet laid out.
     */
    private fun shownReviews(): List<String> = (grid().adapter as ReviewAdapter).reviews.map { it.review.id }
    /** The server's reviews, newest first (as it lists them). */
    private fun serverReviews(): List<String> = backend.reviews(email).map { it["id"].asString }.reversed()
    private fun tile(position: Int): View {
        // Under Robolectric a layout pass asked for while the pager settles can be dropped; ask again.
        waitUntil("tile $position") { grid().findViewHolderForAdapterPosition(position) != null || grid().requestLayout().let { false } }
        return grid().findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** A seaman with [reviews] review photos uploaded earlier, on the profile screen. */
    private fun openProfile(reviews: Int = 0) {
        signIn(email)
        createProfile("Ivan", "Petrenko")
        val api = NorlavoApiClient().apiService
        // Each upload is a four-byte PNG whose last byte is its index, so no two files are equal;
        // execute sends them one after another, so the server stores them in loop order before the
        // app starts.
        repeat(reviews) { api.storeReview(MultipartBody.Part.createFormData("src", "r$it.png",
            byteArrayOf(1, 2, 3, it.toByte()).toRequestBody("image/png".toMediaType()))).execute() }
        startApp()
        // The greeting shows that the app has loaded the profile before the avatar is tapped.
        waitUntil("vacancies") { activity.destination() == R.id.vacanciesFragment && shown(R.id.vacancies_user_tv) }
        click(R.id.vacancies_avatar_iv)
        waitForDestination(R.id.meFragment)
    }

    /** Taps the certificates tab, then the reviews tab next to it. */
    private fun openReviewsTab(count: Int) {
        view<TabLayout>(R.id.me_files_tabs).getTabAt(1)!!.select()
        // Each select waits until the pager rests on its page and has stopped scrolling, so the
        // next tap starts from a still pager.
        waitUntil("certificates tab") { view<ViewPager2>(R.id.me_files_vp).let { it.currentItem == 1 && it.scrollState == ViewPager2.SCROLL_STATE_IDLE } }
        view<TabLayout>(R.id.me_files_tabs).getTabAt(2)!!.select()
        waitUntil("reviews tab") { view<ViewPager2>(R.id.me_files_vp).let { it.currentItem == 2 && it.scrollState == ViewPager2.SCROLL_STATE_IDLE } }
        // take(count) compares only with the newest count photos, because the first page holds at
        // most 20 of them, as the 25-photo test shows.
        waitUntil("$count reviews") { shownReviews() == serverReviews().take(count) }
    }

    private fun confirmDialog() {
        // Taps OK in the latest modal, then idles so that the action it starts gets going.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.modal_dialog_ok_tv).performClick()
        idle()
    }

    @Test
    fun theReviewsTabShowsTheServersPhotosAndTheNextPageOnScrolling() {
        openProfile(reviews = 25)
        openReviewsTab(20)
        // With 20 photos loaded, position 20 is the add tile after the last one; scrolling to the
        // end of the first page loads the other five.
        grid().scrollToPosition(20)
        waitUntil("second page") { shownReviews() == serverReviews() }
    }

    @Test
    fun aPhotoPickedAndCroppedIsUploadedAndShownFirst() {
        openProfile(reviews = 1)
        openReviewsTab(1)
        // The tile at the position equal to the photo count is the add tile, and its image opens
        // the picker.
        tile(1).findViewById<View>(R.id.me_review_iv).performClick()
        idle()
        pickPhotoInCropper()
        waitUntil("uploaded") { backend.reviews(email).size == 2 }
        // The server lists newest first, so the new photo has to head the grid.
        waitUntil("shown first") { shownReviews() == serverReviews() }
    }

    @Test
    fun aReviewOpensFullScreenAndIsDeletedThereAfterAConfirm() {
        openProfile(reviews = 3)
        openReviewsTab(3)
        // The id is kept before the delete so the test can check afterwards that it is gone.
        val second = shownReviews()[1]
        tile(1).performClick()
        waitForDestination(R.id.reviewsImageFragment)
        click(R.id.image_trash_iv)
        confirmDialog()
        waitForDestination(R.id.meFragment)
        assertEquals(2, backend.reviews(email).size)
        waitUntil("the grid without it") { shownReviews() == serverReviews() && second !in shownReviews() }
    }

    @Test
    fun aLongPressSelectsTapsAddToTheSelectionAndTheTrashDeletesThem() {
        openProfile(reviews = 4)
        openReviewsTab(4)
        val (first, third) = shownReviews().let { it[0] to it[2] }
        // The long press starts a selection with tile 0 in it; a plain tap on tile 2 then adds to
        // the selection instead of opening the photo, so the count reads 2.
        tile(0).performLongClick()
        idle()
        tile(2).performClick()
        idle()
        waitUntil("edit bar") { shown(R.id.me_review_edit_cnsl) && text(R.id.me_review_edit_count_tv) == "2" }
        click(R.id.me_review_edit_trash_iv)
        confirmDialog()
        waitUntil("deleted") { backend.reviews(email).size == 2 }
        // Neither selected id is left on the server.
        assertEquals(listOf(false, false), listOf(first, third).map { it in serverReviews() })
        waitUntil("the grid without them") { shownReviews() == serverReviews() && shown(R.id.me_files_tabs) }
    }

    /** The messages the view model of [type] that the screen's fragment holds posts from now on. */
    private fun <T : BaseViewModel> messagesOf(type: Class<T>) =
        mutableListOf<String>().also { ViewModelProvider(currentFragment()).get(type).messageEvent.observeForever { m -> it += m } }

    /**
     * What a view model posts when the backend answers with a gateway page: a Failure prefix, then
     * the page's status.
     */
    private val failure = "Failure: Bad Gateway"

    @Test
    fun aGatewayPageInPlaceOfTheServersErrorShowsItsStatusAndKeepsTheReviews() {
        openProfile(reviews = 3)
        openReviewsTab(3)
        // Collected from the profile fragment's view model; that fragment stays on the back stack
        // while the image screen is open, so this list still gets messages after the return.
        val messages = messagesOf(ReviewsViewModel::class.java)
        tile(1).performClick()
        waitForDestination(R.id.reviewsImageFragment)
        // The image screen has its own ReviewsViewModel, so its messages go to a separate list.
        val imageMessages = messagesOf(ReviewsViewModel::class.java)
        backend.gatewayErrorFor("DELETE", "reviews")
        click(R.id.image_trash_iv)
        confirmDialog()
        waitUntil("the delete's failure") { imageMessages == listOf(failure) }
        // A failed delete keeps the app on the image screen.
        assertEquals(R.id.reviewsImageFragment, activity.destination())

        backend.gatewayErrorFor("GET", "reviews")
        activity.onBackPressed()
        waitForDestination(R.id.meFragment)
        openReviewsTab(3)
        // The reload may post the failure more than once, so the wait accepts any number of
        // messages as long as each one is the failure.
        waitUntil("the reload's failure") { messages.isNotEmpty() && messages.all { it == failure } }

        backend.gatewayErrorFor("DELETE", "reviews")
        tile(0).performLongClick()
        idle()
        // Cleared after the long press, so only messages from the delete count.
        messages.clear()
        click(R.id.me_review_edit_trash_iv)
        confirmDialog()
        waitUntil("the selected one's failure") { messages == listOf(failure) }

        backend.gatewayErrorFor("POST", "reviews")
        messages.clear()
        tile(3).findViewById<View>(R.id.me_review_iv).performClick()
        idle()
        pickPhotoInCropper()
        waitUntil("the upload's failure") { messages.lastOrNull() == failure } // after "Review was send to server."
        // No upload got through; the server still holds three photos.
        assertEquals(3, backend.reviews(email).size)
    }

    @Test
    fun aGatewayPageInPlaceOfTheServersErrorShowsItsStatusAndThePurchaseEndsFailed() {
        // Set before the app starts, so the profile screen's first request for companies meets the
        // gateway.
        backend.gatewayErrorFor("GET", "companies")
        openProfile()
        val messages = messagesOf(MeViewModel::class.java)
        // Exactly one failure must reach the observer attached after the screen opened.
        waitUntil("the services' failure") { messages == listOf(failure) }

        // The purchase's POST fails, so picking Gold ends on the failed screen and no premium is
        // recorded.
        backend.gatewayErrorFor("POST", "seamen/")
        pickOffer("Gold", R.id.premiumFailedFragment)
        assertNull(backend.premiumOf(email))

        // The profile screen that Done returns to loads its offers again, and this time that load
        // fails.
        backend.gatewayErrorFor("GET", "premium/")
        click(R.id.me_premium_payment_failed_done_tv)
        waitForDestination(R.id.meFragment)
        val again = messagesOf(MeViewModel::class.java) // the profile screen is made anew
        waitUntil("the offers' failure") { again == listOf(failure) }
    }

    /** Opens the promote sheet and taps the offer named [name]; its payment opens ([then]). */
    private fun pickOffer(name: String, then: Int = R.id.mePremiumFragment) {
        click(R.id.me_promote_application_tv)
        // Rebuilt on every call, because the sheet and its cards may not exist on the first look;
        // a card matches by the text in me_premium_name_tv.
        fun card() = currentFragment().childFragmentManager.findFragmentByTag("promoteApplicationBottomSheet")?.view
            ?.findViewById<RecyclerView>(R.id.me_promote_application_rv)?.children
            ?.firstOrNull { it.findViewById<TextView>(R.id.me_premium_name_tv).text == name }
        waitUntil("offer $name") { card() != null }
        card()!!.performClick()
        waitForDestination(then)
    }

    @Test
    fun thePromoteSheetListsTheOffersKeptInRoomAndOneOpensItsPayment() {
        openProfile()
        pickOffer("Standard")
        waitUntil("the offers in Room") {
            // The offers are kept in Room in the order Boost, Standard, Gold; they are read
            // through offMain.
            offMain { KoinJavaComponent.get(PremiumRepository::class.java).premiumDao.getAll().map { it.name } } == listOf("Boost", "Standard", "Gold") }
    }

    /** Does the WebView's part (the host's): opens the page the app loads, tells its client, follows a refresh. */
    private fun browse(webView: WebView) {
        // Robolectric's WebView loads no pages, so each turn fetches lastLoadedUrl itself and
        // calls the app's client in a real WebView's order: started, finished, then the next url.
        val client = shadowOf(webView).webViewClient
        while (true) {
            val url = shadowOf(webView).lastLoadedUrl
            client.onPageStarted(webView, url, null)
            val page = offMain { OkHttpClient().newCall(Request.Builder().url(url).build()).execute().body!!.string() }
            client.onPageFinished(webView, url)
            idle()
            // The next url comes from a url= attribute closed by a double quote, as in a meta
            // refresh; the loop ends at the first page without one.
            val next = Regex("url=([^\"]+)\"").find(page)?.groupValues?.get(1) ?: return
            // The next url goes to the app's client as a main-frame GET without a gesture; the
            // next turn reads lastLoadedUrl again and so picks up whatever the client loaded in
            // response.
            client.shouldOverrideUrlLoading(webView, object : WebResourceRequest {
                override fun getUrl() = Uri.parse(next)
                override fun isForMainFrame() = true
                override fun isRedirect() = false
                override fun hasGesture() = false
                override fun getMethod() = "GET"
                override fun getRequestHeaders() = emptyMap<String, String>()
            })
        }
    }

    private fun pay() {
        // Browsing can start only after the app has put a url into the WebView.
        waitUntil("payment page") { shadowOf(view<WebView>(R.id.me_premium_web_view)).lastLoadedUrl != null }
        browse(view(R.id.me_premium_web_view))
    }

    @Test
    fun aPurchaseLeftUnpaidEndsFailedAndOneTheBillingServicePaysSucceedsAndReloadsTheProfile() {
        openProfile()
        pickOffer("Gold")
        pay()
        // The first payment was left unpaid, so the purchase ends failed and the server records no
        // premium.
        waitForDestination(R.id.premiumFailedFragment)
        assertNull(backend.premiumOf(email))
        click(R.id.me_premium_payment_failed_done_tv)
        waitForDestination(R.id.meFragment)

        // From here the billing service pays the payments it receives.
        backend.markNextPaymentsPaid(email)
        backend.advanceClock(Duration.ofMinutes(1)) // the payment's change of the profile gets a time of its own
        pickOffer("Gold")
        pay()
        waitForDestination(R.id.premiumSuccessFragment)
        // Gold is recorded as premium 3.
        assertEquals(3, backend.premiumOf(email))
        val updated = backend.seaman(email)!!["updated_at"].asString
        // The app's cached profile takes on the server's new updated_at, which shows it reloaded
        // the profile after the payment.
        waitUntil("profile reloaded") { offMain { KoinJavaComponent.get(NorlavoStore::class.java).getNorlavo()?.updated_at } == updated }
        click(R.id.me_premium_success_done_tv)
        waitForDestination(R.id.meFragment)
    }
}
