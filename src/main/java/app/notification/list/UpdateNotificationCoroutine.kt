/*
 * Sends a status change for one notification to the server. After a successful answer, it builds
 * an updated copy of the cached entry, publishes it through the view model's events and reloads
 * the pending list. The class reaches the view model's API client, LiveData fields,
 * loadNotifications and showMessage through with(viewModel), and holds no state beyond its three
 * constructor values. invoke must run in a coroutine, and it returns once the request is queued,
 * before any answer arrives.
 */
package app.notification.list

import com.sydatix.norlavo.network.data.NotificationRequest
import com.sydatix.norlavo.network.response.MessageResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Sends the notification status update on the IO dispatcher and refreshes the pending list after an answer.
 */
internal class UpdateNotificationCoroutine(
    private val viewModel: NotificationsViewModel,
    private val notification: Notification,
    private val request: NotificationRequest
) {
    /**
     * Nothing here keeps or cancels the Call, so a queued request still completes and runs its
     * callback after the calling coroutine has finished.
     */
    suspend operator fun invoke() {
        with(viewModel) {
            // Only the enqueue call runs on IO. Enqueue returns at once, so the callbacks below
            // run later on Retrofit's callback executor, outside this context.
            withContext(Dispatchers.IO) {
                // The id sent is notification.id, the same id the success branch looks up in the
                // cached pending list.
                norlavoApi.apiService.updateNotification(
                    notification.id,
                    request
                ).enqueue(object :
                    Callback<MessageResponse> {
                    override fun onResponse(
                        call: Call<MessageResponse>,
                        response: Response<MessageResponse>
                    ) {
                        // Non-2xx responses are only logged, and the list and events stay
                        // unchanged.
                        if (response.isSuccessful) {
                            // This throws if the list LiveData holds null. toList takes a
                            // snapshot, so later changes to the list don't affect the lookup.
                            val notifications: List<Notification> =
                                pendingNotifications.value!!.toList()
                            // An empty snapshot returns early, which skips the reload as well.
                            if (notifications.isEmpty()) return
                            // first throws NoSuchElementException if the id is no longer in the
                            // snapshot.
                            val cachedNotification =
                                notifications.first { it.id == notification.id }
                            Timber.d("update notification resp notification: $notification request: $request")
                            // This is the device's local time with no offset or milliseconds,
                            // formatted with the default locale.
                            val date: String =
                                SimpleDateFormat(
                                    "yyyy-MM-dd'T'HH:mm:ss",
                                    Locale.getDefault()
                                ).format(Date())
                            // The status stored in the copy is the one requested, not one echoed
                            // by the server. The response body is never read.
                            val newStatus = request.status
                            // Id, title, name and src come from the cached entry; only the date
                            // and status change.
                            val updatedNotification =
                                Notification(
                                    cachedNotification.id,
                                    cachedNotification.title,
                                    cachedNotification.name,
                                    date,
                                    newStatus,
                                    cachedNotification.src
                                )
                            // Only a non-pending status publishes events and reloads the pending
                            // list. The notification as passed in goes to updateEvent, and the
                            // rebuilt one goes to historyNotificationEvent.
                            if (request.status != "pending") {
                                // These writes use value, which LiveData accepts only on the main
                                // thread. That holds because Retrofit's default Android callback
                                // executor delivers callbacks there.
                                updateEvent.value = notification
                                historyNotificationEvent.value = updatedNotification
                                // The local snapshot is never written back, so the pending list
                                // changes only through this reload.
                                loadNotifications("pending", true)
                            }
                        } else {
                            // Unlike onFailure, this branch shows nothing to the user.
                            Timber.d("resp: %s", response)
                        }
                    }

                    // Retrofit calls this for network errors or when a response can't be
                    // processed. The user sees a message, and no list or event changes.
                    override fun onFailure(call: Call<MessageResponse>, t: Throwable) {
                        // Logs the URL and the request body of the failed call through the two %s
                        // placeholders.
                        Timber.d(
                            "coming to get notification upd resp: %s , %s, Failure: " + t.message,
                            call.request().url,
                            call.request().body
                        )
                        // t.message can be null, which shows as "Failure: null".
                        showMessage("Failure: " + t.message)
                    }
                })
            }
        }
    }
}
