/*
 * Holds the GroupOptionsFragment passed to the constructor, in the field this$0.
 */
package unnamed;

import live.channels.tv.settings.ui.groupoptions.GroupOptionsFragment;

public final class GroupOptionsOwner {
    public final GroupOptionsFragment this$0;

    public GroupOptionsOwner(GroupOptionsFragment fragment) {
        this.this$0 = fragment;
    }
}
