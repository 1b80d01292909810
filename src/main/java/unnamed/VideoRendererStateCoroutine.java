/*
 * Coroutine body that stores a captured VideoRendererState in the videoRendererState field of the
 * listener's outer object. Nothing in it suspends, so the write happens in the first invokeSuspend
 * call, on whatever thread runs the coroutine. create copies the captured listener and state into
 * each new instance, and invoke creates a copy and runs it at once.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "live.channels.tv.player.ui.PlayerFragment$createPlayer$videoRendererListener$1$1", f = "PlayerFragment.kt", l = {}, m = "invokeSuspend")
public final class VideoRendererStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // The state captured when the lambda was made; create passes it unchanged to each copy.
    public final VideoRendererState $state;
    public CoroutineScope scope;
    public final VideoRendererListener this$0;
    
    public VideoRendererStateCoroutine(VideoRendererListener videoRendererListener, VideoRendererState videoRendererState, Continuation continuation) {
	super(2, continuation);
	this.this$0 = videoRendererListener;
	this.$state = videoRendererState;
    }
    
    @Override
    public final Continuation<Unit> create(Object scope, Continuation<?> completion) {
	// A non-null completion is required; the copy keeps the same listener and state and records
	// the scope it runs in.
	if (completion != null) {
	    VideoRendererStateCoroutine videoRendererStateCoroutine = new VideoRendererStateCoroutine(this.this$0, this.$state, completion);
	    videoRendererStateCoroutine.scope = (CoroutineScope) scope;
	    return (Continuation<Unit>) (Continuation) videoRendererStateCoroutine;
	}
	NullChecks.throwParameterIsNullException("completion");
	throw null;
    }
    
    @Override
    public final Object invoke(Object scope, Object completion) {
	// Builds a fresh instance and runs its body immediately, with Unit as the resumed value.
	return ((VideoRendererStateCoroutine) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
    
    @Override
    public final Object invokeSuspend(Object obj) {
	CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
	// A failed resume value is rethrown before the write, so on failure the stored state keeps its
	// previous value.
	ResultKt.throwOnFailure(obj);
	// Each run overwrites the field, so later readers see the state from the most recent run.
	this.this$0.this$0.videoRendererState = this.$state;
	return Unit.INSTANCE;
    }
}
