/*
 * Kotlin function reference bound to a PlayerFragment. Invoked with no arguments, it calls the
 * fragment's onChannelsListClicked and returns Unit. The name, owner and JVM signature it reports
 * describe that target, and Kotlin reflection and reference equality use them.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import live.channels.tv.player.ui.PlayerFragment;

public final class PlayerChannelsListClickedReference
  extends FunctionReference
  implements Function0 {
  public PlayerChannelsListClickedReference(PlayerFragment fragment) {
    // Arity 0; the fragment becomes the bound receiver, which invoke casts back to PlayerFragment.
    super(0, fragment);
  }

  @Override
  public Object invoke() {
    PlayerFragment.onChannelsListClicked((PlayerFragment) this.receiver);
    return Unit.INSTANCE;
  }

  @Override
  public final String getName() {
    return "onChannelsListClicked";
  }

  @Override
  public final KDeclarationContainer getOwner() {
    return Reflection.getOrCreateKotlinClass(PlayerFragment.class);
  }

  @Override
  public final String getSignature() {
    return "onChannelsListClicked()V";
  }
}
