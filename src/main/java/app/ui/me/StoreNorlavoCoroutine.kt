/*
 * Holds the edit form's text values and view model; invoking it runs SubmitCoroutine on the IO
 * dispatcher, which reads these fields through this object.
 */
package app.ui.me

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StoreNorlavoCoroutine(
    val viewModel: MeEditViewModel, val position: String, val english: String,
    val fleet: String, val firstName: String, val lastName: String,
    val phone: String, val city: String,
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            SubmitCoroutine(this@StoreNorlavoCoroutine)()
        }
    }
}
