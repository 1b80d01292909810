/*
 * No-argument function that always re-enables the player fragment by passing true to its static
 * setEnabled, then returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import live.channels.tv.player.ui.PlayerFragment;

public final class PlayerEnableLambda
  extends Lambda
  implements Function0 {
  public PlayerEnableLambda(PlayerFragment playerFragment) {
    // Arity 0, so it is called with no arguments.
    super(0);
    this.player = playerFragment;
  }

  public final PlayerFragment player;

  @Override
  public Object invoke() {
    PlayerFragment.setEnabled(player, true);
    return Unit.INSTANCE;
  }
}
