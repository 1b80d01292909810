/*
 * Binds PlayerFragment.onMultiViewClicked to one fragment as a Function0 reference, so the
 * multi-view handler can be stored and called later without arguments.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import live.channels.tv.player.ui.PlayerFragment;

public final class PlayerMultiViewClickReference extends FunctionReference implements Function0 {
    public PlayerMultiViewClickReference(PlayerFragment playerFragment) {
	super(0, playerFragment);
    }
    
    @Override
    public final String getName() {
	return "onMultiViewClicked";
    }
    
    @Override
    public final KDeclarationContainer getOwner() {
	return Reflection.getOrCreateKotlinClass(PlayerFragment.class);
    }
    
    @Override
    public final String getSignature() {
	return "onMultiViewClicked()V";
    }
    
    @Override
    public Object invoke() {
	// Runs the static handler on the receiver fragment captured at construction.
	PlayerFragment.onMultiViewClicked((PlayerFragment) this.receiver);
	return Unit.INSTANCE;
    }
}
