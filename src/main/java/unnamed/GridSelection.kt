package unnamed

import live.channels.tv.commons.ui.view.CustomVerticalGridView

/**
 * Moves the grid's selection [step] rows up or down, as a remote key asks; a held key ([repeat]) stops at either end,
 * a single press past an end goes round to the other when [wrap] is set. [onMoved] gets the new position.
 */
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
        if (!grid.moveSelection(up, repeat) && wrap && !repeat) {
            grid.selectedPosition = if (up) count - 1 else 0
        }
    }
    onMoved?.invoke(grid.selectedPosition)
}
