/*
 * Click listener that ignores the clicked view and calls AssignTvgChannelsFragment.assignChannels
 * for the fragment given at construction.
 */
package unnamed;

import android.view.View;

import live.channels.tv.tvguide.ui.AssignTvgChannelsFragment;

public final class AssignChannelsClickListener implements View.OnClickListener {
    public final AssignTvgChannelsFragment fragment;
    
    public AssignChannelsClickListener(AssignTvgChannelsFragment _fragment) {
        fragment = _fragment;
    }
    
    @Override
    public final void onClick(View it) {
        AssignTvgChannelsFragment.assignChannels(fragment);
    }
}
