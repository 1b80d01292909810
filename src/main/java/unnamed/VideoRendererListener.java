/*
 * Reacts to the playback engine reporting a ready video renderer. It captures the engine and
 * decoder name in a VideoRendererState, then launches VideoRendererStateCoroutine with it on the
 * player fragment's lifecycle scope, so the work is cancelled with that lifecycle.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import live.channels.tv.player.engine.PlaybackEngine;
import live.channels.tv.player.ui.PlayerFragment;

public final class VideoRendererListener implements PlaybackEngine.RendererListener {
    public final PlayerFragment this$0;
    private final PlaybackEngine engine;

    public VideoRendererListener(PlayerFragment fragment, PlaybackEngine engine) {
        this.this$0 = fragment;
        this.engine = engine;
    }

    @Override
    public void onRendererReady(String decoderName) {
        VideoRendererState state = new VideoRendererState(engine, decoderName);
        // Dispatched to main with CoroutineStart.DEFAULT, so it runs after this callback returns
        // rather than inside it.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this$0), Dispatchers.getMain(), CoroutineStart.DEFAULT,
                new VideoRendererStateCoroutine(this, state, null));
    }
}
