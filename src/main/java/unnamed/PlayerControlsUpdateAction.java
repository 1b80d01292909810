/*
 * Applies a controls update to a player fragment, then refreshes the current program details text
 * inside the cached control panel with 0, null and 3.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import live.channels.tv.player.ui.PlayerFragment;

public final class PlayerControlsUpdateAction extends Lambda implements Function0 {
    public final PlayerFragment fragment;
    public final PlayerFragment.ControlsUpdate action;

    public PlayerControlsUpdateAction(PlayerFragment playerFragment, PlayerFragment.ControlsUpdate action) {
        super(0);
        this.fragment = playerFragment;
        this.action = action;
    }

    // Does nothing once the fragment's view is gone.
    @Override
    public Object invoke() {
        if (this.fragment.getView() != null) {
            PlayerFragment.applyControlsUpdate(this.fragment, this.action);
            // The details text is looked up under controlPanel, not the fragment root, so it must
            // be a child of that panel.
            View view = this.fragment.findCachedView(R.id.controlPanel);
            NullChecks.checkNotNull(view, "controlPanel");
            ViewExtensions.refreshWithDefaults((TextView) view.findViewById(R.id.tvCurrentProgramDetails), 0L, null, 3);
        }
        return Unit.INSTANCE;
    }
}
