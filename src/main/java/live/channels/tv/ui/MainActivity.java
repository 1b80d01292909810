package live.channels.tv.ui;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import live.channels.tv.R;
import live.channels.tv.player.ui.PlayerFragment;
import live.channels.tv.player.ui.PlayerHostFragment;
import live.channels.tv.tvguide.ui.TvGuideFragment;

import unnamed.AppContainer;
import unnamed.BaseActivity;
import unnamed.ChannelGroupData;
import unnamed.PlaybackSource;
import unnamed.PlayerState;

/**
 * The app's start: the TV guide, in R.id.container, and over it the player once a channel is chosen. On a
 * device that is not a TV, a screen that says the app does not run there.
 */
public final class MainActivity extends BaseActivity {
    private static final String TV_GUIDE = "tvGuide";
    private static final String PLAYER = "player";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (savedInstanceState == null) {
            // The UI mode type of the configuration, which is what UiModeManager reports as its mode type.
            int modeType = getResources().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK;
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (modeType == Configuration.UI_MODE_TYPE_TELEVISION) {
                transaction.add(R.id.container, new TvGuideFragment(), TV_GUIDE);
            } else {
                transaction.add(R.id.container, new DeviceNotSupportedFragment());
            }
            transaction.commit();
        }
    }

    public TvGuideFragment getTvGuideFragment() {
        return (TvGuideFragment) getSupportFragmentManager().findFragmentByTag(TV_GUIDE);
    }

    /** Shows the guide on its channels (over the player in overlay mode), and selects the last channel again. */
    public void showTvGuide(boolean overlayMode, boolean animate) {
        TvGuideFragment guide = getTvGuideFragment();
        if (guide != null) {
            setTvGuideVisible(true);
            guide.showMode(TvGuideFragment.TvGuideMode.CHANNELS, overlayMode, animate);
            guide.channelsList().selectLastChannel(true);
        }
    }

    public void showTvGuideGroups() {
        TvGuideFragment guide = getTvGuideFragment();
        if (guide != null) {
            setTvGuideVisible(true);
            guide.showMode(TvGuideFragment.TvGuideMode.GROUPS, null, true);
        }
    }

    public PlayerHostFragment getPlayerHostFragment() {
        return (PlayerHostFragment) getSupportFragmentManager().findFragmentByTag(PLAYER);
    }

    public PlayerFragment getPlayerFragment() {
        PlayerHostFragment host = getPlayerHostFragment();
        return host == null ? null : host.getPlayerFragment();
    }

    public void openChannel(long channelId, ChannelGroupData channelGroup, PlaybackSource source) {
        openChannel(channelId, channelGroup, source, false);
    }

    /** Plays the channel in the expanded player; forceReload plays it again even when it plays already. */
    public void openChannel(long channelId, ChannelGroupData channelGroup, PlaybackSource source, boolean forceReload) {
        showPlayer().getPlayerFragment().playSelection(new PlayerState.Selection(channelId, channelGroup, source), 0, forceReload);
    }

    /** The player over the guide, expanded; it is added the first time. */
    public PlayerHostFragment showPlayer() {
        PlayerHostFragment host = getPlayerHostFragment();
        if (host == null) {
            host = (PlayerHostFragment) AppContainer.navigator.createPlayerHostFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.container, host, PLAYER).commitNow();
        }
        setPlayerExpanded(true);
        return host;
    }

    /** Expanded, the player covers the guide; not expanded, it plays in a corner of the guide. */
    public void setPlayerExpanded(boolean expanded) {
        PlayerHostFragment host = getPlayerHostFragment();
        if (host != null) {
            host.setExpanded(expanded);
            setTvGuideVisible(!expanded);
        }
    }

    public void setTvGuideVisible(boolean visible) {
        TvGuideFragment guide = getTvGuideFragment();
        if (guide == null || guide.isHidden() != visible) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        (visible ? transaction.show(guide) : guide.hide(transaction)).commitNow();
    }
}
