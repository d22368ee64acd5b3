/*
 * Drives the notifications screen end to end: the pending carousel with its paging, the answer
 * history, answers sent from the cards, opening the app from a tapped push, and the push service's
 * callbacks. Tests seed company requests and earlier answers on the backend, then start the app
 * and read the adapters' items, the shown card's position and the server's read and status fields.
 * Pending cards are ordered newest first, and the carousel's counter shows the position plus one.
 * The push service is built fresh through Robolectric for each call, and its callbacks are invoked
 * directly.
 */
package com.sydatix.norlavo

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network.auth.NorlavoApiClient
import app.notification.list.NotificationHistoryAdapter
import app.notification.list.NotificationsAdapter
import app.ui.common.TokenStorage
import com.google.firebase.messaging.RemoteMessage
import com.sydatix.norlavo.core.CloudMessagingService
import com.sydatix.norlavo.core.MainActivity
import com.sydatix.norlavo.network.data.NotificationRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** Issue 22: notifications (pending carousel, history, answers), opening from a push, push messages. */
class NotificationJobsTest : AppJobsTest() {
    private val email = "sailor@example.com"

    private fun carousel(): RecyclerView = view(R.id.notifications_rv)
    private fun pending(): List<Long> = (carousel().adapter as NotificationsAdapter).items.map { it.id }
    private fun history(): List<Pair<Long, String>> =
        (view<RecyclerView>(R.id.notifications_history_rv).adapter as NotificationHistoryAdapter).items.map { it.id to it.status }
    private fun card(position: Int) =
        carousel().findViewHolderForAdapterPosition(position) as NotificationsAdapter.NotificationViewHolder
    /**
     * A card counts as shown only when it is completely visible, which the snapping makes true for
     * exactly one card once scrolling stops.
     */
    private fun shownCard() = (carousel().layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()

    /** Swipes the carousel to the card at [position]; it snaps there. */
    private fun showCard(position: Int) {
        carousel().smoothScrollToPosition(position)
        // Both conditions are needed: during the smooth scroll a card can be fully visible briefly
        // before the snap settles.
        waitUntil("card $position in view") { shownCard() == position && carousel().scrollState == RecyclerView.SCROLL_STATE_IDLE }
        assertEquals("${position + 1}", text(R.id.notifications_item_id_tv))
    }

    /**
     * A notification counts as read once the server has set its read_at. single throws if the id
     * is missing or appears twice.
     */
    private fun readOnServer(id: Long) = !backend.notifications(email).single { it["id"].asLong == id }["read_at"].isJsonNull

    /** Companies ask for the application form, one request each, oldest first; their ids. */
    private fun requests(vararg companies: Int) = companies.map { backend.requestApplication(email, it.toString()) }

    /** The seaman answered these earlier, on another device. */
    private fun answerElsewhere(status: String, ids: List<Long>) = ids.forEach {
        // Answered with true as the first argument, so these notifications leave the pending list
        // and go to the history with the given status.
        assertTrue(NorlavoApiClient().apiService.updateNotification(it, NotificationRequest(true, status)).execute().isSuccessful)
    }

    private fun openFromBell() {
        waitUntil("bell") { shown(R.id.vacancies_notification_iv) }
        click(R.id.vacancies_notification_iv)
        waitForDestination(R.id.notificationsFragment)
    }

    /** Two companies asked; the notifications screen shows both cards, the newer first. */
    private fun openWithTwoRequests(): List<Long> {
        signIn(email)
        val asked = requests(1, 2)
        startApp()
        openFromBell()
        waitUntil("two cards") { pending().size == 2 }
        return asked
    }

    private fun push() = Robolectric.buildService(CloudMessagingService::class.java).create().get()

    @Test
    fun bellOpensPagedPendingCarouselAndHistoryMarkingShownCardsRead() {
        signIn(email)
        // Twelve requests from companies 1 to 5 in turn (1,2,3,4,5,1,...). They are reversed to
        // match the carousel's newest-first order.
        val asked = requests(*IntArray(12) { 1 + it % 5 }).reversed()
        // Eleven requests answered earlier fill the history: one full page of ten, then one more.
        answerElsewhere("denied", requests(*IntArray(11) { 1 }))
        startApp()
        openFromBell()

        // Pages hold ten items, so each list first shows ten of its twelve and eleven.
        waitUntil("first pending and history pages") { pending().size == 10 && history().size == 10 }
        assertEquals(asked.take(10), pending())
        assertEquals("1", text(R.id.notifications_item_id_tv))
        assertEquals("of 12", text(R.id.notifications_items_count_tv))
        waitUntil("the first card marked read") { readOnServer(asked[0]) }

        val inserted = mutableListOf<Pair<Int, Int>>()
        carousel().adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { inserted += positionStart to itemCount }
        })
        showCard(9)
        waitUntil("second pending page") { pending().size == 12 }
        // Exactly one insertion of two items at position 10 proves the page was appended, not the
        // whole list reset.
        assertEquals(listOf(10 to 2), inserted) // the page's two cards, told as inserted after the ten
        waitUntil("the tenth card marked read") { readOnServer(asked[9]) }
        assertEquals(9, shownCard())
        showCard(11)
        waitUntil("the twelfth card marked read") { readOnServer(asked[11]) }
        assertEquals(asked, pending())
        // Only the cards actually shown are marked read: 0 at opening, then 9 and 11 after
        // swiping. The cards skipped over stay unread.
        assertEquals(listOf(0, 9, 11), asked.indices.filter { readOnServer(asked[it]) })
        view<RecyclerView>(R.id.notifications_history_rv).scrollToPosition(9)
        waitUntil("second history page") { history().size == 11 }
    }

    @Test
    fun approvingAndDenyingMovesTheRequestToTheHeadOfHistory() {
        val (first, second) = openWithTwoRequests()

        // Card 0 is the newer request, second, so approving it leaves first pending and puts
        // second at the head of the history.
        card(0).sendButton.performClick()
        waitUntil("approved") { pending() == listOf(first) && history().firstOrNull() == second to "approved" }
        assertEquals("approved", backend.notificationStatus(email, second))

        card(0).denyButton.performClick()
        waitUntil("denied") { pending().isEmpty() && history() == listOf(first to "denied", second to "approved") }
        assertEquals("denied", backend.notificationStatus(email, first))
        waitUntil("no pending card") { shown(R.id.notifications_empty_tv) }
    }

    /** A refill after an answer that brings as many cards as shown, but others, shows them. */
    @Test
    fun aRefillWithOtherRequestsOfTheSameCountShowsThem() {
        val (first, second) = openWithTwoRequests()

        // Meanwhile first is answered on the server and a third company asks, so the refill after
        // the approval returns one card, as before, but a different one.
        answerElsewhere("denied", listOf(first))
        requests(3)
        card(0).sendButton.performClick()

        waitUntil("the request of the third company in place of the first") { card(0).title.text == "Baltic Crew Services" }
        assertEquals("approved", backend.notificationStatus(email, second))
    }

    @Test
    fun tappingAPushOpensTheAppAtItsNotification() {
        signIn(email)
        val asked = requests(*IntArray(6) { 1 + it % 5 })
        // The launch intent of a tapped push carries its data as String extras.
        startApp(intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("notification_id", asked[1].toString()))

        waitForDestination(R.id.notificationsFragment)
        waitUntil("the cards") { pending().size == 6 }
        // asked[1] is the second of six, oldest first. Newest first puts it at index 4, and the
        // counter shows 5.
        waitUntil("the pushed card in view") { shownCard() == 4 }
        assertEquals("5", text(R.id.notifications_item_id_tv))
        waitUntil("the pushed card marked read") { readOnServer(asked[1]) }
    }

    @Test
    fun aPushMessageRefreshesTheOpenScreen() {
        signIn(email)
        val asked = requests(1)
        startApp()
        waitUntil("the unread mark on the bell") { shown(R.id.vacancies_notification_new_iv) }

        // The app goes to the background and returns, and the push then arrives while the
        // vacancies screen is open.
        leaveAndReturn()
        answerElsewhere("denied", asked)
        // An empty message is enough: the refresh does not depend on the message's data.
        push().onMessageReceived(RemoteMessage(Bundle()))
        waitUntil("the bell without its mark") { !shown(R.id.vacancies_notification_new_iv) }

        openFromBell()
        waitUntil("no pending card") { shown(R.id.notifications_empty_tv) }
        // requests returns a list. Destructuring takes its single id.
        val (next) = requests(2)
        push().onMessageReceived(RemoteMessage(Bundle()))
        waitUntil("the new card") { pending() == listOf(next) && card(0).title.text == "Columbia Shipmanagement Odesa" }
    }

    @Test
    fun aNewPushTokenIsStoredAndSentToTheServer() {
        startApp(signedInAs = email)

        push().onNewToken("token-2")

        waitUntil("the token on the server") { backend.user(email).device_token == "token-2" }
        // The new token is also kept locally under device_token_key.
        assertEquals("token-2", TokenStorage(RuntimeEnvironment.getApplication()).preferences.getString("device_token_key", null))
    }
}
