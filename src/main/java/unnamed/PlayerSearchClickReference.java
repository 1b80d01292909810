/*
 * Binds PlayerFragment.onSearchClicked to one fragment as a Function0 reference, so the search
 * handler can be passed as a plain no-argument action.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import live.channels.tv.player.ui.PlayerFragment;

public final class PlayerSearchClickReference extends FunctionReference implements Function0 {
    public PlayerSearchClickReference(PlayerFragment playerFragment) {
	super(0, playerFragment);
    }
    
    @Override
    public final String getName() {
	return "onSearchClicked";
    }
    
    @Override
    public final KDeclarationContainer getOwner() {
	return Reflection.getOrCreateKotlinClass(PlayerFragment.class);
    }
    
    @Override
    public final String getSignature() {
	return "onSearchClicked()V";
    }
    
    @Override
    public Object invoke() {
	// Calls the handler on the fragment captured as receiver in the constructor.
	PlayerFragment.onSearchClicked((PlayerFragment) this.receiver);
	return Unit.INSTANCE;
    }
}
