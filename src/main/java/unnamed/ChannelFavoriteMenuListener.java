/*
 * Handles a popup menu for a channel on the search screen. The target item flips the channel's
 * favorite flag in a background coroutine and shows a toast that matches the change. The remove
 * item passes the channel to SearchFragment.updateChannel. Any other item is reported as not
 * handled.
 */
package unnamed;

import android.view.MenuItem;
import android.widget.PopupMenu;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import live.channels.tv.search.ui.SearchFragment;

public final class ChannelFavoriteMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final SearchFragment.SearchState.Holder holder;
    public final int targetItemId;
    public final Channel channel;
    public final int removeItemId;

    public ChannelFavoriteMenuListener(SearchFragment.SearchState.Holder holder, int targetItemId, Channel channel, int removeItemId) {
        this.holder = holder;
        this.targetItemId = targetItemId;
        this.channel = channel;
        this.removeItemId = removeItemId;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        NullChecks.checkNotNull(item, "item");

        if (item.getItemId() == this.targetItemId) {
            long channelId = this.channel.id;
            // The new flag is the negation of the current one. The channel object is not changed
            // here, so the toast check below still sees the old value.
            boolean channelFav = !this.channel.favorite;
            // The coroutine is launched in GlobalScope on the IO dispatcher, so the update runs
            // off the main thread and is not cancelled with the fragment.
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new FavoriteToggleCoroutine(channelId, channelFav, null));
            String channelName = channel.getName();
            // This tests the old flag: a channel that was a favorite gets the "removed" message,
            // and any other gets the "added" message.
            if (this.channel.favorite) {
                ToastUtils.show(holder.this$1.this$0.getContext(), holder.this$1.this$0.getString(R.string.tv_guide_channel_removed_from_favorites, channelName));
            } else {
                ToastUtils.show(holder.this$1.this$0.getContext(), holder.this$1.this$0.getString(R.string.tv_guide_channel_added_to_favorites, channelName));
            }
        } else if (item.getItemId() == this.removeItemId) {            
            SearchFragment.updateChannel(holder.this$1.this$0, this.channel, null, true, 2);
        } else {
            // Returning false leaves items this listener does not own unconsumed.
            return false;
        }
        // Both handled branches report the click as consumed.
        return true;
    }
}
