/*
 * Builds a no-argument callback from a fragment and a key event; when invoked, it finds the
 * fragment's channels grid and passes it to setGridFocus.
 */
package live.channels.tv.player.ui.channels

import android.view.KeyEvent
import kotlin.jvm.internal.Lambda
import live.channels.tv.commons.ui.view.CustomVerticalGridView
import live.channels.tv.player.R

// Index 0 passes false and index 1 passes true as the first flag of setGridFocus
class ChannelsGridFocus(private val index: Int, private val fragment: PlayerChannelsListFragment, private val event: KeyEvent) : Lambda<kotlin.Unit>(0), Function0<kotlin.Unit> {
    override operator fun invoke() {
        // Any index other than 0 or 1 throws NullPointerException when invoked.
        when (index) {
            0 -> {
                val vgv = fragment.requireView().findViewById<CustomVerticalGridView>(R.id.vgvChannels)
                // A nonzero repeatCount marks a held key; for example, repeatCount 3 passes true
                // as the second flag.
                setGridFocus(vgv, false, event.repeatCount != 0, true, null, null, 24)
            }

            1 -> {
                val vgv = fragment.requireView().findViewById<CustomVerticalGridView>(R.id.vgvChannels)
                setGridFocus(vgv, true, event.repeatCount != 0, true, null, null, 24)
            }

            else -> throw NullPointerException();
        }
    }
}
