/*
 * Sets the shared FocusState.suppressed flag to true each time this no-argument callback runs.
 */
package live.channels.tv.tvguide.ui

import kotlin.jvm.internal.Lambda
import unnamed.FocusState

object TvGuideChannelsListFragment47 : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        FocusState.suppressed = true
    }
}
