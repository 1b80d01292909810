/*
 * Coroutine body that settles on a frame rate for playback. It prefers the rate of the current
 * video format and falls back to the integer given at creation only when that is a common rate. A
 * positive result is stored as the fragment's override, applied, and passed with the format id to
 * the video renderer state. In every case it then refreshes the info view of whichever panel is
 * visible.
 */
package unnamed;

import android.view.View;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import live.channels.tv.player.ui.PlayerFragment;

@DebugMetadata(
        c = "live.channels.tv.player.ui.PlayerFragment$createPlayer$frameRateListener$1$1", 
        f = "PlayerFragment.kt", 
        l = {}, 
        m = "invokeSuspend"
)
public final class PlayerFrameRateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set by create to the scope passed in when the coroutine starts.
    public CoroutineScope scope;
    public final PlayerFrameRateOwner owner;
    // Integer rate supplied by the creator; it is used only when the current video format gives no
    // positive rate.
    public final int frameRate;

    public PlayerFrameRateCoroutine(PlayerFrameRateOwner _owner, int _frameRate, Continuation cont) {
        super(2, cont);
        owner = _owner;
        frameRate = _frameRate;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> cont) {
        if (cont == null) {
            NullChecks.throwParameterIsNull("completion");
            throw null;
        }
        PlayerFrameRateCoroutine copy = new PlayerFrameRateCoroutine(owner, frameRate, cont);
        copy.scope = (CoroutineScope) value;
        return (Continuation) copy;
    }

    @Override
    public final Object invoke(Object value, Object cont) {
        return ((PlayerFrameRateCoroutine) (Object) create(value, (Continuation) cont)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);

        float fps;
        // Either playerState or its videoFormat may be null; -1 then marks that no usable rate
        // came from the stream.
        PlayerState playerState = owner.this$0.playerState;
        VideoFormat videoFormat;
        if (playerState != null && (videoFormat = playerState.videoFormat) != null) {
            fps = videoFormat.frameRate;
        } else {
            fps = -1.0f;
        }

        // Fall back to the reported rate when the stream has none and it is a common one
        if (fps <= 0 && ArraysKt.contains(new Integer[]{24, 25, 30, 50, 60}, frameRate)) {
            // Example: with no stream rate, a supplied 25 gives fps 25.0, while a supplied 23
            // leaves fps at -1, so nothing below is applied.
            fps = frameRate;
        }

        // A non-positive fps means neither source gave a rate, so the override and the renderer
        // state are left unchanged.
        if (fps > 0) {
            owner.this$0.frameRateOverride = fps;
            owner.this$0.applyFrameRate();
            PlayerFragment fragment = owner.this$0;
            VideoRendererState videoRendererState = fragment.videoRendererState;
            if (videoRendererState != null) {
                // The format id defaults to 0 when there is no player state or format. This can
                // happen when fps came only from the supplied rate.
                int formatId = 0;
                PlayerState currentState = fragment.playerState;
                if (currentState != null) {
                    VideoFormat currentFormat = currentState.videoFormat;
                    if (currentFormat != null) {
                        formatId = currentFormat.id;
                    }
                }
                videoRendererState.setFrameRate(fps, formatId);
            }
        }

        // When the control panel is shown, its info view is refreshed only if controlPanelVisible
        // is also set. Otherwise the info panel is refreshed if it is visible. This step runs even
        // when no rate was applied.
        if (owner.this$0.isControlPanelShown()) {
            if (owner.this$0.controlPanelVisible) {
                View controlPanel = owner.this$0.findView(R.id.controlPanel);
                NullChecks.checkNotNull(controlPanel, "controlPanel");
                View info = controlPanel.findViewById(R.id.info);
                NullChecks.checkNotNull(info, "controlPanel.info");
                owner.this$0.updateInfo(info);
            }
        } else if (owner.this$0.infoPanelVisible) {
            View infoPanel = owner.this$0.findView(R.id.infoPanel);
            NullChecks.checkNotNull(infoPanel, "infoPanel");
            owner.this$0.updateInfo(infoPanel);
        }

        return Unit.INSTANCE;
    }
}
