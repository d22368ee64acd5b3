/*
 * Hands the server-returned norlavo and its callback to NavigateCoroutine, which saves and inserts
 * it, running that work on the IO dispatcher.
 */
package app.ui.me

import com.sydatix.norlavo.database.entity.NorlavoEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveCoroutine(val callback: ResponseCallback, val norlavo: NorlavoEntity){
    suspend operator fun invoke() {
        withContext(Dispatchers.IO){
            NavigateCoroutine(this@SaveCoroutine)()
        }
    }
}
