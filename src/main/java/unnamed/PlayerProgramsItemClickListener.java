/*
 * Item click listener for the player's programs list. It ignores which view, position and id were
 * clicked and calls the fragment's static onProgramClicked with only the fragment.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import live.channels.tv.player.ui.channels.PlayerProgramsFragment;

public final class PlayerProgramsItemClickListener implements ItemClickListener {
  public PlayerProgramsItemClickListener(PlayerProgramsFragment playerProgramsFragment, PlayerProgramsFragment.ItemCallback itemCallback) {
    this.fragment = playerProgramsFragment;
  }

  public final PlayerProgramsFragment fragment;

  @Override
  public final void onItemClick(ViewGroup parent, View view, int position, long id) {
    PlayerProgramsFragment.onProgramClicked(this.fragment);
  }
}
