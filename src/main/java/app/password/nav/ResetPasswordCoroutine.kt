/*
 * Sends the reset code, address and new password to the server, then turns the answer into view
 * model state. On success it clears errorMessage, shows the server's message and posts the id of
 * the action from the reset screen to login. On error it stores and shows a message parsed from
 * the error body. The error handling matches the forgot-password request: the same Gson setup, the
 * same fallback to the HTTP status text, and hideLoading after each answer. The class holds only
 * its constructor values and works on the view model through with(viewModel).
 */
package app.password.nav

import com.google.gson.GsonBuilder
import com.sydatix.norlavo.R
import com.sydatix.norlavo.network.data.ApiError
import com.sydatix.norlavo.network.data.ResetPassword
import com.sydatix.norlavo.network.response.PasswordResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/**
 * Submits the new password on the IO dispatcher; the password is sent as both value and confirmation.
 */
internal class ResetPasswordCoroutine(
    private val viewModel: PasswordViewModel,
    private val email: String,
    private val code: String,
    private val password: String
) {
    /**
     * Returns once the request is queued. The answer arrives later on the callback.
     */
    suspend operator fun invoke() {
        with(viewModel) {
            withContext(Dispatchers.IO) {
                // The same password fills both the value and the confirmation, so the two always
                // match.
                // ResetPassword takes the code first and the e-mail second.
                norlavoApi.apiService.reset(ResetPassword(code, email, password, password)).enqueue(
                    object :
                        Callback<PasswordResponse> {
                        override fun onResponse(
                            call: Call<PasswordResponse>,
                            response: Response<PasswordResponse>
                        ) {
                            // Any code outside 200..299 takes the error branch, so a rejected code
                            // or address is reported from the error body.
                            if (response.isSuccessful) {
                                // A successful response with no body throws here.
                                val resp = response.body()!!
                                // Clearing errorMessage first drops an error left by an earlier
                                // failed attempt before the success message appears.
                                errorMessage.value = null
                                showMessage(resp.message)
                                // postValue hands the destination id to the main thread, so it
                                // works from any thread. The other writes in this callback use
                                // value instead.
                                navigationEvent.postValue(R.id.action_passwordResetFragment_to_loginFragment)
                            } else {
                                // The Response is logged before its error body is read, since that
                                // body can be consumed only once.
                                Timber.d("resp: %s", response)
                                val responseBody = response.errorBody()
                                val gsonBuilder = GsonBuilder()
                                // Gson fills only @Expose fields here. If ApiError's message lacks
                                // the annotation, it stays null and the status text is used.
                                gsonBuilder.excludeFieldsWithoutExposeAnnotation()
                                // The error body can be read only once. An empty body or a page
                                // that isn't JSON (a gateway's) gives the HTTP status text instead.
                                val message = runCatching { gsonBuilder.create().fromJson(responseBody!!.string(), ApiError::class.java).message }.getOrNull() ?: response.message()
                                // The parsed text goes both to errorMessage, for the screen to
                                // keep, and to showMessage. Example: a 422 body
                                // {"message":"Invalid code"} stores "Invalid code".
                                errorMessage.value = message
                                showMessage(message)
                            }
                            // Every response path hides loading, and onFailure does the same.
                            hideLoading()
                        }

                        // A transport failure only shows a message and hides loading. errorMessage
                        // and navigationEvent stay as they were.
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
