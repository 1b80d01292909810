package unnamed;

import live.channels.tv.player.ui.PlayerFragment;

/**
 * Function reference to PlayerFragment.onAudioOffsetClicked on the receiver. Name, owner and
 * signature must match that method, and "()V" means no arguments and a void return.
 */
public final class AudioOffsetClickAction extends FunctionRef implements Func0 {
    public AudioOffsetClickAction(PlayerFragment receiver) {
        super(0, receiver);
    }
    
    @Override
    public Object invoke() {
        PlayerFragment.onAudioOffsetClicked((PlayerFragment) receiver);
        return UnitValue.INSTANCE;
    }
    
    @Override
    public final String getName() {
        return "onAudioOffsetClicked";
    }
    
    @Override
    public final DeclarationContainer getOwner() {
        return ClassRefs.classOf(PlayerFragment.class);
    }
    
    @Override
    public final String getSignature() {
        return "onAudioOffsetClicked()V";
    }
}
