/*
 * After a 100 millisecond delay, passes the value to the sources fragment as a decimal string.
 */
package unnamed

import kotlinx.coroutines.delay
import live.channels.tv.settings.ui.tvguide.TvGuideSourcesFragment

suspend fun updateSources(
        fragment: TvGuideSourcesFragment,
        value: Long,
    ) {
        delay(100)
        fragment.updateSource(value.toString())
    }
