/*
 * Runs the login exchange, then registers the device's push token with the backend. login clears
 * the local database, sends the credentials and, on success, stores the access and refresh tokens,
 * posts navigation and asks the push-messaging service for the device token. When that token
 * arrives, saveDeviceToken writes it to the token storage's preferences under "device_token_key"
 * and calls sendUserDeviceToken. sendUserDeviceToken reads the token back from that key and
 * uploads it. Field errors go to three single-event live data fields, and other errors go to
 * showMessage.
 */
package app.login.viewmodel

import androidx.lifecycle.viewModelScope
import app.callback.BaseViewModel
import app.network.auth.NorlavoApiClient
import app.ui.common.SingleEventLiveData
import app.ui.common.TokenStorage
import com.google.firebase.messaging.FirebaseMessaging
import com.sydatix.norlavo.database.AppRoomDatabase
import com.sydatix.norlavo.network.data.ApiError
import com.sydatix.norlavo.network.data.DeviceToken
import com.sydatix.norlavo.network.data.Login
import com.sydatix.norlavo.network.response.LoginErrorResponse
import com.sydatix.norlavo.network.response.LoginResponse
import com.sydatix.norlavo.network.response.MessageResponse
import com.sydatix.norlavo.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Response
import retrofit2.Callback
import timber.log.Timber

/**
 * Error fields are set to the first message of the matching error list, or to null when that field
 * has none.
 */
class LoginViewModel(
    private val norlavoApi: NorlavoApiClient,
    private val tokenStorage: TokenStorage,
    private val db: AppRoomDatabase
) : BaseViewModel() {

    val emailError = SingleEventLiveData<String>()
    val passwordError = SingleEventLiveData<String>()
    val authError = SingleEventLiveData<String>()

    /**
     * The local database is cleared before the request is sent, so the old local data is gone even
     * if the login then fails.
     */
    fun login(email: String, password: String) {
        viewModelScope.launch {
            // Room's clearAllTables refuses to run on the main thread, so it runs on the IO
            // dispatcher. The request is enqueued and returns at once, and its result comes back
            // through the callback.
            withContext(Dispatchers.IO) {
                db.clearAllTables()
                norlavoApi.apiService.login(Login(email, password))
                    .enqueue(object : Callback<LoginResponse> {
                        override fun onResponse(
                            call: Call<LoginResponse>,
                            response: Response<LoginResponse>
                        ) {
                            if (response.isSuccessful) {
                                // clear errors
                                emailError.value = null
                                passwordError.value = null
                                authError.value = null
                                // A successful login response is expected to carry a body. The
                                // refresh token is saved together with its expiry time.
                                val token = response.body()!!
                                tokenStorage.saveAccessToken(token.accessToken)
                                tokenStorage.saveRefreshToken(token.refreshToken, token.refreshTokenExpireAt)

                                val firebaseMessaging = FirebaseMessaging.getInstance()
                                // The token request finishes on its own schedule, so the device
                                // token may be saved and sent after navigation has already
                                // happened.
                                firebaseMessaging.token
                                    .addOnCompleteListener { task ->
                                        if (!task.isSuccessful) {
                                            return@addOnCompleteListener
                                        }

                                        val deviceToken = task.result
                                        Timber.d("device token: %s", deviceToken)

                                        // Store user device token to shared preferences
                                        if (!deviceToken.isNullOrEmpty()) {
                                            saveDeviceToken(deviceToken)
                                        }
                                    }

                                // Navigation is posted right away and doesn't wait for the
                                // push-token request above.
                                navigationEvent.postValue(R.id.action_loginFragment_to_vacanciesFragment)
                            } else {
                                Timber.d("resp: %s", response)
                                val responseBody = response.errorBody()!!.string()
                                // If the error body doesn't parse, runCatching turns the failure
                                // into null, and every field below then resolves to null.
                                val apiResponse = runCatching { responseBody.getApiError<LoginErrorResponse>() }.getOrNull()
                                // Both branches leave the field holding the new first email
                                // message. For example, errors.email = ["taken", "invalid"] gives
                                // "taken".
                                if (emailError.value == apiResponse?.errors?.email?.first())
                                    emailError.value = emailError.value
                                else emailError.value = apiResponse?.errors?.email?.first()

                                if (passwordError.value == apiResponse?.errors?.password?.first())
                                    passwordError.value = passwordError.value
                                else passwordError.value = apiResponse?.errors?.password?.first()

                                if (authError.value == apiResponse?.errors?.auth?.first())
                                    authError.value = authError.value
                                else authError.value = apiResponse?.errors?.auth?.first()

                                // An empty body or a page that isn't JSON (a gateway's) names no field:
                                // the HTTP status text is shown instead.
                                if (emailError.value == null && passwordError.value == null && authError.value == null) showMessage(response.message())
                                Timber.d("err: %s", apiResponse)
                            }
                            // The loading indicator is hidden whether or not the request
                            // succeeded. onFailure also hides it when no HTTP response is received
                            // at all.
                            hideLoading()
                        }

                        override fun onFailure(call: Call<LoginResponse>, t: Throwable) {
                            Timber.e(t)
                            showMessage("Failure: ${t.message}")
                            hideLoading()
                        }
                    })
            }
        }
    }

    fun sendUserDeviceToken() {
        val deviceToken = tokenStorage.preferences.getString("device_token_key", null)
        val accessToken = tokenStorage.getAccessToken()
        // The upload runs only if a device token is stored and a non-empty access token exists.
        // Otherwise it returns without sending anything or showing a message.
        if (!(deviceToken == null || accessToken == null || accessToken.token.isEmpty())) {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    norlavoApi.apiService.updateDeviceToken(DeviceToken(deviceToken))
                        .enqueue(object : Callback<MessageResponse> {
                            override fun onResponse(
                                call: Call<MessageResponse>,
                                response: Response<MessageResponse>
                            ) {
                                if (response.isSuccessful) {
                                    Timber.d("Device token was set successfully!")
                                } else {
                                    Timber.d("resp: %s", response)
                                    val responseBody = response.errorBody()!!.string()
                                    // The server's message is shown if the body parses as an
                                    // ApiError. Otherwise the HTTP status text is shown, for
                                    // example "Bad Gateway" for a 502 response.
                                    val message = runCatching { responseBody.getApiError<ApiError>().message }.getOrNull() ?: response.message()
                                    showMessage("Failure: $message")
                                }
                            }

                            override fun onFailure(call: Call<MessageResponse>, t: Throwable) {
                                Timber.e(t)
                                showMessage("Failure: ${t.message}")
                            }
                        })
                }
            }
        }
    }

    /**
     * commit writes the key synchronously before sendUserDeviceToken reads it back from the same
     * preferences.
     */
    fun saveDeviceToken(token: String) {
        val editor = tokenStorage.preferences.edit()
        editor.putString("device_token_key", token)
        editor.commit()
        sendUserDeviceToken()
    }
}
