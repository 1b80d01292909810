/*
 * Moves a grid's selection step times, then reports the final position to onMoved.
 */
package unnamed

import live.channels.tv.commons.ui.view.CustomVerticalGridView

fun scrollSelection(
    grid: CustomVerticalGridView,
    up: Boolean,
    repeat: Boolean,
    wrap: Boolean,
    step: Int = 1,
    onMoved: ((Int) -> Unit)? = null,
) {
    val count = grid.adapter?.itemCount ?: 0
    if (count == 0) return
    repeat(step) {
        // When moveSelection returns false, wrap is set and the key is not repeating, the
        // selection jumps to the far end: moving up in 10 items goes to 9.
        if (!grid.moveSelection(up, repeat) && wrap && !repeat) {
            grid.selectedPosition = if (up) count - 1 else 0
        }
    }
    onMoved?.invoke(grid.selectedPosition)
}
