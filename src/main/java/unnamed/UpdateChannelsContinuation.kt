/*
 * Asks the channels list fragment to reload its channels.
 */
package unnamed

import live.channels.tv.player.ui.channels.PlayerChannelsListFragment

suspend fun updateChannels(
    fragment: PlayerChannelsListFragment,
) {

    fragment.loadChannels()
}
