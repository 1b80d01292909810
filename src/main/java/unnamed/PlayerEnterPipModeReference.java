/*
 * Kotlin function reference bound to a PlayerFragment. A no-argument invoke calls enterPipMode on
 * the bound receiver and returns Unit, and the name, owner and signature below describe that
 * method for Kotlin reflection and reference equality.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import live.channels.tv.player.ui.PlayerFragment;

public final class PlayerEnterPipModeReference
  extends FunctionReference
  implements Function0 {
  public PlayerEnterPipModeReference(PlayerFragment fragment) {
    // The fragment is stored as the bound receiver; the arity is 0.
    super(0, fragment);
  }

  @Override
  public Object invoke() {
    ((PlayerFragment) this.receiver).enterPipMode();
    return Unit.INSTANCE;
  }

  @Override
  public final String getName() {
    return "enterPipMode";
  }

  @Override
  public final KDeclarationContainer getOwner() {
    return Reflection.getOrCreateKotlinClass(PlayerFragment.class);
  }

  @Override
  public final String getSignature() {
    return "enterPipMode()V";
  }
}
