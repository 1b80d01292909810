/*
 * Base for the reorder screens: subclasses supply the items, their labels, storage and a callback
 * on selection changes. It shows a hint above a scrolling column with one button per item. OK on a
 * button picks that item up, then D-pad up and down move it one step at a time; each move stores
 * the whole order and rebuilds the buttons. onSelectionChanged runs once after loading and again
 * on every pick-up and drop, and the hint text is set from outside through showSelectionMode.
 */
package live.channels.tv.settings.ui.commons;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import live.channels.tv.R;

/** OK picks an item up and drops it (so does a BACK release, through SettingsActivity); each move is stored at once. */
public abstract class PositionsFragment<T> extends Fragment {
    /** -1 while no item is picked up. */
    public int selectedPosition = -1;

    /**
     * Mutable copy of loadItems, so moving works even when a subclass returns a fixed-size list.
     */
    private List<T> items;
    /**
     * Holds one button per item; child index always equals item index, since showItems rebuilds
     * all of them.
     */
    private LinearLayout list;
    /**
     * Its text is set only through showSelectionMode.
     */
    private TextView hint;

    protected abstract List<T> loadItems();

    protected abstract String label(T item);

    protected abstract void storeOrder(List<T> items);

    protected abstract void onSelectionChanged();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        hint = new TextView(inflater.getContext());
        list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(inflater.getContext());
        scroll.addView(list);
        root.addView(hint);
        root.addView(scroll);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Copied into an ArrayList because remove and add on a fixed-size list would throw
        // UnsupportedOperationException.
        items = new ArrayList<>(loadItems());
        showItems();
        list.requestFocus();
        onSelectionChanged();
    }

    /**
     * Rebuilds every button from items; the activated state marks the picked-up one.
     */
    private void showItems() {
        list.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            // Captured per iteration, because lambdas need an effectively final index.
            int position = i;
            Button button = new Button(requireContext());
            button.setText(label(items.get(i)));
            button.setBackgroundResource(R.drawable.bg_position_item);
            button.setActivated(i == selectedPosition);
            // With nothing picked up, OK picks this item up; otherwise it drops whichever item is
            // picked up.
            button.setOnClickListener(v -> {
                if (selectedPosition == -1) {
                    pickUp(position);
                } else {
                    setEditing(false);
                }
            });
            button.setOnKeyListener((v, keyCode, event) -> onItemKey(position, keyCode, event));
            list.addView(button);
        }
    }

    /**
     * Only marks the item; nothing is stored until the item actually moves.
     */
    private void pickUp(int position) {
        selectedPosition = position;
        list.getChildAt(position).setActivated(true);
        onSelectionChanged();
    }

    /**
     * true picks up the focused button, or the first one when no child has focus (indexOfChild
     * gives -1, clamped to 0). false with nothing picked up does nothing and skips
     * onSelectionChanged.
     */
    public void setEditing(boolean editing) {
        if (editing) {
            pickUp(Math.max(0, list.indexOfChild(list.getFocusedChild())));
        } else if (selectedPosition != -1) {
            list.getChildAt(selectedPosition).setActivated(false);
            selectedPosition = -1;
            onSelectionChanged();
        }
    }

    /**
     * Keys on other buttons, or keys other than up and down, return false and keep default focus
     * handling. On the picked-up button, up and down are consumed on press and release so focus
     * stays on it. At either end the key is consumed without moving.
     */
    private boolean onItemKey(int position, int keyCode, KeyEvent event) {
        boolean up = keyCode == KeyEvent.KEYCODE_DPAD_UP;
        if (position != selectedPosition || !(up || keyCode == KeyEvent.KEYCODE_DPAD_DOWN)) {
            return false;
        }
        int target = up ? position - 1 : position + 1;
        if (event.getAction() == KeyEvent.ACTION_DOWN && target >= 0 && target < items.size()) {
            // Example: [A, B, C] with B at 1, down: remove(1) gives B, add(2, B) gives [A, C, B]
            // and selectedPosition becomes 2.
            items.add(target, items.remove(position));
            selectedPosition = target;
            storeOrder(items);
            // The old buttons are discarded, so focus is put back on the moved item's new button.
            showItems();
            list.getChildAt(target).requestFocus();
        }
        return true;
    }

    /**
     * true shows the pick-up hint, false the move hint.
     */
    protected void showSelectionMode(boolean idle) {
        hint.setText(idle ? R.string.positions_pick_up : R.string.positions_move);
    }
}
