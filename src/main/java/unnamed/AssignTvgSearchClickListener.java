/*
 * Opens search on the assign-channels screen. It reads the current snapshot from the fragment's
 * view model, stops while that snapshot is loading, and otherwise shows search and raises the
 * keyboard on the cached etSearch field.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import live.channels.tv.tvguide.ui.AssignTvgChannelsFragment;

public final class AssignTvgSearchClickListener implements View.OnClickListener {
    public final AssignTvgChannelsFragment fragment;

    public AssignTvgSearchClickListener(AssignTvgChannelsFragment assignTvgChannelsFragment) {
        this.fragment = assignTvgChannelsFragment;
    }

    // Ignored while the channel list is still loading.
    @Override
    public final void onClick(View view) {
        // A null snapshot skips the whole handler, so the click then does nothing.
        Resource.Snapshot snapshot = AssignTvgChannelsFragment.viewModelOf(this.fragment).assignTvgChannels.getValue();
        if (snapshot != null) {
            NullChecks.checkNotNull(snapshot, "viewModel.assignTvgChann\u2026return@setOnClickListener");
            if (snapshot.status == Resource.Status.LOADING) {
                return;
            }
            this.fragment.showSearch(true);
            EditText editText = (EditText) this.fragment.findCachedView(R.id.etSearch);
            NullChecks.checkNotNull(editText, "etSearch");
            ViewExtensions.showKeyboard(editText);
        }
    }
}
