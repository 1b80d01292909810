/*
 * Item listener for search results that ignores the clicked view, position and id and calls
 * SearchFragment.showItemMenu on the stored fragment. The position is not passed on, and the
 * adapter argument is not kept.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import live.channels.tv.search.ui.SearchFragment;

public final class SearchItemLongClickListener implements ItemClickListener {
    public final SearchFragment fragment;

    public SearchItemLongClickListener(SearchFragment _fragment, SearchFragment.ResultsAdapter _adapter) {
        fragment = _fragment;
    }

    @Override
    public final void onItemClick(ViewGroup view, View itemView, int position, long itemId) {
        SearchFragment.showItemMenu(fragment);
    }
}
