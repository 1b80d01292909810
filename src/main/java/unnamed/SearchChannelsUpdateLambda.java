/*
 * No-argument function that runs only while the search fragment still has a view. It stores a new
 * channel list in the channels holder, clears the holder's adapter, moves the channel grid's
 * selection back to the first row, and fades in the combined channels-and-programs layout over 250
 * milliseconds. If the view is gone it changes nothing and just returns Unit.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.leanback.widget.VerticalGridView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import live.channels.tv.R;
import live.channels.tv.search.ui.SearchFragment;

public final class SearchChannelsUpdateLambda extends Lambda implements Function0 {
  public final SearchFragment fragment;

  public final SearchFragment.ChannelsHolder holder;

  public final List channels;

  public SearchChannelsUpdateLambda(SearchFragment fragment, SearchFragment.ChannelsHolder holder, List list) {
    super(0);
    this.fragment = fragment;
    this.holder = holder;
    this.channels = list;
  }

  @Override
  public Object invoke() {
    SearchFragment searchFragment = this.fragment;
    View view = searchFragment.getView();
    // getView is null before the fragment's view is created and after it is destroyed, so neither
    // the holder nor any view is touched then.
    if (view != null) {
      SearchFragment.ChannelsHolder channelsHolder = this.holder;
      List channels = this.channels;
      channelsHolder.channels = channels;
      // The list is only stored on the holder here; the adapter itself is left empty by this call.
      channelsHolder.adapter.clear();
      VerticalGridView gridView = (VerticalGridView) searchFragment.findView(R.id.vgvChannelsForPrograms);
      // Resetting the grid to position 0 puts the selection on the first row of the new results.
      gridView.setSelectedPosition(0);
      ViewAnimations.fadeIn$default((LinearLayout) searchFragment.findView(R.id.layoutChannelsAndPrograms), 250L, null, 2);
      return Unit.INSTANCE;
    } else {
      return Unit.INSTANCE;
    }
  }
}
