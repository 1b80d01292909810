/*
 * Key-event callback where kind sets dispatchKey's first argument: 0 gives false, 1 gives true,
 * and any other kind throws NullPointerException.
 */
package live.channels.tv.tvguide.ui

import android.view.KeyEvent
import kotlin.jvm.internal.Lambda

class TvGuideChannelsListFragment7(private val kind: Int, private val fragment: TvGuideChannelsListFragment, private val event: KeyEvent?) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        when (kind) {
            // The second argument is false only when event is non-null and its repeatCount is 0; a
            // null event or a repeat gives true.
            0 -> fragment.dispatchKey(false, event == null || event.repeatCount != 0)
            1 -> fragment.dispatchKey(true, event == null || event.repeatCount != 0)
            else -> throw NullPointerException()
        }
    }
}
