/*
 * One click listener for two actions of the TV guide channels list: kind 0 calls
 * onAddPlaylistClicked and kind 1 calls onSettingsClicked, both on target, which must be that
 * fragment.
 */
package unnamed;

import android.view.View;

import live.channels.tv.tvguide.ui.TvGuideChannelsListFragment;

public final class TvGuideClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public TvGuideClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                TvGuideChannelsListFragment.onAddPlaylistClicked((TvGuideChannelsListFragment) this.target);
                return;
            case 1:
                TvGuideChannelsListFragment.onSettingsClicked((TvGuideChannelsListFragment) this.target);
                return;
            // Any other kind throws a NullPointerException.
            default:
                throw null;
        }
    }
}
