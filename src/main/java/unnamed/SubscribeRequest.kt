/*
 * A suspend function over a coroutine scope that requests the subscription code from UnlockManager
 * and stores it there, the reply text going to subscriptionAnswer.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class SubscribeRequest(@Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        UnlockManager.subscriptionCode = UnlockManager.requestCode("subscription", UnlockManager.subscriptionAnswer)
    }
}
