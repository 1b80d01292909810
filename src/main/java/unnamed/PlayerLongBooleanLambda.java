/*
 * Two-argument function that passes a position as a long, plus a boolean flag, to the player
 * fragment's static seek, then returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import live.channels.tv.player.ui.PlayerFragment;

public final class PlayerLongBooleanLambda
  extends Lambda
  implements Function2 {
  public PlayerLongBooleanLambda(PlayerFragment playerFragment) {
    super(2);
    this.player = playerFragment;
  }

  public final PlayerFragment player;

  @Override
  public Object invoke(Object obj, Object obj2) {
    // The first argument may be any Number, since longValue converts it. The second must be a
    // Boolean.
    PlayerFragment.seek(this.player, ((Number) obj).longValue(), ((Boolean) obj2).booleanValue());
    return Unit.INSTANCE;
  }
}
