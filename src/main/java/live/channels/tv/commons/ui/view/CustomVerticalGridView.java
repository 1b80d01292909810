package live.channels.tv.commons.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.leanback.widget.VerticalGridView;

/** A vertical grid whose owner moves the selection itself, row by row, as the remote's keys ask. */
public class CustomVerticalGridView extends VerticalGridView {
    public CustomVerticalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Moves the selection one row up or down; false at either end. A held key (repeat) jumps to the row at
     * once, so that the selection keeps up with the repeats; a single press scrolls there smoothly.
     */
    public boolean moveSelection(boolean up, boolean repeat) {
        int target = getSelectedPosition() + (up ? -1 : 1);
        if (getAdapter() == null || target < 0 || target >= getAdapter().getItemCount()) {
            return false;
        }
        if (repeat) {
            setSelectedPosition(target);
        } else {
            setSelectedPositionSmooth(target);
        }
        return true;
    }
}
