/*
 * Passes a grid move on to scrollSelection: a null step becomes 1, mask bit 8 forces a step of 1,
 * and mask bit 16 drops onMoved.
 */
package live.channels.tv.player.ui.channels

import live.channels.tv.commons.ui.view.CustomVerticalGridView
import unnamed.scrollSelection

fun setGridFocus(
    grid: CustomVerticalGridView,
    up: Boolean,
    repeat: Boolean,
    wrap: Boolean,
    step: Int?,
    onMoved: ((Int) -> Unit)?,
    mask: Int,
) = scrollSelection(grid, up, repeat, wrap, if (mask and 8 != 0) 1 else step ?: 1, if (mask and 16 != 0) null else onMoved)
