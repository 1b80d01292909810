/*
 * Toggles selection mode on the group positions screen: invoke passes true to updateSelectionMode
 * when selectedPosition is -1 and false for any other value, so position 3 gives false.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import live.channels.tv.settings.ui.commons.GroupPositionsFragment;

public final class GroupPositionsToggleAction extends Lambda implements Function0 {
    public final GroupPositionsFragment fragment;

    public GroupPositionsToggleAction(GroupPositionsFragment groupPositionsFragment) {
        super(0);
        this.fragment = groupPositionsFragment;
    }

    @Override
    public Object invoke() {
        GroupPositionsFragment groupPositionsFragment = this.fragment;
        groupPositionsFragment.updateSelectionMode(groupPositionsFragment.selectedPosition == -1);
        return Unit.INSTANCE;
    }
}
