/*
 * Listens for the frame rate the playback engine detects. Each report is handled by a
 * PlayerFrameRateCoroutine, launched on the main dispatcher in the fragment's lifecycleScope, so
 * it runs on the main thread and is cancelled once the fragment's lifecycle is destroyed.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import live.channels.tv.player.engine.PlaybackEngine;
import live.channels.tv.player.ui.PlayerFragment;

public final class PlayerFrameRateOwner implements PlaybackEngine.FrameRateListener {
    public final PlayerFragment this$0;

    public PlayerFrameRateOwner(PlayerFragment fragment) {
        this.this$0 = fragment;
    }

    @Override
    public void onFrameRateDetected(int fps) {
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this$0), Dispatchers.getMain(), CoroutineStart.DEFAULT,
                new PlayerFrameRateCoroutine(this, fps, null));
    }
}
