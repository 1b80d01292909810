package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Run by UnlockManager.start; callers pass no completion (null). */
class SubscribeRequest(@Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        UnlockManager.subscriptionCode = UnlockManager.requestCode("subscription", UnlockManager.subscriptionAnswer)
    }
}
