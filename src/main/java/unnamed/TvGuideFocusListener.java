/*
 * Forwards focus changes on the TV guide channels list to the fragment's onButtonFocusChanged:
 * kind 0 passes the cached btnAddPlaylist and kind 1 the cached btnSettings, together with the new
 * focus state.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import live.channels.tv.tvguide.ui.TvGuideChannelsListFragment;

public final class TvGuideFocusListener implements View.OnFocusChangeListener {
    public final int kind;
    public final Object target;

    public TvGuideFocusListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.kind) {
            case 0:
                // The view argument is ignored and the button comes from the fragment's view
                // cache, so each kind must be attached to the button it names.
                TvGuideChannelsListFragment tvGuideChannelsListFragment = (TvGuideChannelsListFragment) this.target;
                Button button = (Button) tvGuideChannelsListFragment.findCachedView(R.id.btnAddPlaylist);
                NullChecks.checkNotNull(button, "btnAddPlaylist");
                tvGuideChannelsListFragment.onButtonFocusChanged(button, hasFocus);
                return;
            case 1:
                TvGuideChannelsListFragment tvGuideChannelsListFragment2 = (TvGuideChannelsListFragment) this.target;
                Button button2 = (Button) tvGuideChannelsListFragment2.findCachedView(R.id.btnSettings);
                NullChecks.checkNotNull(button2, "btnSettings");
                tvGuideChannelsListFragment2.onButtonFocusChanged(button2, hasFocus);
                return;
            // Any other kind throws a NullPointerException.
            default:
                throw null;
        }
    }
}
