/*
 * Loads one of two white icons through the presenter's fragment context, picked by id: 0 gives
 * ic_history_white and 1 gives ic_access_point_white. holder must be a
 * PlayerProgramsFragment.ProgramPresenter whose fragment is attached, or requireContext throws.
 */
package live.channels.tv.player.ui.channels

import androidx.core.content.ContextCompat
import kotlin.jvm.internal.Lambda

import unnamed.R

// Shared body of two icon-loading lambdas, picked by id
class `PlayerProgramsFragmentProgramPresenter1`(val id: Int, val holder: Any)
    : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? {
        if (id !=0) {
            if (id==1) {
                return ContextCompat.getDrawable(
                    (holder as PlayerProgramsFragment.ProgramPresenter).fragment.requireContext(),
                    R.drawable.ic_access_point_white
                )
            }
            // Any id other than 0 or 1 throws.
            throw NullPointerException()
        }
        return ContextCompat.getDrawable(
            (holder as PlayerProgramsFragment.ProgramPresenter).fragment.requireContext(),
            R.drawable.ic_history_white
        )
    }
}
