/*
 * Click listener for the TV guide channel list. It ignores the clicked view and wraps a
 * refreshGuide call for the stored fragment in a Function0. That function goes to runWithProgress
 * with false as its flag, so runWithProgress controls when the refresh runs.
 */
package unnamed;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.channels.tv.tvguide.ui.TvGuideChannelsListFragment;

public final class TvGuideChannelsRefreshListener implements View.OnClickListener {
    public final TvGuideChannelsListFragment fragment;
    
    public TvGuideChannelsRefreshListener(TvGuideChannelsListFragment _fragment) {
        fragment = _fragment;
    }
    
    @Override
    public final void onClick(View it) {
        TvGuideChannelsListFragment.runWithProgress(fragment, false, new Function0() {
            @Override
            public Object invoke() {
                // The lambda returns Unit because Function0 must return an object.
                TvGuideChannelsListFragment.refreshGuide(fragment);
                return Unit.INSTANCE;
            }
        });
    }
}
