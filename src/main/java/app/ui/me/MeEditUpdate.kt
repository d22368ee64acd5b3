/*
 * Sends the edited profile to the server. It optionally attaches the chosen photo as a multipart
 * part, turns the position, English level and fleet names into ids through the repositories, and
 * then enqueues an update request. On success the returned profile is saved locally and the screen
 * navigates back to the profile. On an error response the phone error is shown, and a network
 * failure shows a message.
 */
package app.ui.me

import androidx.core.net.toFile
import androidx.lifecycle.viewModelScope
import com.sydatix.norlavo.R
import com.sydatix.norlavo.database.entity.NorlavoEntity
import com.sydatix.norlavo.network.response.ProfileErrorResponse
import app.ui.extensions.AppUtils
import app.ui.me.MeEditViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber
import java.io.File

/**
 * The function returns as soon as the request is enqueued, and the outcome arrives later on the
 * callbacks.
 */
suspend fun MeEditViewModel.updateMeEdit(
    positionName: String,
    englishName: String,
    fleetName: String,
    firstName: String,
    lastName: String,
    phone: String,
    city: String
) = withContext(Dispatchers.IO) {
    var file: File? = null
    var body: RequestBody? = null
    var part: MultipartBody.Part? = null
    // The photo is optional: with no photoUri, part stays null and is passed to updateNorlavo as
    // null.
    if (photoUri.value != null) {
        file = photoUri.value!!.toFile()
        body = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        part = MultipartBody.Part.createFormData(
            "photo",
            file!!.name,
            body
        )
    }

    // For the English name, a name with no space gives indexOf of -1, so the whole name is looked
    // up, while "Level B2" looks up "B2".
    val position = positionRepo.getByName(positionName)
    // the English level lookup uses the part of the name after the space
    val english =
        englishRepo.englishAutofillFieldDao.getByName(englishName.substring(englishName.indexOf(' ') + 1))
    val fleet = fleetRepo.findByName(fleetName)


    // norlavo must already be set, or the !! throws before any request is made.
    this@updateMeEdit.norlavoApi.apiService?.updateNorlavo(
        norlavo.value!!.id,
        AppUtils.toRequestBody(firstName),
        AppUtils.toRequestBody(lastName),
        AppUtils.toRequestBody(phone),
        AppUtils.toRequestBody(city),
        AppUtils.toRequestBody(position.id.toString()),
        AppUtils.toRequestBody(english.id.toString()),
        AppUtils.toRequestBody(fleet.id.toString()),
        part
    )!!.enqueue(object : Callback<NorlavoEntity?> {
        override fun onResponse(call: Call<NorlavoEntity?>, resp: Response<NorlavoEntity?>) {
            if (resp.isSuccessful) {
                errorMessage.value = null

                val savedNorlavo = resp.body()!!
                // Saving runs on IO in viewModelScope, away from the callback's thread, and
                // navigation happens only after the save.
                viewModelScope.launch {
                    withContext(Dispatchers.IO) {
                        norlavoRepo.saveNorlavo(savedNorlavo)
                        navigate(R.id.action_meEditFragment_to_meFragment)
                    }
                }


            } else {
                // An empty body or a page that isn't JSON (a gateway's) parses to null; the HTTP
                // status text is shown instead.
                val errorResponse = runCatching { parseErrorResponse(resp.errorBody()!!.string(), ProfileErrorResponse::class.java) }.getOrNull()
                // With no parsed error the status text is shown, and the phone error below becomes
                // null.
                if (errorResponse == null) showMessage(resp.message())

                // Both branches yield the response's first phone error, or null when it has none,
                // so "Taken" followed by "Invalid" leaves "Invalid".
                val phoneError =
                    if (errorMessage.value != errorResponse?.errors?.phone?.first()) {
                        errorResponse?.errors?.phone?.first()
                    } else {
                        errorMessage.value
                    }
                errorMessage.value = phoneError
            }
            // Reached after both success and error, possibly before the save launched above
            // finishes.
            hideLoading()
        }

        override fun onFailure(call: Call<NorlavoEntity?>, t: Throwable) {
            // A network failure leaves errorMessage unchanged.
            Timber.d("coming to store norlavo  resp: %s , %s",call.request().body, call.request().url)
            showMessage("Failure: " + t.message)
            hideLoading()
        }
    })
}
