/*
 * One callback class covers eleven fragment actions: caseId, fixed at construction, picks which
 * TvGuideChannelsListFragment method invoke calls, so a given instance repeats the same single
 * action.
 */
package live.channels.tv.tvguide.ui

import kotlin.jvm.internal.Lambda

class TvGuideChannelsListFragment5(private val caseId: Int, private val fragment: TvGuideChannelsListFragment) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        // For example, caseId 4 calls setLoading(true) and 3 calls setLoading(false); any caseId
        // outside 0 to 10 throws NullPointerException.
        when (caseId) {
            0 -> fragment.resetGuide()
            1 -> fragment.scrollToTop()
            2 -> fragment.reloadChannels()
            3 -> fragment.setLoading(false)
            4 -> fragment.setLoading(true)
            5 -> fragment.showEmpty()
            6 -> fragment.updateState(true)
            7 -> fragment.showError()
            8 -> fragment.onBack()
            9 -> fragment.setRefreshing()
            10 -> fragment.onResume()
            else -> throw NullPointerException()
        }
    }
}
