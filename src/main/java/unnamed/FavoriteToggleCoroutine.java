/*
 * A suspend block that sets one channel's favourite flag through PlaylistRepository.setFavorite.
 * create copies channelId and favorite into a fresh instance bound to the given completion. invoke
 * creates such an instance and runs invokeSuspend on it straight away, and invokeSuspend does the
 * write without suspending and returns Unit.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class FavoriteToggleCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long channelId;
    public final boolean favorite;

    public FavoriteToggleCoroutine(long channelId, boolean favorite, Continuation continuation) {
        super(2, continuation);
        this.channelId = channelId;
        this.favorite = favorite;
    }

    @Override
    public final Continuation<Unit> create(Object scope, Continuation<?> completion) {
        return (Continuation) new FavoriteToggleCoroutine(channelId, favorite, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((FavoriteToggleCoroutine) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows the failure if the block is resumed with one, before anything is written.
        ResultKt.throwOnFailure(result);
        PlaylistRepository.INSTANCE.setFavorite(channelId, favorite);
        return Unit.INSTANCE;
    }
}
