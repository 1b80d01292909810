/*
 * A Runnable that hides one of the two multi-view text labels in the player host fragment, picked
 * by selector. It acts only when visible is false and the fragment still has a view. Any other
 * selector throws.
 */
package live.channels.tv.player.ui

import android.view.View
import android.widget.TextView
import unnamed.R

class HideMultiViewTextRunnable(
    private val selector: Int,
    private val fragment: PlayerHostFragment,
    private val visible: Boolean,
) : Runnable {

    override fun run() {
        // 0 hides the multi-view hint, 1 hides the multi-view warning
        when (selector) {
            0 -> {

                if (!visible) {
                    // This guard keeps requireView from throwing when the runnable runs after the
                    // fragment's view is destroyed.
                    if (fragment.view != null) {
                        val view: TextView = fragment.requireView().findViewById(R.id.tvMultiViewHint)
                        view.visibility = View.GONE
                    }
                }
            }
            1 -> {

                if (!visible) {
                    if (fragment.view != null) {
                        val view: TextView = fragment.requireView().findViewById(R.id.tvMultiViewWarning)
                        view.visibility = View.GONE
                    }
                }
            }
            else -> throw NullPointerException()
        }
    }
}
