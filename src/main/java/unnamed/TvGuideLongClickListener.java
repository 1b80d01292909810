/*
 * Long-press handler for the TV guide channels list. Both kinds run handleSelectionDefault on
 * target with true, null and 2, and return true to report the long press as consumed.
 */
package unnamed;

import android.view.View;

import live.channels.tv.tvguide.ui.TvGuideChannelsListFragment;

public final class TvGuideLongClickListener implements View.OnLongClickListener {
    public final int kind;
    public final Object target;

    public TvGuideLongClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.kind) {
            case 0:
                TvGuideChannelsListFragment.handleSelectionDefault((TvGuideChannelsListFragment) this.target, true, null, 2);
                return true;
            case 1:
                TvGuideChannelsListFragment.handleSelectionDefault((TvGuideChannelsListFragment) this.target, true, null, 2);
                return true;
            // Any other kind throws a NullPointerException.
            default:
                throw null;
        }
    }
}
