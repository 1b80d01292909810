/*
 * Keeps the search fragment's transitionRunning flag in step with a transition. It is set when the
 * transition starts or resumes and cleared when it ends.
 */
package unnamed;

import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;

import live.channels.tv.search.ui.SearchFragment;

public final class SearchTransitionListener extends TransitionListenerAdapter {
  public SearchTransitionListener(SearchFragment searchFragment) {
    super();
    this.fragment = searchFragment;
  }

  /**
   * Each callback writes to this fragment's shared flag.
   */
  public final SearchFragment fragment;

  /**
   * onTransitionPause and onTransitionCancel keep the adapter's empty defaults, so they leave the
   * flag as it is.
   */
  @Override
  public void onTransitionEnd(Transition transition) {
    fragment.transitionRunning = false;
  }

  @Override
  public void onTransitionStart(Transition transition) {
    fragment.transitionRunning = true;
  }

  @Override
  public void onTransitionResume(Transition transition) {
    fragment.transitionRunning = true;
  }
}
