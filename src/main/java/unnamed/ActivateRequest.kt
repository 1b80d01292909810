/*
 * Suspend block that asks UnlockManager for an activation code, with activationAnswer as the
 * answer to report to, and stores the result as activationCode; the continuation argument is
 * ignored.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class ActivateRequest(@Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        UnlockManager.activationCode = UnlockManager.requestCode("activation", UnlockManager.activationAnswer)
    }
}
