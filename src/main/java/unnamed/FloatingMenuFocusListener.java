/*
 * Moves focus into the player's floating menu after layout. The listener detaches itself on the
 * first layout change it sees, then focuses the menu's first enabled item, or does nothing when no
 * item is enabled.
 */
package unnamed;

import android.view.View;

import live.channels.tv.commons.ui.view.FloatingMenu;
import live.channels.tv.player.ui.PlayerHostFragment;

public final class FloatingMenuFocusListener implements View.OnLayoutChangeListener {
    public final PlayerHostFragment fragment;

    public FloatingMenuFocusListener(PlayerHostFragment playerHostFragment) {
        this.fragment = playerHostFragment;
    }

    // Runs once after the next layout and focuses the first enabled menu item.
    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (view != null) {
            // Removal comes first, so any later layout change, including one caused by the focus
            // request, no longer reaches this listener.
            view.removeOnLayoutChangeListener(this);
            View firstEnabledItemView = ((FloatingMenu) this.fragment.findCachedView(R.id.floatingMenu)).getFirstEnabledItemView();
            if (firstEnabledItemView != null) {
                firstEnabledItemView.requestFocus();
                return;
            }
            return;
        }
        NullChecks.throwParameterIsNull("view");
        throw null;
    }
}
