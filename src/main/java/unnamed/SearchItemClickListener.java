/*
 * Item click listener for search results. It ignores the clicked view, position and id and calls
 * SearchFragment.onItemSelected on the stored fragment. The position is not passed on, and the
 * adapter argument is not kept.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import live.channels.tv.search.ui.SearchFragment;

public final class SearchItemClickListener implements ItemClickListener {
    public final SearchFragment fragment;

    public SearchItemClickListener(SearchFragment _fragment, SearchFragment.SearchAdapter _adapter) {
        fragment = _fragment;
    }

    @Override
    public final void onItemClick(ViewGroup view, View itemView, int position, long itemId) {
        SearchFragment.onItemSelected(fragment);
    }
}
