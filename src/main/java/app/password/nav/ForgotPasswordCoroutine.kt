/*
 * Asks the server to send a password reset code to the given address, then turns its answer into
 * view model state. On success it shows the server's message, clears errorMessage and emits a
 * navigation action to the confirmation screen carrying the same address. On error it stores and
 * shows a message parsed from the error body. The class works through with(viewModel) on the API
 * client, errorMessage, navigation, showMessage and hideLoading, and keeps only the e-mail.
 */
package app.password.nav

import com.google.gson.GsonBuilder
import com.sydatix.norlavo.network.data.ApiError
import com.sydatix.norlavo.network.data.ForgotPassword
import com.sydatix.norlavo.network.response.PasswordResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/**
 * Requests a password reset e-mail on the IO dispatcher.
 */
internal class ForgotPasswordCoroutine(
    private val viewModel: PasswordViewModel,
    private val email: String
) {
    /**
     * Returns as soon as the request is queued. The answer arrives later through the callback
     * below.
     */
    suspend operator fun invoke() {
        with(viewModel) {
            withContext(Dispatchers.IO) {
                // withContext covers only the enqueue, and the callbacks run later on Retrofit's
                // callback executor.
                norlavoApi.apiService.forgot(ForgotPassword(email)).enqueue(
                    object :
                        Callback<PasswordResponse> {
                        override fun onResponse(
                            call: Call<PasswordResponse>,
                            response: Response<PasswordResponse>
                        ) {
                            // isSuccessful means an HTTP code in 200..299. Every other code takes
                            // the error branch.
                            if (response.isSuccessful) {
                                // A successful response with no body throws here.
                                val resp = response.body()!!
                                // The server's own message is shown before the navigation action
                                // is emitted.
                                showMessage(resp.message)
                                // Any earlier error is cleared before moving to the e-mail
                                // confirmation step with the same address.
                                errorMessage.value = null
                                navigation.value = PasswordForgotToEmailConfirmAction(
                                    email
                                )
                            } else {
                                // The Response is logged before its error body is consumed below.
                                Timber.d("resp: %s", response)
                                val responseBody = response.errorBody()
                                val gsonBuilder = GsonBuilder()
                                // With this setting Gson fills only fields marked @Expose, so
                                // ApiError's message must carry that annotation, or it stays null
                                // and the status text is used.
                                gsonBuilder.excludeFieldsWithoutExposeAnnotation()
                                // The error body can be read only once. An empty body or a page
                                // that isn't JSON (a gateway's) gives the HTTP status text instead.
                                val message = runCatching { gsonBuilder.create().fromJson(responseBody!!.string(), ApiError::class.java).message }.getOrNull() ?: response.message()
                                // Example: a 404 whose body is {"message":"No user"} stores "No
                                // user". A 502 HTML page makes fromJson throw, so the status text,
                                // such as "Bad Gateway", is stored and shown instead.
                                errorMessage.value = message
                                showMessage(message)
                            }
                            // Loading is hidden after either response branch, and onFailure hides
                            // it too.
                            hideLoading()
                        }

                        // A transport failure shows a message and hides loading, but leaves
                        // errorMessage and navigation unchanged.
                        override fun onFailure(call: Call<PasswordResponse>, t: Throwable) {
                            showMessage("Failure: " + t.message)
                            hideLoading()
                        }
                    }
                )
            }
        }
    }
}
