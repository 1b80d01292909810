/*
 * Item click listener for search results. It ignores the clicked view, position and id, and calls
 * the search fragment's static onItemClicked with only the fragment.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import live.channels.tv.search.ui.SearchFragment;

public final class SearchItemClickListener2
  implements ItemClickListener {
  public SearchItemClickListener2(SearchFragment fragment, SearchFragment.ChannelsHolder holder) {
    this.fragment = fragment;
  }

  public final SearchFragment fragment;

  @Override
  public final void onItemClick(ViewGroup parent, View view, int position, long id) {
    SearchFragment.onItemClicked(this.fragment);
  }
}
