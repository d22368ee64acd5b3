/*
 * Holds the dialog that the Dismiss*DialogLambda classes close and the three coroutine bodies that
 * the Delete*Lambda classes pass to launch. Each job has the shape of a suspend block with a
 * CoroutineScope receiver. launch calls invoke with its own continuation, and invoke starts the
 * delete in the calling frame, returning the suspension marker if it suspends or its result if
 * not. The vessel job goes through DeleteApplicationVesselCoroutine, while the other two call view
 * model methods.
 */
package app.ui.application.education

import android.app.Dialog
import com.norlavo.app.ui.me.application.ApplicationViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/*
 * Pieces of an older item-dialog flow that only the orphan Java lambdas (Delete*Lambda,
 * Dismiss*DialogLambda) still name: the dialog they dismiss, and the jobs the confirm button launches
 * in the view model's scope. The jobs run the delete of the item at the given index, which is what
 * the pages' item dialogs confirm today.
 */

class DialogHolder(@JvmField val dialog: Dialog)

/**
 * The completion constructor argument is ignored. The continuation that matters is the one launch
 * passes to invoke.
 */
class DeleteVesselJob(
    private val viewModel: ApplicationViewModel,
    private val index: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    /**
     * startCoroutineUninterceptedOrReturn runs the block without dispatching, on the thread that
     * called invoke, and resumes completion when a suspended delete finishes.
     */
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        suspend { DeleteApplicationVesselCoroutine(viewModel, index).delete() }
            .startCoroutineUninterceptedOrReturn(completion)
}

class DeleteEducationJob(
    private val viewModel: ApplicationViewModel,
    private val index: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    /**
     * scope is unused. The index is handed to the view model unchanged, so it must still point at
     * the intended entry.
     */
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        suspend { viewModel.deleteApplicationEducation(index) }
            .startCoroutineUninterceptedOrReturn(completion)
}

class DeleteAgencyJob(
    private val viewModel: ApplicationViewModel,
    private val index: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    /**
     * As with the other jobs, the delete starts in the caller's frame, and completion receives its
     * outcome, including any exception.
     */
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        suspend { viewModel.deleteApplicationAgency(index) }
            .startCoroutineUninterceptedOrReturn(completion)
}
