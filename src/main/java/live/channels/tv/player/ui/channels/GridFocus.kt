package live.channels.tv.player.ui.channels

import live.channels.tv.commons.ui.view.CustomVerticalGridView
import unnamed.scrollSelection

/** scrollSelection in the form its callers here use: mask bits 3 and 4 give step and onMoved their defaults. */
fun setGridFocus(
    grid: CustomVerticalGridView,
    up: Boolean,
    repeat: Boolean,
    wrap: Boolean,
    step: Int?,
    onMoved: ((Int) -> Unit)?,
    mask: Int,
) = scrollSelection(grid, up, repeat, wrap, if (mask and 8 != 0) 1 else step ?: 1, if (mask and 16 != 0) null else onMoved)
