/*
 * Runnable that requests focus on the fragment's vgvChannels grid, and does nothing when the
 * cached view lookup returns null.
 */
package live.channels.tv.tvguide.ui

import live.channels.tv.R
import live.channels.tv.commons.ui.view.CustomVerticalGridView

class TvGuideChannelsListFragment48(private val fragment: TvGuideChannelsListFragment) : Runnable {

    override fun run() {
        (fragment.findCachedViewById(R.id.vgvChannels) as CustomVerticalGridView?)?.requestFocus()
    }
}
