/*
 * Declares the navigation and host-state calls that screens use: opening channels, the TV guide,
 * search, settings, premium and option screens, showing, expanding or closing the player, and
 * asking what the host shows or plays. Most methods take the Fragment or Activity they are called
 * from.
 */
package unnamed;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import ar.tvplayer.core.ui.BaseFragment;

public interface FragmentNavigator {
    BaseFragment createPlayerHostFragment();

    String getAppId();

    String getVersionName(Fragment fragment);

    void openChannel(Activity activity, long channelId, ChannelGroupData channelGroup, PlaybackSource source);

    /**
     * Overload of the call above that also passes forceReload.
     */
    void openChannel(Activity activity, long channelId, ChannelGroupData channelGroup, PlaybackSource source, boolean forceReload);

    boolean isTvGuideOpen(Fragment fragment);

    boolean isTvGuideShown(Fragment fragment, boolean inOverlayMode);

    void openTvGuide(Activity activity, boolean showGroups, boolean overlayMode);

    void openSearch(Activity activity);

    void openSettings(Fragment fragment);

    void openUnlockPremium(Fragment fragment);

    boolean isPlayerHostShown(Fragment fragment);

    boolean isPlayerHostExpanded(Fragment fragment);

    void setPlayerExpanded(Activity activity, boolean expanded);

    boolean isPlayerHostInMultiView(Fragment fragment);

    boolean isPlayerPlaying(Fragment fragment);

    void openGroupOptions(Fragment fragment, ChannelGroupData channelGroupData, int requestCode);

    void openChannelOptions(Fragment fragment, long channelId, ChannelGroupData channelGroupData);

    void openPlayer(Fragment fragment);

    void closePlayer(Fragment fragment);

    boolean hasChannelSelected(Fragment fragment);

    /**
     * The boxed return type allows null.
     */
    Long getCurrentChannelId(Fragment fragment);

    int getRequestCode(Fragment fragment);
}
