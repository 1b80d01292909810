package live.channels.tv.player.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import unnamed.FocusUtils

/**
 * Coroutine body used when updating audio focus: waits briefly, then
 * re-enables focus on the player fragment's focus target.
 */
fun PlayerHostFragmentAudioFocus(playerFragment: PlayerFragment): suspend CoroutineScope.() -> Unit = {
    delay(100L)
    val focusTarget = playerFragment.focusTarget
    if (focusTarget != null) {
        // focusTarget is read after the delay, so a target set meanwhile still counts.
        FocusUtils.setFocusable(focusTarget, true)
        focusTarget.requestFocus()
    }
}
