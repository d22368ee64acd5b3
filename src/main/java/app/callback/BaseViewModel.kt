/*
 * Each update uses postValue, so navigation, loading and message changes may be sent from any
 * thread and reach observers on the main thread.
 */
package app.callback

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ui.common.SingleEventLiveData
import app.network.auth.NorlavoApiClient
import org.koin.java.KoinJavaComponent

/**
 * Base ViewModel with navigation, loading and message events.
 */

open class BaseViewModel : ViewModel() {

    val navigationEvent = SingleEventLiveData<Int>()
    val loadingState = MutableLiveData<Boolean>()
    val messageEvent = SingleEventLiveData<String>()

    init {
        // Fails at construction if no client is registered with Koin.
        KoinJavaComponent.get(NorlavoApiClient::class.java) // Resolved here, the instance is not kept.
        // Starts false so screens begin with the overlay hidden.
        loadingState.postValue(false)
    }

    fun hideLoading() {
        loadingState.postValue(false)
    }

    fun showLoading() {
        loadingState.postValue(true)
    }

    fun navigate(actionId: Int) {
        navigationEvent.postValue(actionId)
    }

    fun showMessage(message: String) {
        messageEvent.postValue(message)
    }

}
