/*
 * Asks the programs fragment to reload its programs.
 */
package unnamed

import live.channels.tv.player.ui.channels.PlayerProgramsFragment

suspend fun updatePrograms(
    fragment: PlayerProgramsFragment,
) {

    fragment.loadPrograms()
}
