/*
 * Animates the player view from a given start rectangle into the bounds of the fragment's player
 * placeholder. A ValueAnimator drives a 0 to 1 fraction that sets the view's size and margins on
 * each frame. When it ends, transition state, the placeholder and the player layout are reset
 * unless the fragment is released, and then the fragment's layout is updated and refreshed.
 */
package live.channels.tv.player.ui

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import unnamed.R
import kotlin.math.roundToInt

class ShowPlayerAnimationRunnable(
    private val view: View,
    private val fragment: PlayerHostFragment,
    private val animatedView: View,
    private val startWidth: Int,
    private val startHeight: Int,
    private val startLeft: Int,
    private val startTop: Int,
    private val animate: Boolean,
) : Runnable {

    override fun run() {
        // The target bounds are read once when run starts, so the animation heads for where the
        // placeholder is at that moment.
        val playerPlaceholder: View = fragment.requireView().findViewById(R.id.playerPlaceholder)
        val targetLeft: Int = playerPlaceholder.getLeft()
        val playerPlaceholder1: View = fragment.requireView().findViewById(R.id.playerPlaceholder)
        val targetTop: Int = playerPlaceholder1.getTop()
        val playerPlaceholder2: View = fragment.requireView().findViewById(R.id.playerPlaceholder)
        val targetWidth: Int = playerPlaceholder2.getWidth()
        val playerPlaceholder3: View = fragment.requireView().findViewById(R.id.playerPlaceholder)
        val targetHeight: Int = playerPlaceholder3.getHeight()
        // The placeholder bounds are read before this call, so they reflect the layout as it stood
        // before updateLayout(false).
        fragment.updateLayout(false)
        val player = ValueAnimator.ofFloat(0.0f, 1.0f)
        player.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                val layoutParams = animatedView.layoutParams as ConstraintLayout.LayoutParams
                // setPlayerLayout runs on each frame before the size and margin assignments below,
                // so the interpolated values override whatever it set for those fields.
                fragment.setPlayerLayout(layoutParams, 0)
                val fraction = animation.animatedValue as Float
                // interpolate from the start bounds towards the placeholder bounds
                layoutParams.width = ((targetWidth - startWidth) * fraction).roundToInt() + startWidth
                layoutParams.height = ((targetHeight - startHeight) * fraction).roundToInt() + startHeight
                layoutParams.leftMargin = ((targetLeft - startLeft) * fraction).roundToInt() + startLeft
                layoutParams.topMargin = (fraction * (targetTop - startTop)).roundToInt() + startTop
                // 0 is ConstraintLayout's PARENT_ID, so the view is anchored to the parent's left
                // and top and the margins act as absolute offsets.
                layoutParams.leftToLeft = 0
                layoutParams.topToTop = 0
                animatedView.layoutParams = layoutParams
            }
        })
        player.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // All cleanup is skipped when the fragment no longer has a view.
                val fragmentView = fragment.view
                if (fragmentView != null) {
                    fragmentView.setTag(R.id.transition_in_progress_tag, false)
                    // After a release, only the tag is cleared here.
                    if (!fragment.isReleased) {
                        fragment.setTransitionInProgress(false)
                        fragment.resetPlayerPlaceholder()
                        fragment.resetPlayerLayout()
                        fragment.playerBackground()?.apply {
                            elevation = 0f
                            background = null
                        }
                    }
                    // This runs whether or not the fragment is released, and passes true only when
                    // layoutMode is 0.
                    fragment.updateLayout(fragment.layoutMode == 0)
                    fragment.refresh()
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        // With animate false the duration is 0, and the animator still calls the update and end
        // listeners, so the view lands on the target bounds and cleanup runs.
        player.duration = (if (animate) 300 else 0).toLong()
        player.start()
    }
}
