/*
 * Two one-argument seek callbacks chosen by kind. Kind 0 passes the value to seekToWithDefaults
 * with false flags and 14, and kind 1 passes it to seekBy. Both accept any Number and convert it
 * to long.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import live.channels.tv.player.ui.PlayerFragment;

public final class PlayerSeekAction extends Lambda implements Function1 {
    public final int kind;
    public final Object target;

    public PlayerSeekAction(int kind, Object target) {
        super(1);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // longValue drops fractions, so 1.9 becomes 1; a non-Number argument throws
                // ClassCastException.
                long longValue = ((Number) obj).longValue();
                PlayerFragment.seekToWithDefaults((PlayerFragment) this.target, longValue, false, false, false, 14);
                return Unit.INSTANCE;
            case 1:
                long longValue2 = ((Number) obj).longValue();
                PlayerFragment.seekBy((PlayerFragment) this.target, longValue2);
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }
}
