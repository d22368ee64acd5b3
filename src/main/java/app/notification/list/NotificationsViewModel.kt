/*
 * Loads paged notification lists from the API and exposes them through LiveData, with "pending"
 * kept apart from every other status (the history list). loadNotifications works out which page to
 * request from the last cached response for that list. It then enqueues a Retrofit call whose
 * callback caches the new response and either appends the page or replaces the whole array.
 * receiveNewNotification fetches pending page 1, emits its first item as a one-shot event,
 * prepends it locally, and then reloads pending from page 1. Status changes go from updateStatus
 * or markAsRead to an update coroutine that is given this ViewModel.
 */
package app.notification.list

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.callback.BaseViewModel
import app.network.auth.NorlavoApiClient
import app.ui.common.SingleEventLiveData
import com.sydatix.norlavo.network.data.NotificationRequest
import com.sydatix.norlavo.network.response.NotificationResponse
import com.sydatix.norlavo.network.response.NotificationsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class NotificationsViewModel(
    val norlavoApi: NorlavoApiClient
) : BaseViewModel() {

    /**
     * Last successful response for each list, null until the first success; its next_page_url
     * picks the next page and its total caps appending.
     */
    private var pendingResponse: NotificationsResponse? = null
    private var historyResponse: NotificationsResponse? = null

    val pendingNotifications: MutableLiveData<Array<Notification>?> = MutableLiveData()
    val historyNotifications: MutableLiveData<Array<Notification>?> = MutableLiveData()
    /**
     * Set only from the first page of pending results.
     */
    val hasUnread: MutableLiveData<Boolean?> = MutableLiveData()
    val pendingTotal: MutableLiveData<Int> = MutableLiveData()

    val updateEvent: SingleEventLiveData<Notification> = SingleEventLiveData()
    val newNotificationEvent: SingleEventLiveData<Notification?> = SingleEventLiveData()
    val historyNotificationEvent: SingleEventLiveData<Notification> = SingleEventLiveData()

    /**
     * Keeps the response order and uses "" for a missing company name or agent name, so a missing
     * agent becomes the single-space string " ".
     */
    private fun toNotificationEntities(response: NotificationsResponse): ArrayList<Notification> {
        val list = ArrayList<Notification>()

        for (item in response.data) {
            list.add(
                Notification(
                    item.id,
                    item.company?.name ?: "",
                    "${item.agent?.first_name ?: ""} ${item.agent?.last_name ?: ""}",
                    item.read_at,
                    item.status,
                    item.company?.logo
                )
            )
        }

        return list
    }

    /**
     * Builds the same request as markAsRead, but with the new status instead of the entity's
     * current one, and sends it even when the entity is already read.
     */
    fun updateStatus(notificationEntity: Notification, status: String) {
        val request = NotificationRequest(true, status)

        updateNotification(notificationEntity, request)
    }

    /**
     * Items whose readAt is already set make no request, so reopening a read item costs nothing;
     * the existing status is sent unchanged.
     */
    fun markAsRead(notificationEntity: Notification) {
        if (notificationEntity.readAt == null) {
            val request = NotificationRequest(true, notificationEntity.status)

            updateNotification(notificationEntity, request)
        }
    }

    /**
     * Runs in viewModelScope, so the update is cancelled when the ViewModel is cleared.
     */
    private fun updateNotification(notificationEntity: Notification, request: NotificationRequest) {
        viewModelScope.launch {
            UpdateNotificationCoroutine(this@NotificationsViewModel, notificationEntity, request)()
        }
    }

    /**
     * With refill, or with no cached response for this list, page 1 is requested; otherwise the
     * next page comes from the cached URL, and a null or empty next URL returns without any
     * request.
     */
    fun loadNotifications(status: String, refill: Boolean) {
        val response = if (status == "pending") {
            pendingResponse
        } else {
            historyResponse
        }
        var page = 1
        if (response != null && !refill) {
            val url = response.next_page_url
            if (url.isNullOrEmpty()) return
            // The page number is the tail of the URL after the last '=' or letter
            var index = url.lastIndex
            // For "...?page=3" the scan steps back from '3' and stops at '=', so index points at
            // '=' and the tail "3" gives page 3.
            while (index >= 0) {
                val char = url[index]
                if (char == '=' || char.isLetter()) {
                    break
                }

                index--
            }
            // If no '=' or letter was found (index -1), the whole URL is parsed as the number.
            page = if (index >= 0) {
                url.substring(index + 1).toInt()
            } else {
                url.toInt()
            }
        }
        Timber.d("status: $status  page: $page")
        // Dispatchers.IO only wraps the enqueue call; on Android, Retrofit delivers enqueue
        // callbacks on the main thread by default, which the direct LiveData.value writes below
        // rely on.
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                norlavoApi.apiService.getNotifications(page, status).enqueue(object : Callback<NotificationsResponse> {
                    override fun onResponse(call: Call<NotificationsResponse>, resp: Response<NotificationsResponse>) {
                        val isPending = status == "pending"

                        if (!resp.isSuccessful) {
                            Timber.e("resp: %s", resp)
                            return
                        }

                        // A successful response without a body throws here.
                        val notificationsResponse = resp.body()!!

                        if (isPending) {
                            pendingResponse = notificationsResponse
                        } else {
                            historyResponse = notificationsResponse
                        }

                        // True when any item on the first pending page has a null read_at; later
                        // pages leave the flag unchanged.
                        if (isPending && page == 1) {
                            hasUnread.value = !notificationsResponse.data.none { it.read_at == null }
                        }

                        val notifications = toNotificationEntities(
                            notificationsResponse
                        )
                        if (isPending) {
                            // Append path, taken when the list is non-empty and refill is false;
                            // e.g. 20 shown of a total of 45 appends the page to reach 40, while
                            // 45 of 45 appends nothing.
                            if (pendingNotifications.value
                                    ?.isNotEmpty() == true && !refill
                            ) {
                                if (pendingNotifications.value!!.size < pendingResponse!!.total) {
                                    pendingNotifications.value =
                                        pendingNotifications.value!!.plus(notifications)
                                }
                            } else {
                                val notificationEntities = notifications.toTypedArray()
                                // Replacing only when contents differ avoids waking observers when
                                // a refill returns the same first page; the comparison uses
                                // Notification equality element by element.
                                if (pendingNotifications.value?.contentEquals(
                                        notificationEntities
                                    ) != true
                                ) {
                                    Timber.d("Old notifications: ${pendingNotifications.value?.toList()}")
                                    Timber.d("New notifications: ${notificationEntities.toList()}")
                                    pendingNotifications.value = notificationEntities
                                }
                            }
                            // Updated on every successful pending load, both the append path and
                            // the replace path.
                            pendingTotal.value = pendingResponse!!.total
                        } else {
                            // Same append and replace rules as pending, but no total or unread
                            // flag is published.
                            if (historyNotifications.value
                                    ?.isNotEmpty() == true && !refill
                            ) {
                                if (historyNotifications.value!!.size < historyResponse!!.total) {
                                    historyNotifications.value =
                                        historyNotifications.value!!.plus(notifications)
                                }
                            } else {
                                val notificationEntities = notifications.toTypedArray()
                                if (historyNotifications.value
                                        ?.contentEquals(notificationEntities) != true
                                ) {
                                    historyNotifications.value = notificationEntities
                                }
                            }
                        }
                    }

                    override fun onFailure(call: Call<NotificationsResponse>, t: Throwable) {
                        Timber.e(
                            "coming to get notifications resp: %s , %s, Failure: ${
                                t.message
                            }", call.request().method, call.request().body
                        )
                        // The error text is passed to showMessage; the list values stay as they
                        // were.
                        showMessage("Failure: ${t.message}")
                    }
                })
            }
        }
    }

    /**
     * Treats the first item of pending page 1 as the newest notification.
     */
    fun receiveNewNotification() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                norlavoApi.apiService.getNotifications(1, "pending").enqueue(object : Callback<NotificationsResponse> {
                    override fun onResponse(call: Call<NotificationsResponse>, resp: Response<NotificationsResponse>) {
                        if (!resp.isSuccessful) {
                            Timber.e("resp: %s", resp)
                            return
                        }

                        val response = resp.body()!!
                        val notifications = toNotificationEntities(
                            response
                        )

                        // An empty first page emits no event and leaves the list untouched.
                        if (notifications.isEmpty()) return

                        newNotificationEvent.setValue(notifications.first())

                        // The item is prepended so it appears at once, even before the reload
                        // below finishes.
                        val pendingNotifications = pendingNotifications.value?.toMutableList() ?: arrayListOf()
                        pendingNotifications.add(0, notifications.first())

                        this@NotificationsViewModel.pendingNotifications.value =
                            pendingNotifications.toTypedArray()


                        // Refill forces page 1 and the replace path, which resets paging and swaps
                        // in the server's first page if it differs from the locally prepended
                        // array.
                        loadNotifications("pending", true)
                    }

                    override fun onFailure(call: Call<NotificationsResponse>, t: Throwable) {
                        Timber.e(
                            "coming to receive notifications resp: %s , %s, Failure: ${
                                t.message
                            }", call.request().method, call.request().body
                        )
                        showMessage("Failure: ${t.message}")

                    }
                })
            }
        }
    }
}
