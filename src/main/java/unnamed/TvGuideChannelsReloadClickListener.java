/*
 * Click handler that reloads the TV guide channels list through the fragment's runWithLoading,
 * passing false as its flag, so the reload runs inside that loading wrapper.
 */
package unnamed;

import android.view.View;

import kotlin.Unit;

import live.channels.tv.tvguide.ui.TvGuideChannelsListFragment;

public final class TvGuideChannelsReloadClickListener
  implements View.OnClickListener {
  public TvGuideChannelsReloadClickListener(TvGuideChannelsListFragment channelsListFragment) {
    this.fragment = channelsListFragment;
  }

  public final TvGuideChannelsListFragment fragment;

  @Override
  public final void onClick(View view) {
    // The lambda captures the fragment, and runWithLoading decides when reload runs.
    TvGuideChannelsListFragment.runWithLoading(fragment, false, () -> {
      TvGuideChannelsListFragment.reload(fragment);
      return Unit.INSTANCE;
    });
  }
}
