/*
 * No-argument function that refreshes the playlist positions fragment's buttons. It passes true
 * when no position is selected, which selectedPosition marks with -1, and false otherwise.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import live.channels.tv.settings.ui.playlists.PlaylistPositionsFragment;

public final class PlaylistPositionsLambda
  extends Lambda
  implements Function0 {
  public PlaylistPositionsLambda(PlaylistPositionsFragment playlistPositionsFragment) {
    super(0);
    this.fragment = playlistPositionsFragment;
  }

  public final PlaylistPositionsFragment fragment;

  @Override
  public Object invoke() {
    PlaylistPositionsFragment playlistPositionsFragment = this.fragment;
    // For example, selectedPosition 3 gives updateButtons(false), while -1 gives
    // updateButtons(true).
    playlistPositionsFragment.updateButtons(playlistPositionsFragment.selectedPosition == -1);
    return Unit.INSTANCE;
  }
}
