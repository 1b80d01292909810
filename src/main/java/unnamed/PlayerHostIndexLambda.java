/*
 * One-argument function that takes a player index, hides the player host's player view, and then
 * selects the player at that index.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import live.channels.tv.player.ui.PlayerHostFragment;

public final class PlayerHostIndexLambda
  extends Lambda
  implements Function1 {
  public PlayerHostIndexLambda(PlayerHostFragment playerHostFragment) {
    super(1);
    this.playerHost = playerHostFragment;
  }

  public final PlayerHostFragment playerHost;

  @Override
  public Object invoke(Object o) {
    // Any Number is accepted; a Long is narrowed to int by intValue.
    int index = ((Number) o).intValue();
    // Visibility is set to false before selectPlayer runs, so the selection happens with the
    // player already hidden.
    PlayerHostFragment.setPlayerVisible(playerHost, false);
    playerHost.selectPlayer(index);
    return Unit.INSTANCE;
  }
}
