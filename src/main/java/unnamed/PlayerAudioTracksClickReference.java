/*
 * Wraps PlayerFragment.onAudioTracksClicked as a no-argument Kotlin function reference bound to
 * one fragment, so it can be passed wherever a Function0 action is expected.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import live.channels.tv.player.ui.PlayerFragment;

public final class PlayerAudioTracksClickReference extends FunctionReference implements Function0 {
    public PlayerAudioTracksClickReference(PlayerFragment playerFragment) {
	super(0, playerFragment);
    }
    
    @Override
    public final String getName() {
	return "onAudioTracksClicked";
    }
    
    @Override
    public final KDeclarationContainer getOwner() {
	return Reflection.getOrCreateKotlinClass(PlayerFragment.class);
    }
    
    @Override
    public final String getSignature() {
	return "onAudioTracksClicked()V";
    }
    
    @Override
    public Object invoke() {
	// Calls the handler on the fragment that was bound as receiver in the constructor.
	PlayerFragment.onAudioTracksClicked((PlayerFragment) this.receiver);
	return Unit.INSTANCE;
    }
}
