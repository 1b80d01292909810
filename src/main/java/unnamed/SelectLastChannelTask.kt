/*
 * After an optional 250 ms wait, returns the channel list to the default view mode with the last
 * channel selected.
 */
package unnamed

import kotlinx.coroutines.delay
import live.channels.tv.commons.ui.view.CustomVerticalGridView
import live.channels.tv.tvguide.ui.TvGuideChannelsListFragment

class SelectLastChannelTask(
    private val fragment: TvGuideChannelsListFragment,
    private val withDelay: Boolean,
) {

    suspend operator fun invoke() {
        if (withDelay)
            delay(250)

        val defaultViewMode = ViewMode.defaultMode()
        // In the default mode the adapter's current channels are resubmitted with selectLast set;
        // otherwise only the mode change is requested.
        if (fragment.viewMode == defaultViewMode) {
            val rvChannels =
                fragment.requireView().findViewById<CustomVerticalGridView>(R.id.vgvChannels)
            // Null when the adapter is not a ChannelsAdapter or has no state, and then nothing is
            // submitted.
            val data = (rvChannels.adapter as? TvGuideChannelsListFragment.ChannelsAdapter)?.state?.channels
            if (data != null) {
                fragment.selectLast = true
                fragment.submitChannels(data)
            }
        } else {
            fragment.viewModel.setViewMode(defaultViewMode)
        }
    }
}
