/*
 * One-shot layout change listener. On the first layout change of the view it is attached to, it
 * removes itself and passes the stored search item to the handler.
 */
package unnamed;

import android.view.View;

import live.channels.tv.search.ui.SearchFragment;

public final class SearchLayoutChangeListener implements View.OnLayoutChangeListener {
  public SearchLayoutChangeListener(SearchFragment.SearchState.Handler handler, SearchItem item) {
    this.callback = handler;
    this.item = item;
  }

  public final SearchFragment.SearchState.Handler callback;
  public final SearchItem item;

  @Override
  public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
    // Removing the listener before calling the handler means later layout passes never deliver
    // this item again.
    view.removeOnLayoutChangeListener(this);
    this.callback.handle(this.item);
  }
}
