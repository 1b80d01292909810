/*
 * Deferred action that, when invoked, passes the key code of one captured KeyEvent to
 * PlayerHostFragment.handleKeyEvent for the captured fragment.
 */
package unnamed;

import android.view.KeyEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import live.channels.tv.player.ui.PlayerHostFragment;

public final class PlayerHostKeyEventAction extends Lambda implements Function0 {
    public final KeyEvent $event;
    public final PlayerHostFragment this$0;
    
    public PlayerHostKeyEventAction(PlayerHostFragment playerHostFragment, KeyEvent keyEvent) {
	super(0);
	this.this$0 = playerHostFragment;
	this.$event = keyEvent;
    }
    
    @Override
    public Object invoke() {
	// Only the key code is forwarded; the event's action, repeat count and meta state are not
	// passed on.
	PlayerHostFragment.handleKeyEvent(this.this$0, this.$event.getKeyCode());
	return Unit.INSTANCE;
    }
}
