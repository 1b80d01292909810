/*
 * Reorders player menu entries on top of PositionsFragment. loadItems reads a comma-separated
 * order from the default shared preferences and falls back to the resource array. storeOrder
 * writes the list back in the same format after every move. Each entry is a plain string and
 * serves as its own label.
 */
package live.channels.tv.settings.ui.appearance;

import android.text.TextUtils;

import androidx.preference.PreferenceManager;

import java.util.Arrays;
import java.util.List;

import live.channels.tv.R;
import live.channels.tv.settings.ui.commons.PositionsFragment;

import unnamed.PlayerMenuPositionsToggleAction;

public final class PlayerMenuPositionsFragment extends PositionsFragment<String> {
    public static final String ORDER_KEY = "player_menu_order";

    @Override
    protected List<String> loadItems() {
        // When nothing is stored yet, the fallback is the resource array joined with commas, so
        // both paths are split the same way below.
        String defaultOrder = TextUtils.join(",", getResources().getStringArray(R.array.player_menu_items));
        String order = PreferenceManager.getDefaultSharedPreferences(requireContext()).getString(ORDER_KEY, defaultOrder);
        // Arrays.asList gives a fixed-size list; PositionsFragment copies it before moving
        // entries.
        return Arrays.asList(order.split(","));
    }

    @Override
    protected String label(String item) {
        return item;
    }

    @Override
    protected void storeOrder(List<String> items) {
        // Written under the same key and separator that loadItems reads, so the next visit shows
        // the saved order.
        PreferenceManager.getDefaultSharedPreferences(requireContext()).edit()
                .putString(ORDER_KEY, TextUtils.join(",", items)).apply();
    }

    @Override
    protected void onSelectionChanged() {
        new PlayerMenuPositionsToggleAction(this).invoke();
    }

    /**
     * Public entry to the protected hint switch: true shows the pick-up hint, false the move hint.
     */
    public void updateSelectionMode(boolean idle) {
        showSelectionMode(idle);
    }
}
