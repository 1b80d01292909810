package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Asks the activation server for this device's activation code; run by UnlockManager.start. Built as a suspend
 * block is, with the completion it would resume; callers pass none (null).
 */
class ActivateRequest(@Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        UnlockManager.activationCode = UnlockManager.requestCode("activation", UnlockManager.activationAnswer)
    }
}
