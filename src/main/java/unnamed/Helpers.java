package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import live.channels.tv.player.ui.PlayerHostFragment;
import live.channels.tv.ui.MainActivity;

/** Opens and closes the player of the app's main screen from any of its fragments; elsewhere they do nothing. */
public final class Helpers {
    private Helpers() {
    }

    /**
     * Shows the player expanded; with a channel id, it plays that channel of the group from startPosition (seconds),
     * again when forceReload is set.
     */
    public static void openPlayer(Fragment fragment, long channelId, ChannelGroupData group, boolean forceReload, int startPosition) {
        FragmentActivity activity = fragment.getActivity();
        if (activity instanceof MainActivity) {
            PlayerHostFragment host = ((MainActivity) activity).showPlayer();
            if (channelId != 0) {
                host.getPlayerFragment().playSelection(new PlayerState.Selection(channelId, group, null), startPosition, forceReload);
            }
        }
    }

    /** openPlayer with the defaults its mask asks for: bits 0 to 3 give no channel, no group, false and 0. */
    public static void openPlayerWithDefaults(Fragment fragment, long channelId, ChannelGroupData group, boolean forceReload,
            int startPosition, int mask) {
        openPlayer(fragment, (mask & 1) != 0 ? 0 : channelId, (mask & 2) != 0 ? null : group,
                (mask & 4) == 0 && forceReload, (mask & 8) != 0 ? 0 : startPosition);
    }

    /** Stops the player and takes it away; the guide shows. */
    public static void closePlayer(Fragment fragment) {
        FragmentActivity activity = fragment.getActivity();
        if (activity instanceof MainActivity) {
            MainActivity main = (MainActivity) activity;
            PlayerHostFragment host = main.getPlayerHostFragment();
            if (host != null) {
                main.getSupportFragmentManager().beginTransaction().remove(host).commitNow();
                main.setTvGuideVisible(true);
            }
        }
    }
}
