/*
 * A vertical grid that holds a focus request until its rows exist, and moves the selection one row
 * at a time on request.
 */
package live.channels.tv.commons.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.leanback.widget.VerticalGridView;

public class CustomVerticalGridView extends VerticalGridView {
    private boolean focusPending;

    public CustomVerticalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        // When the adapter has items but no child views exist yet, as before the first layout,
        // focus has no row to land on. The request is remembered and false is returned.
        if (getChildCount() == 0 && getAdapter() != null && getAdapter().getItemCount() > 0) {
            focusPending = true;
            return false;
        }
        return super.requestFocus(direction, previouslyFocusedRect);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The remembered request is replayed once, on the first layout that produces children.
        if (focusPending && getChildCount() > 0) {
            focusPending = false;
            requestFocus();
        }
    }

    /** A held key (repeat) jumps at once so the selection keeps up; a single press scrolls smoothly. */
    public boolean moveSelection(boolean up, boolean repeat) {
        int target = getSelectedPosition() + (up ? -1 : 1);
        // A target out of range returns false without moving, letting the caller handle the edge.
        // For example, moving up from row 0 gives -1.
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
