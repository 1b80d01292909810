/*
 * No-argument function that opens the TV guide through the navigator held by AppContainer. It
 * passes the player fragment's activity, the newTask flag fixed at construction, and a third
 * argument of true.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import live.channels.tv.player.ui.PlayerFragment;

public final class PlayerOpenTvGuideLambda
  extends Lambda
  implements Function0 {
  public PlayerOpenTvGuideLambda(PlayerFragment playerFragment, boolean newTask) {
    super(0);
    this.player = playerFragment;
    this.newTask = newTask;
  }

  public final PlayerFragment player;
  public final boolean newTask;

  @Override
  public Object invoke() {
    Fragment fragment = this.player;
    boolean newTask = this.newTask;
    FragmentNavigator navigator = AppContainer.navigator;
    // getActivity returns null while the fragment is detached, and that value is passed to the
    // navigator as it is.
    navigator.openTvGuide(fragment.getActivity(), newTask, true);
    return Unit.INSTANCE;
  }
}
