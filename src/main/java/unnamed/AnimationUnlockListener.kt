/*
 * Reacts to the end of an animation on a channel row by unlocking the row's heading and
 * program-details layouts and turning off divider drawing in its programs list; the start, cancel
 * and repeat callbacks do nothing.
 */
package unnamed

import android.animation.Animator
import android.view.View
import ar.tvplayer.core.ui.view.CustomConstraintLayout
import live.channels.tv.tvguide.ui.ProgramsRecyclerView
import live.channels.tv.tvguide.ui.TvGuideChannelsListFragment

class AnimationUnlockListener(
    private val holder: TvGuideChannelsListFragment.ChannelsAdapter.ViewHolder,
    categoryId: Int,
    channelId: Int,
) : Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) {

    }

    /**
     * All three views are found by id inside this holder's container view, and both layouts are
     * unlocked before the divider change.
     */
    override fun onAnimationEnd(animator: Animator) {
        holder.containerView.findViewById<CustomConstraintLayout>(R.id.heading)
            .setLayoutLocked(false)
        (holder.containerView.findViewById<View>(R.id.programDetails) as CustomConstraintLayout)
            .setLayoutLocked(false)

        holder.containerView.findViewById<ProgramsRecyclerView>(R.id.rvPrograms)
            .apply {
                setDrawDivider(false)
            }
    }

    override fun onAnimationCancel(animator: Animator) {

    }

    override fun onAnimationRepeat(animator: Animator) {

    }
}
