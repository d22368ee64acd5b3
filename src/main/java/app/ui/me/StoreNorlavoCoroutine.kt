package app.ui.me

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StoreNorlavoCoroutine(
    val viewModel: MeEditViewModel, val country: String, val fullName: String,
    val state: String, val firstName: String, val lastName: String,
    val birthday: String, val gender: String,
) {
    suspend operator fun invoke() {
        // Runs the whole submit chain on the IO dispatcher, off the main thread.
        withContext(Dispatchers.IO) {
            SubmitCoroutine(this@StoreNorlavoCoroutine)()
        }
    }
}
