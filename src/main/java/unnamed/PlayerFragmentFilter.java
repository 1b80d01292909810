/*
 * Holds one fragment transaction and the player host, so a per-item callback can prune player
 * fragments inside that single transaction; the removals take effect only when the caller commits
 * it.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import live.channels.tv.player.ui.PlayerFragment;
import live.channels.tv.player.ui.PlayerHostFragment;

public final class PlayerFragmentFilter extends Lambda implements Function1 {
    public final FragmentTransaction controller;
    public final PlayerHostFragment fragment;

    public PlayerFragmentFilter(FragmentTransaction transactionHelper, PlayerHostFragment playerHostFragment) {
        super(1);
        this.controller = transactionHelper;
        this.fragment = playerHostFragment;
    }

    // Removes every player fragment except the active one and reports whether it was removed.
    @Override
    public Object invoke(Object obj) {
        Fragment fragment2 = (PlayerFragment) obj;
        if (fragment2 != null) {
            // Fragments are matched by id against activeFragmentId, so id 5 with active id 7 gives
            // true and is queued for removal, while a matching id keeps the fragment.
            boolean z = fragment2.getId() != this.fragment.activeFragmentId;
            if (z) {
                this.controller.remove(fragment2);
            }
            return Boolean.valueOf(z);
        }
        // A null item is rejected, and throw null ensures no normal return.
        NullChecks.throwParameterIsNull("it");
        throw null;
    }
}
