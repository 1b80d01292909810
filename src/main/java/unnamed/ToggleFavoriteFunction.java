package unnamed;

import live.channels.tv.player.ui.PlayerFragment;

/**
 * Bound reference to PlayerFragment.onToggleFavoriteClicked. The name and the "()V" signature,
 * meaning no arguments and void, must stay in step with that method.
 */
public final class ToggleFavoriteFunction extends BoundReference implements NoArgFunction {
    public ToggleFavoriteFunction(PlayerFragment playerFragment) {
        super(0, playerFragment);
    }

    @Override
    public final String getName() {
        return "onToggleFavoriteClicked";
    }

    @Override
    public final DeclarationContainer getOwner() {
        return Reflections.classOf(PlayerFragment.class);
    }

    @Override
    public final String getSignature() {
        return "onToggleFavoriteClicked()V";
    }

    @Override
    public Object invoke() {
        // receiver is the fragment given to the constructor.
        PlayerFragment.onToggleFavoriteClicked((PlayerFragment) this.receiver);
        return UnitValue.INSTANCE;
    }
}
