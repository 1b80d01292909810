/*
 * Connects shared UI code to the main screen. One stateless INSTANCE answers questions about the
 * player, the player host and the TV guide, and opens search, settings, option screens and the
 * premium screen. Most calls reach MainActivity through the activity passed in or through the
 * fragment's activity; when that is not a MainActivity, queries return false or null and actions
 * do nothing. Screens outside MainActivity start as separate activities, and options screens get
 * their Args under one shared extra key. Parameters that must not be null are checked first and
 * throw when null.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ar.tvplayer.core.ui.BaseFragment;

import live.channels.tv.R;
import live.channels.tv.player.ui.PlayerFragment;
import live.channels.tv.player.ui.PlayerHostFragment;
import live.channels.tv.search.ui.SearchFragment;
import live.channels.tv.settings.ui.SettingsActivity;
import live.channels.tv.settings.ui.channeloptions.ChannelOptionsActivity;
import live.channels.tv.settings.ui.groupoptions.GroupOptionsActivity;
import live.channels.tv.tvguide.ui.TvGuideFragment;
import live.channels.tv.ui.MainActivity;
import live.channels.tv.unlock.ui.UnlockPremiumActivity;

public final class MainNavigatorImpl implements FragmentNavigator {
    /**
     * Shared instance; the class has no fields, so a single instance serves every caller.
     */
    public static final MainNavigatorImpl INSTANCE = new MainNavigatorImpl();
    
    @Override
    public BaseFragment createPlayerHostFragment() {
	return new PlayerHostFragment();
    }
    
    @Override
    public String getAppId() {
	// Returns a fixed id string rather than reading it from a Context.
	return "live.channels.tv";
    }
    
    @Override
    public String getVersionName(Fragment fragment) {
	// The fragment is only null-checked; the result is a fixed string and does not depend on it.
	if (fragment == null) {
	    NullChecks.throwParameterIsNullException("fragment");
	    throw null;
	}
	return "9.9.9";
    }
    
    @Override
    public void openChannel(Activity activity, long channelId, ChannelGroupData channelGroupData, PlaybackSource playbackSource) {
	// Only the group is null-checked here. When the activity is not a MainActivity, or is null,
	// the call is silently dropped.
	if (channelGroupData == null) {
	    NullChecks.throwParameterIsNullException("channelGroup");
	    throw null;
	}
	if (!(activity instanceof MainActivity)) {
	    activity = null;
	}
	MainActivity mainActivity = (MainActivity) activity;
	if (mainActivity != null) {
	    mainActivity.openChannel(channelId, channelGroupData, playbackSource);
	}
    }
    
    @Override
    public void openChannel(Activity activity, long channelId, ChannelGroupData channelGroupData, PlaybackSource playbackSource, boolean forceReload) {
	// Same routing as the other overload, but forceReload is passed on and the group is not
	// null-checked here.
	if (!(activity instanceof MainActivity)) {
	    activity = null;
	}
	MainActivity mainActivity = (MainActivity) activity;
	if (mainActivity != null) {
	    mainActivity.openChannel(channelId, channelGroupData, playbackSource, forceReload);
	}
    }
    
    @Override
    public boolean isTvGuideOpen(Fragment fragment) {
	if (fragment == null) {
	    NullChecks.throwParameterIsNullException("fragment");
	    throw null;
	}
	// A detached fragment has a null activity, which fails the instanceof test, so the result is
	// false, as it is when the guide fragment does not exist yet.
	FragmentActivity activity = fragment.getActivity();
	if (!(activity instanceof MainActivity)) {
	    activity = null;
	}
	MainActivity mainActivity = (MainActivity) activity;
	if (mainActivity != null) {
	    TvGuideFragment tvGuideFragment = mainActivity.getTvGuideFragment();
	    if (tvGuideFragment != null) {
		return tvGuideFragment.isOpen();
	    }
	}
	return false;
    }
    
    /**
     * Visible groups always count as shown. Overlay mode counts only when inOverlayMode is true.
     */
    @Override
    public boolean isTvGuideShown(Fragment fragment, boolean inOverlayMode) {
	if (fragment == null) {
	    NullChecks.throwParameterIsNullException("fragment");
	    throw null;
	}
	FragmentActivity activity = fragment.getActivity();
	if (!(activity instanceof MainActivity)) {
	    activity = null;
	}
	MainActivity mainActivity = (MainActivity) activity;
	if (mainActivity != null) {
	    TvGuideFragment tvGuideFragment = mainActivity.getTvGuideFragment();
	    if (tvGuideFragment != null) {
		if (tvGuideFragment.isGroupsVisible()) {
		    return true;
		}
		// With inOverlayMode false, a guide whose groups are hidden reports false even while it is
		// in overlay mode; with true, the guide's overlayMode field decides.
		if (inOverlayMode) {
		    return tvGuideFragment.overlayMode;
		}
	    }
	}
	return false;
    }
    
    @Override
    public void openTvGuide(Activity activity, boolean showGroups, boolean overlayMode) {
	if (!(activity instanceof MainActivity)) {
	    activity = null;
	}
	MainActivity mainActivity = (MainActivity) activity;
	if (mainActivity != null) {
	    AppLogger.tag("MainActivity").debug("openTvGuideInOverlayMode, showGroups = " + showGroups);
	    // With showGroups, the guide fragment (if it exists) is switched to GROUPS mode and then
	    // the activity shows the groups. Otherwise showTvGuide receives overlayMode; the return
	    // keeps the two paths apart.
	    if (showGroups) {
		TvGuideFragment tvGuideFragment = mainActivity.getTvGuideFragment();
		if (tvGuideFragment != null) {
		    tvGuideFragment.showMode(TvGuideFragment.TvGuideMode.GROUPS, overlayMode, true);
		}
		mainActivity.showTvGuideGroups();
		return;
	    }
	    mainActivity.showTvGuide(overlayMode, true);
	}
    }
    
    @Override
    public void openSearch(Activity activity) {
	if (!(activity instanceof MainActivity)) {
	    activity = null;
	}
	MainActivity mainActivity = (MainActivity) activity;
	if (mainActivity != null) {
	    // Adds SearchFragment over R.id.container under the tag "search" and puts it on the back
	    // stack, so Back removes it and shows the previous screen again.
	    AppLogger.tag("MainActivity").debug("openSearchFragment");
	    Fragment searchFragment = new SearchFragment();
	    TransitionCallbackImpl transitionCallback = new TransitionCallbackImpl();
	    searchFragment.setEnterTransition(transitionCallback);
	    TvGuideFragment tvGuideFragment = mainActivity.getTvGuideFragment();
	    // A guide in overlay mode is hidden before search is added; a guide not in overlay mode is
	    // left as it is.
	    if (tvGuideFragment != null && tvGuideFragment.overlayMode) {
		mainActivity.setTvGuideVisible(false);
	    }
	    FragmentManager supportFragmentManager = mainActivity.getSupportFragmentManager();
	    NullChecks.checkExpressionValueIsNotNull(supportFragmentManager, "supportFragmentManager");
	    FragmentTransaction fragmentTransactionOf = supportFragmentManager.beginTransaction();
	    NullChecks.checkExpressionValueIsNotNull(fragmentTransactionOf, "beginTransaction()");
	    // Allowing reordering lets the fragment manager optimise this add together with other
	    // pending fragment operations.
	    fragmentTransactionOf.setReorderingAllowed(true);
	    fragmentTransactionOf.add(R.id.container, searchFragment, "search");
	    fragmentTransactionOf.addToBackStack(null);
	    fragmentTransactionOf.commit();
	}
    }
    
    @Override
    public void openSettings(Fragment fragment) {
	if (fragment == null) {
	    NullChecks.throwParameterIsNullException("fragment");
	    throw null;
	}
	// Starts SettingsActivity from the fragment, with a scene transition animation built from the
	// fragment's activity.
	fragment.startActivity(new Intent(fragment.getContext(), SettingsActivity.class), ActivityOptions.makeSceneTransitionAnimation(fragment.getActivity()).toBundle());
    }
    
    @Override
    public void openUnlockPremium(Fragment fragment) {
	if (fragment == null) {
	    NullChecks.throwParameterIsNullException("fragment");
	    throw null;
	}
	// Unlike settings, this screen starts without transition options.
	fragment.startActivity(new Intent(fragment.getContext(), UnlockPremiumActivity.class), null);
    }
    
    @Override
    public boolean isPlayerHostShown(Fragment fragment) {
	if (fragment == null) {
	    NullChecks.throwParameterIsNullException("fragment");
	    throw null;
	}
	FragmentActivity activity = fragment.getActivity();
	if (!(activity instanceof MainActivity)) {
	    activity = null;
	}
	MainActivity mainActivity = (MainActivity) activity;
	if (mainActivity != null) {
	    PlayerHostFragment playerHostFragment = mainActivity.getPlayerHostFragment();
	    if (playerHostFragment != null) {
		// Reads the host's isShown field directly; the result is false when there is no
		// MainActivity or no host fragment.
		return playerHostFragment.isShown;
	    }
	}
	return false;
    }
    
    @Override
    public boolean isPlayerHostExpanded(Fragment fragment) {
	if (fragment == null) {
	    NullChecks.throwParameterIsNullException("fragment");
	    throw null;
	}
	FragmentActivity activity = fragment.getActivity();
	if (!(activity instanceof MainActivity)) {
	    activity = null;
	}
	MainActivity mainActivity = (MainActivity) activity;
	if (mainActivity != null) {
	    PlayerHostFragment playerHostFragment = mainActivity.getPlayerHostFragment();
	    if (playerHostFragment != null) {
		return playerHostFragment.isExpanded();
	    }
	}
	return false;
    }
    
    @Override
    public void setPlayerExpanded(Activity activity, boolean expanded) {
	if (!(activity instanceof MainActivity)) {
	    activity = null;
	}
	MainActivity mainActivity = (MainActivity) activity;
	if (mainActivity != null) {
	    // Delegates to MainActivity; the call is ignored for any other activity.
	    mainActivity.setPlayerExpanded(expanded);
	}
    }
    
    @Override
    public boolean isPlayerHostInMultiView(Fragment fragment) {
	if (fragment == null) {
	    NullChecks.throwParameterIsNullException("fragment");
	    throw null;
	}
	FragmentActivity activity = fragment.getActivity();
	if (!(activity instanceof MainActivity)) {
	    activity = null;
	}
	MainActivity mainActivity = (MainActivity) activity;
	if (mainActivity != null) {
	    PlayerHostFragment playerHostFragment = mainActivity.getPlayerHostFragment();
	    if (playerHostFragment != null) {
		// Multi-view state comes from the player host fragment, not the player fragment; it is
		// false when the host is missing.
		return playerHostFragment.isInMultiView();
	    }
	}
	return false;
    }
    
    @Override
    public boolean isPlayerPlaying(Fragment fragment) {
	if (fragment == null) {
	    NullChecks.throwParameterIsNullException("fragment");
	    throw null;
	}
	FragmentActivity activity = fragment.getActivity();
	if (!(activity instanceof MainActivity)) {
	    activity = null;
	}
	MainActivity mainActivity = (MainActivity) activity;
	if (mainActivity != null) {
	    PlayerFragment playerFragment = mainActivity.getPlayerFragment();
	    if (playerFragment != null) {
		// Asks the player fragment rather than the host; the result is false when either the
		// MainActivity or the player fragment is absent.
		return playerFragment.isPlaying();
	    }
	}
	return false;
    }
    
    /**
     * The result comes back to this fragment under requestCode. The group travels in the shared Args
     * extra key.
     */
    @Override
    public void openGroupOptions(Fragment fragment, ChannelGroupData channelGroupData, int requestCode) {
	if (fragment == null) {
	    NullChecks.throwParameterIsNullException("fragment");
	    throw null;
	} else if (channelGroupData != null) {
	    Intent intent = new Intent(fragment.getContext(), GroupOptionsActivity.class);
	    intent.putExtra("live.channels.tv.settings.Args", new GroupOptionsActivity.Args(channelGroupData));
	    fragment.startActivityForResult(intent, requestCode, ActivityOptions.makeSceneTransitionAnimation(fragment.getActivity()).toBundle());
	} else {
	    NullChecks.throwParameterIsNullException("channelGroupData");
	    throw null;
	}
    }
    
    @Override
    public void openChannelOptions(Fragment fragment, long channelId, ChannelGroupData channelGroupData) {
	if (fragment == null) {
	    NullChecks.throwParameterIsNullException("fragment");
	    throw null;
	} else if (channelGroupData != null) {
	    Intent intent = new Intent(fragment.getContext(), ChannelOptionsActivity.class);
	    // Packs the channel id and group into ChannelOptionsActivity.Args under the same extra key
	    // used for group options; no result is expected back.
	    intent.putExtra("live.channels.tv.settings.Args", new ChannelOptionsActivity.Args(channelId, channelGroupData));
	    fragment.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(fragment.getActivity()).toBundle());
	} else {
	    NullChecks.throwParameterIsNullException("channelGroupData");
	    throw null;
	}
    }
    
    @Override
    public void openPlayer(Fragment fragment) {
	if (fragment != null) {
	    // Delegates to the helper with a zero channel id, no group and false, together with two
	    // fixed int values.
	    Helpers.openPlayerWithDefaults(fragment, 0L, null, false, 0, 15);
	} else {
	    NullChecks.throwParameterIsNullException("fragment");
	    throw null;
	}
    }
    
    @Override
    public void closePlayer(Fragment fragment) {
	if (fragment != null) {
	    Helpers.closePlayer(fragment);
	} else {
	    NullChecks.throwParameterIsNullException("fragment");
	    throw null;
	}
    }
    
    @Override
    public boolean hasChannelSelected(Fragment fragment) {
	if (fragment == null) {
	    NullChecks.throwParameterIsNullException("fragment");
	    throw null;
	}
	FragmentActivity activity = fragment.getActivity();
	if (!(activity instanceof MainActivity)) {
	    activity = null;
	}
	MainActivity mainActivity = (MainActivity) activity;
	if (mainActivity != null) {
	    PlayerFragment playerFragment = mainActivity.getPlayerFragment();
	    if (playerFragment != null) {
		// A channel id of 0 in the player's selection means nothing is selected: for example an id
		// of 42 gives true and 0 gives false.
		return playerFragment.getChannelSelection().channelId != 0L;
	    }
	}
	return false;
    }
    
    @Override
    public Long getCurrentChannelId(Fragment fragment) {
	if (fragment == null) {
	    NullChecks.throwParameterIsNullException("fragment");
	    throw null;
	}
	FragmentActivity activity = fragment.getActivity();
	if (!(activity instanceof MainActivity)) {
	    activity = null;
	}
	MainActivity mainActivity = (MainActivity) activity;
	if (mainActivity != null) {
	    PlayerFragment playerFragment = mainActivity.getPlayerFragment();
	    if (playerFragment != null) {
		// Returns null rather than 0 when there is no MainActivity or player fragment, so callers
		// can tell a missing player apart from any id the player reports.
		return playerFragment.getChannelId();
	    }
	}
	return null;
    }
    
    @Override
    public int getRequestCode(Fragment fragment) {
	// Every non-null fragment gets the same constant; a null fragment throws.
	if (fragment != null) {
	    return 2151;
	}
	NullChecks.throwParameterIsNullException("fragment");
	throw null;
    }
}
