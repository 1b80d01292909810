/*
 * One-argument Kotlin function that decides whether a row of the player's program grid counts. It
 * finds the vgvPrograms grid on the fragment and uses its adapter only if that adapter is a
 * ProgramsAdapter. It then reads the program item at the given index and checks its type.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import live.channels.tv.commons.ui.view.CustomVerticalGridView;
import live.channels.tv.player.ui.channels.PlayerProgramsFragment;

public final class PlayerProgramsVisibilityPredicate extends Lambda implements Function1 {
    public final PlayerProgramsFragment fragment;

    public PlayerProgramsVisibilityPredicate(PlayerProgramsFragment _fragment, PlayerProgramsFragment.ProgramsAdapter _adapter) {
        super(1);
        fragment = _fragment;
    }

    // True unless the row at the given index is a date header
    @Override
    public Object invoke(Object rowIndex) {
        int index = ((Number) rowIndex).intValue();
        RecyclerView gridView = (CustomVerticalGridView) fragment.findView(R.id.vgvPrograms);
        RecyclerView.Adapter adapter = gridView != null ? gridView.getAdapter() : null;
        // Any other adapter type is treated as absent rather than cast.
        if (!(adapter instanceof PlayerProgramsFragment.ProgramsAdapter)) {
            adapter = null;
        }
        PlayerProgramsFragment.ProgramsAdapter programsAdapter = (PlayerProgramsFragment.ProgramsAdapter) adapter;
        // getOrNull gives null for an index outside the list, for example index 10 in an 8-item
        // list. A missing grid, a different adapter or an out-of-range index all give a null type,
        // which is not DATE, so the result is true.
        PlayerProgramsFragment.ProgramItem item = programsAdapter != null ? CollectionsKt.getOrNull(programsAdapter.programs, index) : null;
        PlayerProgramsFragment.ItemType type = item != null ? item.type : null;
        return type != PlayerProgramsFragment.ItemType.DATE;
    }
}
