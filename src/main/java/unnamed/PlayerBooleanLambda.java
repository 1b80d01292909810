/*
 * One-argument function that casts its argument to Boolean and returns whatever the player
 * fragment's onFlagChanged returns for it.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import live.channels.tv.player.ui.PlayerFragment;

public final class PlayerBooleanLambda
  extends Lambda
  implements Function1 {
  public PlayerBooleanLambda(PlayerFragment playerFragment) {
    super(1);
    this.player = playerFragment;
  }

  public final PlayerFragment player;

  @Override
  public Object invoke(Object obj) {
    // A non-Boolean argument throws ClassCastException here. A null argument passes the cast.
    Boolean flag = (Boolean) obj;
    return this.player.onFlagChanged(flag);
  }
}
