package unnamed;

import android.view.View;
import android.widget.TextView;

import live.channels.tv.player.ui.PlayerFragment;

public final class PlayerControlsUpdateAction extends BaseLambda implements NoArgFunction {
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
        // mView is null before the fragment's view is created and after it is destroyed. The
        // cached views used below exist only in between.
        if (this.fragment.mView != null) {
            PlayerFragment.applyControlsUpdate(this.fragment, this.action);
            View view = this.fragment.findCachedView(PlayerViewIds.controlPanel);
            NullChecks.checkNotNull(view, "controlPanel");
            // The details text is looked up inside controlPanel, so it must be a descendant of
            // that panel.
            ViewExtensions.refreshWithDefaults((TextView) view.findViewById(PlayerViewIds.tvCurrentProgramDetails), 0L, null, 3);
        }
        return UnitValue.INSTANCE;
    }
}
