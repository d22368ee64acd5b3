/*
 * Sends a registration request and reacts to its outcome: a successful response clears the local
 * database, saves the returned access and refresh tokens, raises isRegistered, shows a message and
 * posts navigation onward; an error response is parsed for the first email and password messages,
 * which feed the field error events. Loading is hidden once the call completes or fails.
 */
package app.ui.register

import androidx.lifecycle.viewModelScope
import app.callback.BaseViewModel
import app.ui.common.SingleEventLiveData
import app.ui.common.TokenStorage
import app.network.auth.NorlavoApiClient
import com.google.gson.GsonBuilder
import com.sydatix.norlavo.R
import com.sydatix.norlavo.database.AppRoomDatabase
import com.sydatix.norlavo.network.data.Login
import com.sydatix.norlavo.network.response.LoginResponse
import com.sydatix.norlavo.network.response.RegisterErrorResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class RegisterViewModel(val norlavoApi: NorlavoApiClient, val db: AppRoomDatabase)
    : BaseViewModel() {

    /**
     * Resolved from Koin when the view model is built, not passed in the constructor.
     */
    val tokenStorage: TokenStorage = KoinJavaComponent.get(TokenStorage::class.java)

    var emailError = SingleEventLiveData<String>()
    var passwordError = SingleEventLiveData<String>()

    val isRegistered = SingleEventLiveData<Boolean>()

    /**
     * register does not call showLoading; it only hides loading when the request ends.
     */
    fun register(email: String, password: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val loginUser = Login(email, password)
                val call = norlavoApi.apiService.register(loginUser)
                // enqueue is already asynchronous; Retrofit on Android delivers these callbacks on
                // the main thread by default, which the direct value assignments below rely on,
                // since LiveData's setValue is main-thread only.
                call.enqueue(object : Callback<LoginResponse> {
                    override fun onFailure(call: Call<LoginResponse>, t: Throwable) {
                        showMessage("Failure: ${t.message}")
                        hideLoading()
                    }

                    override fun onResponse(call: Call<LoginResponse>, response: Response<LoginResponse>) {
                        if (response.isSuccessful) {
                            // The clear runs in its own coroutine and is not awaited, so tokens
                            // are saved and navigation posted while it may still be running.
                            viewModelScope.launch {
                                // Database call runs off the main thread.
                                withContext(Dispatchers.IO) {
                                    db.clearAllTables()
                                }
                            }
                            response.body()!!.let {
                                tokenStorage.saveAccessToken(it.accessToken)

                                tokenStorage.saveRefreshToken(
                                    it.refreshToken,
                                    it.refreshTokenExpireAt
                                )

                                isRegistered.value = true
                                showMessage("Registered successfully!")
                                navigate(R.id.action_registerFragment_to_vacanciesFragment)

                            }

                        } else {
                            response.errorBody()!!.let {
                                // A body that is not valid JSON for RegisterErrorResponse yields
                                // null instead of throwing.
                                val errResp = runCatching { GsonBuilder().create()
                                    .fromJson(
                                        it.string(),
                                        RegisterErrorResponse::class.java
                                    ) }.getOrNull()
                                // Both branches end with the field equal to the response's first
                                // email message, or null when it has none, e.g. a previous message
                                // followed by an error body without email errors becomes null.
                                emailError.value =
                                    if (emailError.value != errResp?.errors?.email?.firstOrNull())
                                        errResp?.errors?.email?.firstOrNull() else emailError.value

                                // Same rule for the first password message.
                                passwordError.value =
                                    if (passwordError.value != errResp?.errors?.password?.firstOrNull())
                                        errResp?.errors?.password?.firstOrNull() else passwordError.value

                                // An empty body or a page that isn't JSON (a gateway's) names no
                                // field: the HTTP status text is shown instead.
                                if (emailError.value == null && passwordError.value == null) showMessage(response.message())
                                Timber.d("resp: %s", response)
                            }
                        }
                        hideLoading()
                    }

                })
            }
        }
    }
}
