/*
 * Static helpers that show or remove the player host from a fragment. They act only when the
 * fragment's activity is MainActivity and do nothing otherwise.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import live.channels.tv.player.ui.PlayerHostFragment;
import live.channels.tv.ui.MainActivity;

public final class Helpers {
    private Helpers() {
    }

    public static void openPlayer(Fragment fragment, long channelId, ChannelGroupData group, boolean forceReload, int startPosition) {
        FragmentActivity activity = fragment.getActivity();
        if (activity instanceof MainActivity) {
            PlayerHostFragment host = ((MainActivity) activity).showPlayer();
            // Channel id 0 only shows the player, without starting playback.
            if (channelId != 0) {
                host.getPlayerFragment().playSelection(new PlayerState.Selection(channelId, group, null), startPosition, forceReload);
            }
        }
    }

    public static void openPlayerWithDefaults(Fragment fragment, long channelId, ChannelGroupData group, boolean forceReload,
            int startPosition, int mask) {
        // Each mask bit swaps an argument for its default: 1 sets channelId to 0, 2 sets the group
        // to null, 4 sets forceReload to false, and 8 sets startPosition to 0. Mask 5 therefore
        // shows the player with no channel started.
        openPlayer(fragment, (mask & 1) != 0 ? 0 : channelId, (mask & 2) != 0 ? null : group,
                (mask & 4) == 0 && forceReload, (mask & 8) != 0 ? 0 : startPosition);
    }

    public static void closePlayer(Fragment fragment) {
        FragmentActivity activity = fragment.getActivity();
        if (activity instanceof MainActivity) {
            MainActivity main = (MainActivity) activity;
            PlayerHostFragment host = main.getPlayerHostFragment();
            if (host != null) {
                // commitNow removes the host synchronously, before the guide is made visible
                // again.
                main.getSupportFragmentManager().beginTransaction().remove(host).commitNow();
                main.setTvGuideVisible(true);
            }
        }
    }
}
