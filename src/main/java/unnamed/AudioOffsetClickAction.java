/*
 * Kotlin function reference to PlayerFragment.onAudioOffsetClicked, bound to one fragment. invoke
 * calls that method on the bound receiver and returns Unit. The name, owner and signature methods
 * describe the target to Kotlin reflection.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import live.channels.tv.player.ui.PlayerFragment;

public final class AudioOffsetClickAction extends FunctionReference implements Function0 {
    public AudioOffsetClickAction(PlayerFragment receiver) {
        // Arity 0 with the fragment as bound receiver; invoke casts that receiver back to
        // PlayerFragment.
        super(0, receiver);
    }
    
    @Override
    public Object invoke() {
        PlayerFragment.onAudioOffsetClicked((PlayerFragment) receiver);
        return Unit.INSTANCE;
    }
    
    @Override
    public final String getName() {
        return "onAudioOffsetClicked";
    }
    
    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(PlayerFragment.class);
    }
    
    @Override
    public final String getSignature() {
        // JVM descriptor for the target: no parameters and a void return.
        return "onAudioOffsetClicked()V";
    }
}
