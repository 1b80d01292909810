/*
 * No-argument function that applies the enabled value captured at construction to the player
 * fragment through its static setEnabled, then returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import live.channels.tv.player.ui.PlayerFragment;

public final class PlayerSetFlagLambda
  extends Lambda
  implements Function0 {
  public PlayerSetFlagLambda(PlayerFragment playerFragment, boolean enabled) {
    super(0);
    this.player = playerFragment;
    this.enabled = enabled;
  }

  public final PlayerFragment player;
  /**
   * Fixed per instance. Each call applies the same value, so a different state needs a different
   * lambda.
   */
  public final boolean enabled;

  @Override
  public Object invoke() {
    PlayerFragment.setEnabled(player, enabled);
    return Unit.INSTANCE;
  }
}
