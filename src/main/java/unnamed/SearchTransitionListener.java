package unnamed;

import live.channels.tv.search.ui.SearchFragment;

/**
 * Keeps the fragment's transitionRunning flag in step. One callback clears it, and the other two
 * set it to true.
 */
public final class SearchTransitionListener extends u756 {
  public SearchTransitionListener(SearchFragment searchFragment) {
    super();
    this.fragment = searchFragment;
  }

  public final SearchFragment fragment;

  @Override
  public void ֏(uea3 transition) {
    fragment.transitionRunning = false;
  }

  @Override
  public void ؠ(uea3 transition) {
    fragment.transitionRunning = true;
  }

  @Override
  public void ނ(uea3 transition) {
    fragment.transitionRunning = true;
  }
}
