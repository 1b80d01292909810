/*
 * Looks up a TV guide item's program title on the IO dispatcher, stores it in the shared reference
 * and shows it in the row's program text view.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import live.channels.tv.commons.ui.view.ProgramTextView
import live.channels.tv.tvguide.ui.TvGuideChannelsListFragment

suspend fun CoroutineScope.updateProgramTitle(
    holder: TvGuideChannelsListFragment.ProgramViewHolder,
    textRef: Ref.ObjectRef<String?>,
    item: TvGuideChannelsListFragment.ProgramItem,
) {
    // The data source has to be present before the title is loaded.
    val dataSource =
        TvGuideChannelsListFragment.getProgramDataSource(holder.getFragment())!!

    val startTime =
        item.getStartTime()

    val title =
        withContext(Dispatchers.IO) {

            ProgramRepository.getProgramTitleForTime(startTime)
        }

    // The reference is set even if the coroutine was cancelled; only the view update is skipped.
    textRef.element = title

    if (isActive) {

        // A null title clears the text to an empty string.
        holder.itemView.findViewById<ProgramTextView>(
            R.id.tvProgram
        )
            .text = textRef.element ?: ""
    }
}
