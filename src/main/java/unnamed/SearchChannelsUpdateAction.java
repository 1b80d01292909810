/*
 * Deferred update that swaps a new channel list into the search screen's adapter, refreshes the
 * adapter and moves the channels row to its first item.
 */
package unnamed;

import androidx.leanback.widget.BaseGridView;
import androidx.leanback.widget.HorizontalGridView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import live.channels.tv.search.ui.SearchFragment;

public final class SearchChannelsUpdateAction extends Lambda implements Function0 {
    public final List $channels;
    public final SearchFragment.ChannelsAdapter $adapter;
    public final SearchFragment this$0;
    
    public SearchChannelsUpdateAction(SearchFragment searchFragment, SearchFragment.ChannelsAdapter channelsAdapter, List list) {
	super(0);
	this.this$0 = searchFragment;
	this.$adapter = channelsAdapter;
	this.$channels = list;
    }
    
    @Override
    public Object invoke() {
	// Skipped when the fragment has no view, since the grid lookup below needs one; a null channel
	// list throws only after this check passes.
	if (this.this$0.getView() != null) {
	    SearchFragment.ChannelsAdapter channelsAdapter = this.$adapter;
	    List list = this.$channels;
	    if (list == null) {
		NullChecks.throwParameterIsNullException("channels");
		throw null;
	    }
	    channelsAdapter.channels = list;
	    // The whole list is replaced, so every item is rebound rather than only the ones that
	    // changed.
	    channelsAdapter.notifyDataSetChanged();
	    BaseGridView horizontalGridView = (HorizontalGridView) this.this$0._$_findCachedViewById(R.id.hgvChannels);
	    NullChecks.checkExpressionValueIsNotNull(horizontalGridView, "hgvChannels");
	    // Selecting position 0 brings the row back to its start for each new result set.
	    horizontalGridView.setSelectedPosition(0);
	    ViewExtensionsKt.postDelayed((HorizontalGridView) this.this$0._$_findCachedViewById(R.id.hgvChannels), 250L, null, 2);
	}
	return Unit.INSTANCE;
    }
}
