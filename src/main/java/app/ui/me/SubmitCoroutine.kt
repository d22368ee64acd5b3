package app.ui.me

import app.ui.extensions.AppUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class SubmitCoroutine(val store: StoreNorlavoCoroutine) {
    suspend operator fun invoke() {
        return with(store.viewModel) {

            // The photo part is only sent when a photo was picked
            val photo = photoUri.value?.let { uri ->
                val original = AppUtils.fileFromUri(uri)
                val requestFile = original.asRequestBody("multipart/form-data".toMediaType())
                MultipartBody.Part.createFormData("photo", original.name, requestFile)
            }

            // Each value is matched by name in its own repo. With no space in english, indexOf
            // gives -1, so the whole string is used.
            val position = positionRepo.getByName(store.position)
            // The english level is looked up by the text after the first space
            val english = englishRepo.englishAutofillFieldDao.getByName(store.english.substring(store.english.indexOf(' ') + 1))
            val fleet = fleetRepo.findByName(store.fleet)

            // enqueue returns at once, so this function ends before any reply. The result is
            // handled later in ResponseCallback.
            norlavoApi.apiService.storeNorlavo(
                store.firstName.toTextBody(),
                store.lastName.toTextBody(),
                store.phone.toTextBody(),
                store.city.toTextBody(),
                position.id.toString().toTextBody(),
                english.id.toString().toTextBody(),
                fleet.id.toString().toTextBody(),
                photo
            ).enqueue(ResponseCallback(this@SubmitCoroutine))
        }
    }
}
