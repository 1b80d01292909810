/*
 * Four no-argument player callbacks, chosen by the kind given at construction. Kind 0 shows the
 * overlay, 1 hides it, 2 seeks with 0, false and 2, and 3 hides the panels. target must be a
 * PlayerFragment for every kind, and each returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import live.channels.tv.player.ui.PlayerFragment;

public final class PlayerFragmentAction extends Lambda implements Function0 {
    public final int kind;
    public final Object target;

    public PlayerFragmentAction(int kind, Object target) {
        super(0);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                PlayerFragment.setOverlayVisible((PlayerFragment) this.target, true);
                return Unit.INSTANCE;
            case 1:
                PlayerFragment.setOverlayVisible((PlayerFragment) this.target, false);
                return Unit.INSTANCE;
            case 2:
                PlayerFragment.seekWithDefaults((PlayerFragment) this.target, 0L, false, 2);
                return Unit.INSTANCE;
            case 3:
                PlayerFragment.hidePanels((PlayerFragment) this.target);
                return Unit.INSTANCE;
            // Any other kind throws a NullPointerException from throw null.
            default:
                throw null;
        }
    }
}
