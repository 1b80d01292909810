package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Asks the subscription server for this device's subscription code; run by UnlockManager.start. Built as a
 * suspend block is, with the completion it would resume; callers pass none (null).
 */
class SubscribeRequest(@Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        UnlockManager.subscriptionCode = UnlockManager.requestCode("subscription", UnlockManager.subscriptionAnswer)
    }
}
