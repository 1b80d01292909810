package unnamed;

import live.channels.tv.settings.ui.groupoptions.GroupOptionsFragment;

/** Gives GroupOptionsViewModelFactory the screen whose arguments name the group. */
public final class GroupOptionsOwner {
    public final GroupOptionsFragment this$0;

    public GroupOptionsOwner(GroupOptionsFragment fragment) {
        this.this$0 = fragment;
    }
}
