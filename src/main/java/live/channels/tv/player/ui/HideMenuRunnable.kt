/*
 * A Runnable that hides one piece of the player host fragment's menu UI, picked by selector, when
 * it runs. It does anything only if visible is false and the fragment still has a view. Any
 * selector other than 0 or 1 throws.
 */
package live.channels.tv.player.ui

import android.view.View
import live.channels.tv.commons.ui.view.FloatingMenu
import unnamed.R

class HideMenuRunnable(
    private val selector: Int,
    private val fragment: PlayerHostFragment,
    private val visible: Boolean,
) : Runnable {

    override fun run() {
        // 0 hides the floating menu, 1 hides the menu background and flattens the containers
        when (selector) {
            0 -> {

                // If visible is true, the branch does nothing.
                if (!visible) {
                    // The view is checked first because requireView throws once the fragment's
                    // view is gone, and a posted runnable can run after that.
                    if (fragment.view != null) {
                        val view: FloatingMenu = fragment.requireView().findViewById(R.id.floatingMenu)
                        view.visibility = View.GONE
                    }
                }
            }
            1 -> {

                if (!visible) {
                    if (fragment.view != null) {
                        val menuBackground: View = fragment.requireView().findViewById(R.id.menuBackground)
                        menuBackground.visibility = View.GONE
                        // Each container's elevation is reset to 0 only after the background is
                        // hidden.
                        for (containerView in fragment.containerViews()) {
                            containerView.setElevation(0f)
                        }
                    }
                }
            }
            else -> throw NullPointerException()
        }
    }
}
