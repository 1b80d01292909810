/*
 * Runs one of twenty-six no-argument player callbacks, chosen by the kind fixed at construction,
 * against target, which must be a PlayerFragment. Most kinds forward directly to a static
 * PlayerFragment handler. Kinds 11 to 13 first check isPlayerReady, and kinds 23 and 24 replay the
 * view model's current selection. Every kind returns Unit, and any kind outside 0 to 25 throws a
 * NullPointerException.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import live.channels.tv.player.ui.PlayerFragment;

public final class PlayerFragmentActions extends Lambda implements Function0 {
    public final int kind;
    public final Object target;

    public PlayerFragmentActions(int kind, Object target) {
        super(0);
        this.kind = kind;
        this.target = target;
    }

    // Each kind is one of the player's menu and control callbacks.
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                PlayerFragment.onChannelsClicked((PlayerFragment) this.target);
                return Unit.INSTANCE;
            // Kinds 1 and 2 differ only in the flag passed to switchChannel, false or true.
            case 1:
                PlayerFragment.switchChannel((PlayerFragment) this.target, false);
                return Unit.INSTANCE;
            case 2:
                PlayerFragment.switchChannel((PlayerFragment) this.target, true);
                return Unit.INSTANCE;
            case 3:
                PlayerFragment.onGuideClicked((PlayerFragment) this.target);
                return Unit.INSTANCE;
            case 4:
                PlayerFragment.onAudioClicked((PlayerFragment) this.target);
                return Unit.INSTANCE;
            case 5:
                PlayerFragment.onSubtitlesClicked((PlayerFragment) this.target);
                return Unit.INSTANCE;
            case 6:
                PlayerFragment.onVideoClicked((PlayerFragment) this.target);
                return Unit.INSTANCE;
            case 7:
                PlayerFragment.onAspectClicked((PlayerFragment) this.target);
                return Unit.INSTANCE;
            case 8:
                PlayerFragment.onSettingsClicked((PlayerFragment) this.target);
                return Unit.INSTANCE;
            case 9:
                // Kind 9 opens the MENU panel; kind 10 hides a panel with false and 1.
                PlayerFragment.showPanel((PlayerFragment) this.target, PlayerFragment.Panel.MENU);
                return Unit.INSTANCE;
            case 10:
                PlayerFragment.hidePanelWithDefaults((PlayerFragment) this.target, false, 1);
                return Unit.INSTANCE;
            case 11:
                // Controls are refreshed with a null argument before PLAYER_CONTROL takes focus;
                // when the player is not ready neither happens, but Unit is still returned.
                if (PlayerFragment.isPlayerReady((PlayerFragment) this.target)) {
                    ((PlayerFragment) this.target).updateControls((Boolean) null);
                    ((PlayerFragment) this.target).focusPanel(PlayerFragment.Panel.PLAYER_CONTROL);
                }
                return Unit.INSTANCE;
            case 12:
                // Seeks to 0 with false, only on a ready player.
                if (PlayerFragment.isPlayerReady((PlayerFragment) this.target)) {
                    ((PlayerFragment) this.target).seekTo(0L, false);
                }
                return Unit.INSTANCE;
            case 13:
                // togglePlayback runs only when the player is ready.
                if (PlayerFragment.isPlayerReady((PlayerFragment) this.target)) {
                    ((PlayerFragment) this.target).togglePlayback();
                }
                return Unit.INSTANCE;
            case 14:
                PlayerFragment.onInfoClicked((PlayerFragment) this.target);
                return Unit.INSTANCE;
            // Kind 15 calls restartPlayback with no readiness check.
            case 15:
                ((PlayerFragment) this.target).restartPlayback();
                return Unit.INSTANCE;
            case 16:
                PlayerFragment.onReloadClicked((PlayerFragment) this.target);
                return Unit.INSTANCE;
            case 17:
                PlayerFragment.onTimerClicked((PlayerFragment) this.target);
                return Unit.INSTANCE;
            case 18:
                // Only kind 18 calls switchGroup, and always with true.
                PlayerFragment.switchGroup((PlayerFragment) this.target, true);
                return Unit.INSTANCE;
            case 19:
                // Kinds 19 and 21 differ only in the first argument, true or false; the other four
                // flags are false and 30 is passed last.
                PlayerFragment.updateControlsWithDefaults((PlayerFragment) this.target, (Boolean) true, false, false, false, false, 30);
                return Unit.INSTANCE;
            case 20:
                PlayerFragment.onDetailsClicked((PlayerFragment) this.target);
                return Unit.INSTANCE;
            case 21:
                PlayerFragment.updateControlsWithDefaults((PlayerFragment) this.target, (Boolean) false, false, false, false, false, 30);
                return Unit.INSTANCE;
            case 22:
                PlayerFragment.onFullscreenClicked((PlayerFragment) this.target);
                return Unit.INSTANCE;
            case 23:
                // Kind 23 shows a panel with null and 1, and replays the current selection with 0,
                // true and 2 only if no panel ended up open.
                PlayerFragment.showPanelWithDefaults((PlayerFragment) this.target, (PlayerFragment.Panel) null, 1);
                if (!((PlayerFragment) this.target).isPanelOpen()) {
                    // A selection that is still null leaves playback alone.
                    PlayerState.Selection selection = ((PlayerFragment) this.target).getViewModel().selection.getValue();
                    if (selection != null) {
                        PlayerFragment fragment = (PlayerFragment) this.target;
                        NullChecks.checkNotNull(selection, "it");
                        PlayerFragment.playSelectionWithDefaults(fragment, selection, 0, true, 2);
                    }
                }
                return Unit.INSTANCE;
            case 24: {
                // Kind 24 reads the selection through viewModelOf and replays it with 0, false and
                // 6, without touching panels.
                PlayerState.Selection selection = PlayerFragment.viewModelOf((PlayerFragment) this.target).selection.getValue();
                if (selection != null) {
                    PlayerFragment fragment = (PlayerFragment) this.target;
                    NullChecks.checkNotNull(selection, "it");
                    PlayerFragment.playSelectionWithDefaults(fragment, selection, 0, false, 6);
                }
                return Unit.INSTANCE;
            }
            case 25:
                // Kind 25 shows a panel with the same arguments as kind 23 but never replays the
                // selection.
                PlayerFragment.showPanelWithDefaults((PlayerFragment) this.target, (PlayerFragment.Panel) null, 1);
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }
}
