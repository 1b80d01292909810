/*
 * Item click listener for the player's channel list. It ignores the clicked view, position and id,
 * and calls the fragment's static onItemClicked with a null second argument and the value 1.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import live.channels.tv.player.ui.channels.PlayerChannelsListFragment;

public final class PlayerChannelsItemClickListener
  implements ItemClickListener {
  public PlayerChannelsItemClickListener(PlayerChannelsListFragment fragment, PlayerChannelsListFragment.ItemCallback item) {
    this.fragment = fragment;
  }

  public final PlayerChannelsListFragment fragment;

  @Override
  public final void onItemClick(ViewGroup parent, View view, int position, long id) {
    PlayerChannelsListFragment.onItemClicked(this.fragment, null, 1);
  }
}
