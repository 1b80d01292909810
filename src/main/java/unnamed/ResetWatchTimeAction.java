/*
 * A two-argument suspend block, in the form Kotlin coroutines run, that asks PlaylistRepository to
 * reset watch time and returns Unit. invoke builds a fresh instance bound to the given
 * continuation through create, then runs invokeSuspend on it at once. The scope argument is never
 * used.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ResetWatchTimeAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public ResetWatchTimeAction(Continuation continuation) {
        // Arity 2: the scope and the continuation.
        super(2, continuation);
    }

    @Override
    public final Continuation<Unit> create(Object scope, Continuation<?> completion) {
        return (Continuation) new ResetWatchTimeAction(completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ResetWatchTimeAction) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure carried in by the resumed result before any work is done.
        ResultKt.throwOnFailure(result);
        PlaylistRepository.INSTANCE.resetWatchTime();
        return Unit.INSTANCE;
    }
}
