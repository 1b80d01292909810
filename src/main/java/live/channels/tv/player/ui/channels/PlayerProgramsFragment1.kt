/*
 * Runs one of two scroll actions on the programs grid, picked by id: each looks up the cached
 * vgvPrograms grid and passes it to scrollSelection. fragment must be a PlayerProgramsFragment and
 * event a KeyEvent, or the casts throw.
 */
package live.channels.tv.player.ui.channels

import android.view.KeyEvent

import kotlin.jvm.internal.Lambda

import live.channels.tv.commons.ui.view.CustomVerticalGridView

import unnamed.R
import unnamed.scrollSelection

// Shared body of two fragment lambdas, picked by id
class PlayerProgramsFragment1(
    val id: Int,
    val fragment: Any,
    val event: Any)

    : Lambda<Unit>(0), () -> Unit {

    override operator fun invoke() {
        when (id) {
            0 -> {
                val view = (fragment as PlayerProgramsFragment).findCachedViewById(R.id.vgvPrograms) as CustomVerticalGridView
                // repeatCount is nonzero while a held key auto-repeats.
                scrollSelection(view, false, (event as KeyEvent).repeatCount != 0, true)
            }
            1 -> {
                val view = (fragment as PlayerProgramsFragment).findCachedViewById(R.id.vgvPrograms) as CustomVerticalGridView
                // Differs from id 0 only in passing true.
                scrollSelection(view, true, (event as KeyEvent).repeatCount != 0, true)
            }
            else -> throw NullPointerException()
        }
    }
}
