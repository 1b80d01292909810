/*
 * Item click listener for the player's program list. Any click, whatever its position or item id,
 * hides the programs panel through setPlayerProgramsVisible(false). The adapter argument is not
 * kept.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import live.channels.tv.player.ui.channels.PlayerProgramsFragment;

public final class PlayerProgramsItemListener implements ItemClickListener {
    public final PlayerProgramsFragment fragment;

    public PlayerProgramsItemListener(PlayerProgramsFragment _fragment, PlayerProgramsFragment.ProgramsAdapter _adapter) {
        fragment = _fragment;
    }

    @Override
    public final void onItemClick(ViewGroup view, View itemView, int position, long itemId) {
        fragment.setPlayerProgramsVisible(false);
    }
}
