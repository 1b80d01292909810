/*
 * Loads one group's channels when created. A new order is stored by passing the channel ids, in
 * list order, to PlaylistRepository.setChannelOrder, which reshuffles the numbers those channels
 * already hold.
 */
package unnamed;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

public final class GroupPositionsViewModel extends ViewModel {
    public final List<Channel> channels;

    public GroupPositionsViewModel(long groupId) {
        channels = PlaylistRepository.INSTANCE.channels(groupId);
    }

    public void storeOrder(List<Channel> order) {
        List<Long> ids = new ArrayList<>();
        for (Channel channel : order) {
            ids.add(channel.id);
        }
        PlaylistRepository.INSTANCE.setChannelOrder(ids);
    }
}
