/*
 * Holds the GroupPositionsFragment given to its constructor, in the public field this$0.
 */
package unnamed;

import live.channels.tv.settings.ui.commons.GroupPositionsFragment;

public final class GroupPositionsFactoryProducer {
    public final GroupPositionsFragment this$0;

    public GroupPositionsFactoryProducer(GroupPositionsFragment fragment) {
        this.this$0 = fragment;
    }
}
