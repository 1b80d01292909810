/*
 * After a 90-second wait, hides the player's channel list if it still shows and keepVisible is
 * false.
 */
package unnamed

import kotlinx.coroutines.delay
import live.channels.tv.player.ui.PlayerHostFragment

class HidePlayerChannelsTask(
    private val fragment: PlayerHostFragment,
) {

    suspend operator fun invoke() {
        delay(90000)

        if (fragment.isChannelsVisible() && !fragment.keepVisible)
            fragment.hideChannels()
    }
}
