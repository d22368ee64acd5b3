package app.password.nav

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import app.callback.BaseViewModel
import app.network.auth.NorlavoApiClient
import app.ui.common.SingleEventLiveData
import com.google.gson.GsonBuilder
import com.sydatix.norlavo.R
import com.sydatix.norlavo.network.data.ConfirmEmail
import com.sydatix.norlavo.network.data.ApiError
import com.sydatix.norlavo.network.response.PasswordResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class PasswordViewModel
constructor(val norlavoApi: NorlavoApiClient) : BaseViewModel() {
    val navigation: SingleEventLiveData<NavDirections> = SingleEventLiveData()
    var verifyError: SingleEventLiveData<String> = SingleEventLiveData()
    val errorMessage: MutableLiveData<String> = MutableLiveData()

    // Shows loading, then enqueues the verify call from an IO coroutine; enqueue returns at once,
    // so the coroutine ends before the reply arrives, and VerifyCallback handles the result and
    // hides loading.
    fun verify(email: String, code: String) {
        showLoading()
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                Timber.d("sending email: $email")
                norlavoApi.apiService.verify(ConfirmEmail(email, code)).enqueue(
                    VerifyCallback(this@PasswordViewModel, email, code)
                )
            }
        }
    }

    /**
     * Asks the server to e-mail a reset code; ForgotPasswordCoroutine handles the reply and hides
     * loading.
     */
    fun forgotPassword(email: String) {
        showLoading()
        viewModelScope.launch {
            ForgotPasswordCoroutine(this@PasswordViewModel, email)()
        }
    }

    /**
     * Sets the new password for the verified code; ResetPasswordCoroutine handles the reply and hides
     * loading.
     */
    fun resetPassword(code: String, email: String, password: String) {
        showLoading()
        viewModelScope.launch {
            ResetPasswordCoroutine(this@PasswordViewModel, email, code, password)()
        }
    }

    // Keeps the email and code it was built with so that, on success, they can be passed on to the
    // reset screen through the navigation directions.
    private class VerifyCallback internal constructor(
        private val viewModel: PasswordViewModel, private val email: String, private val code: String
    ) : Callback<PasswordResponse> {
        /**
         * Sets LiveData with value rather than postValue, so it relies on Retrofit delivering
         * callbacks on the main thread, which is its default on Android.
         */
        override fun onResponse(
            call: Call<PasswordResponse>,
            response: Response<PasswordResponse>
        ) {
            // Only a 2xx status takes this branch.
            if (response.isSuccessful) {
                // Expects every successful reply to carry a body; the non-null assertion throws if
                // it is empty.
                val resp = response.body()!!
                viewModel.showMessage(resp.message)
                // Clears any error left over from an earlier failed attempt before moving on.
                viewModel.verifyError.value = null
                // Two navigation signals go out: the action id through the inherited
                // navigationEvent, and directions that carry the email and code.
                viewModel.navigationEvent.postValue(R.id.action_passwordEmailConfirmFragment_to_passwordResetFragment)
                viewModel.navigation.value = PasswordEmailConfirmToResetAction(
                    email, code
                )
            } else {
                Timber.d("resp: %s", response)
                val responseBody = response.errorBody()
                val gsonBuilder = GsonBuilder()
                // Only ApiError fields marked with Gson's Expose annotation are read from the
                // error JSON.
                gsonBuilder.excludeFieldsWithoutExposeAnnotation()
                // The error body is consumed here. An empty body or a page that isn't JSON (a
                // gateway's) gives the HTTP status text instead.
                val message = runCatching { gsonBuilder.create().fromJson(responseBody!!.string(), ApiError::class.java).message }.getOrNull() ?: response.message()
                // The message is both published as the verify error and shown to the user.
                viewModel.verifyError.value = message
                viewModel.showMessage(message)
            }
            viewModel.hideLoading()
        }

        /**
         * Runs on network or conversion failures; verifyError is left unchanged here, so only the
         * shown message reports the problem.
         */
        override fun onFailure(call: Call<PasswordResponse>, t: Throwable) {
            viewModel.showMessage("Failure: " + t.message)
            viewModel.hideLoading()
        }

    }
}
