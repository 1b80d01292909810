/*
 * Forwards focus changes on a channel list view to TvGuideChannelsListFragment.handleFocusChange,
 * together with the view and whether it gained focus.
 */
package unnamed;

import android.view.View;

import live.channels.tv.tvguide.ui.TvGuideChannelsListFragment;

public final class TvGuideChannelsFocusListener implements View.OnFocusChangeListener {
    public final TvGuideChannelsListFragment fragment;
    
    public TvGuideChannelsFocusListener(TvGuideChannelsListFragment tvGuideChannelsListFragment) {
	this.fragment = tvGuideChannelsListFragment;
    }
    
    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
	TvGuideChannelsListFragment tvGuideChannelsListFragment = this.fragment;
	NullChecks.checkExpressionValueIsNotNull(view, "v");
	// Both gaining focus (true) and losing focus (false) go to the same handler, which tells them
	// apart by hasFocus.
	TvGuideChannelsListFragment.handleFocusChange(tvGuideChannelsListFragment, view, hasFocus);
    }
}
