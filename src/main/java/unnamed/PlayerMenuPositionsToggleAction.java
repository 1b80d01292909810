/*
 * Toggles selection mode on the player menu positions screen: invoke passes true to
 * updateSelectionMode when selectedPosition is -1 and false otherwise, so position 0 gives false.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import live.channels.tv.settings.ui.appearance.PlayerMenuPositionsFragment;

public final class PlayerMenuPositionsToggleAction extends Lambda implements Function0 {
    public final PlayerMenuPositionsFragment fragment;

    public PlayerMenuPositionsToggleAction(PlayerMenuPositionsFragment playerMenuPositionsFragment) {
        super(0);
        this.fragment = playerMenuPositionsFragment;
    }

    @Override
    public Object invoke() {
        PlayerMenuPositionsFragment playerMenuPositionsFragment = this.fragment;
        playerMenuPositionsFragment.updateSelectionMode(playerMenuPositionsFragment.selectedPosition == -1);
        return Unit.INSTANCE;
    }
}
