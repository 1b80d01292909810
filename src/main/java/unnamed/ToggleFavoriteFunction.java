/*
 * Wraps the player fragment's onToggleFavoriteClicked as a Kotlin function reference. The given
 * fragment becomes the bound receiver, and the name, owner and signature getters describe the
 * target for reflection and comparison. invoke calls the handler on that receiver and returns
 * Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import live.channels.tv.player.ui.PlayerFragment;

public final class ToggleFavoriteFunction extends FunctionReference implements Function0 {
    public ToggleFavoriteFunction(PlayerFragment playerFragment) {
        super(0, playerFragment);
    }

    @Override
    public final String getName() {
        return "onToggleFavoriteClicked";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(PlayerFragment.class);
    }

    @Override
    public final String getSignature() {
        return "onToggleFavoriteClicked()V";
    }

    @Override
    public Object invoke() {
        PlayerFragment.onToggleFavoriteClicked((PlayerFragment) this.receiver);
        return Unit.INSTANCE;
    }
}
