/*
 * Kotlin function reference bound to a PlayerFragment. Invoking it with no arguments calls
 * onSettingsClicked on that fragment and returns Unit. getName, getOwner and getSignature name
 * this target for Kotlin reflection and for equality between references.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import live.channels.tv.player.ui.PlayerFragment;

public final class PlayerSettingsClickedReference
  extends FunctionReference
  implements Function0 {
  public PlayerSettingsClickedReference(PlayerFragment playerFragment) {
    // The fragment becomes the bound receiver of a zero-arity reference.
    super(0, playerFragment);
  }

  @Override
  public Object invoke() {
    PlayerFragment.onSettingsClicked((PlayerFragment) this.receiver);
    return Unit.INSTANCE;
  }

  @Override
  public final String getName() {
    return "onSettingsClicked";
  }

  @Override
  public final KDeclarationContainer getOwner() {
    return Reflection.getOrCreateKotlinClass(PlayerFragment.class);
  }

  @Override
  public final String getSignature() {
    return "onSettingsClicked()V";
  }
}
