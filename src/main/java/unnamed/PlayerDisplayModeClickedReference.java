/*
 * Kotlin function reference bound to a PlayerFragment: invoking it with no arguments calls
 * onDisplayModeClicked on that fragment and returns Unit. The reported name, owner class and JVM
 * signature identify that method to Kotlin reflection and reference equality.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import live.channels.tv.player.ui.PlayerFragment;

public final class PlayerDisplayModeClickedReference
  extends FunctionReference
  implements Function0 {
  public PlayerDisplayModeClickedReference(PlayerFragment playerFragment) {
    // Zero arity; the fragment is kept as the receiver used by invoke.
    super(0, playerFragment);
  }

  @Override
  public Object invoke() {
    PlayerFragment.onDisplayModeClicked((PlayerFragment) this.receiver);
    return Unit.INSTANCE;
  }

  @Override
  public final String getName() {
    return "onDisplayModeClicked";
  }

  @Override
  public final KDeclarationContainer getOwner() {
    return Reflection.getOrCreateKotlinClass(PlayerFragment.class);
  }

  @Override
  public final String getSignature() {
    return "onDisplayModeClicked()V";
  }
}
