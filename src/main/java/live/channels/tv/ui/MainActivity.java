/*
 * Hosts the app's screens in one container view: on a television-type device it adds the TV guide
 * fragment, on any other device a fragment saying the device is not supported. The player host
 * fragment is added only when showPlayer is first called, and both fragments are found again by
 * tag on every call rather than kept in fields. Expanding the player hides the guide. Collapsing
 * it shows the guide again with top padding for the preview, or closes the player when the
 * tv_guide_preview option is off. The setters read the fragments' current state each time, so the
 * calls may come in any order.
 */
package live.channels.tv.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import live.channels.tv.R;
import live.channels.tv.player.ui.PlayerFragment;
import live.channels.tv.player.ui.PlayerHostFragment;
import live.channels.tv.tvguide.ui.TvGuideFragment;

import unnamed.AppContainer;
import unnamed.BaseActivity;
import unnamed.ChannelGroupData;
import unnamed.ChannelOptions;
import unnamed.Helpers;
import unnamed.PlaybackSource;
import unnamed.PlayerState;

public final class MainActivity extends BaseActivity {
    /**
     * Tags under which the guide and the player host are added, so the getters can find them again
     * after the activity is recreated.
     */
    private static final String TV_GUIDE = "tvGuide";
    private static final String PLAYER = "player";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // On recreation the fragment manager restores the fragments itself, so adding them again
        // here would create duplicates.
        if (savedInstanceState == null) {
            // Only the type bits of uiMode are compared, so night-mode and other bits do not
            // affect the choice.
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

    @Override
    protected void onResume() {
        super.onResume();
        // When the activity comes back with a collapsed player, the collapsed state is applied
        // again, which closes the player if the preview option is now off.
        PlayerHostFragment host = getPlayerHostFragment();
        if (host != null && !host.isExpanded()) {
            setPlayerExpanded(false);
        }
    }

    public TvGuideFragment getTvGuideFragment() {
        return (TvGuideFragment) getSupportFragmentManager().findFragmentByTag(TV_GUIDE);
    }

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

    public void openChannel(long channelId, ChannelGroupData channelGroup, PlaybackSource source, boolean forceReload) {
        // showPlayer creates the host if needed and expands it before the selection is handed to
        // its player fragment.
        showPlayer().getPlayerFragment().playSelection(new PlayerState.Selection(channelId, channelGroup, source), 0, forceReload);
    }

    public PlayerHostFragment showPlayer() {
        PlayerHostFragment host = getPlayerHostFragment();
        if (host == null) {
            host = (PlayerHostFragment) AppContainer.navigator.createPlayerHostFragment();
            // commitNow rather than commit, so the fragment is already findable by tag when
            // setPlayerExpanded looks it up below.
            getSupportFragmentManager().beginTransaction().add(R.id.container, host, PLAYER).commitNow();
        }
        setPlayerExpanded(true);
        return host;
    }

    public void setPlayerExpanded(boolean expanded) {
        PlayerHostFragment host = getPlayerHostFragment();
        // isOn treats an unset option as on, so the player collapses to a preview unless
        // tv_guide_preview is stored as false.
        if (host != null && !expanded && !ChannelOptions.isOn("tv_guide_preview")) {
            // Without the preview the guide shows no player: it closes.
            Helpers.closePlayer(host);
        } else if (host != null) {
            host.setExpanded(expanded);
            setTvGuideVisible(!expanded);
            TvGuideFragment guide = getTvGuideFragment();
            // A guide that was shown as an overlay is shown again in its normal mode, animated,
            // once the player collapses.
            if (!expanded && guide != null && guide.overlayMode) {
                showTvGuide(false, true);
            }
        }
    }

    public void setTvGuideVisible(boolean visible) {
        TvGuideFragment guide = getTvGuideFragment();
        PlayerHostFragment host = getPlayerHostFragment();
        if (guide != null && guide.getView() != null) {
            View view = guide.getView();
            // The top padding leaves room for the collapsed preview: the guide's height times
            // PREVIEW_SIZE, truncated to int; it is 0 with an expanded or absent player.
            view.setPadding(0, host != null && !host.isExpanded() ? (int) (view.getHeight() * PlayerHostFragment.PREVIEW_SIZE) : 0, 0, 0);
        }
        // The padding above is refreshed on every call, but the transaction runs only when the
        // guide's hidden state differs from the one requested.
        if (guide == null || guide.isHidden() != visible) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        (visible ? transaction.show(guide) : guide.hide(transaction)).commitNow();
    }
}
