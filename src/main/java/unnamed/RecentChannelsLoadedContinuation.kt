/*
 * Waits 200 milliseconds, then marks the fragment's recent channels as loaded.
 */
package unnamed

import kotlinx.coroutines.delay
import live.channels.tv.player.ui.PlayerFragment

suspend fun onRecentChannelsLoaded(
    fragment: PlayerFragment,
) {

    delay(200)

    fragment.recentChannelsLoaded = true
}
