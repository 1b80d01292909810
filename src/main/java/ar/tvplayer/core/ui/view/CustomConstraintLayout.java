/*
 * Defers layout passes: while locked, each requestLayout only records that a layout is owed, and
 * unlocking replays one request.
 */
package ar.tvplayer.core.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/** A layout request made while locked (as during an animation) waits until it is unlocked. */
public class CustomConstraintLayout extends ConstraintLayout {
    private boolean layoutLocked;
    /**
     * Any number of deferred requests collapse into this single pending layout.
     */
    private boolean layoutPending;

    public CustomConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isLayoutLocked() {
        return layoutLocked;
    }

    public void setLayoutLocked(boolean locked) {
        layoutLocked = locked;
        // The lock is cleared before requestLayout runs, so the call goes through the override to
        // the parent class instead of being deferred again.
        if (!locked && layoutPending) {
            layoutPending = false;
            requestLayout();
        }
    }

    @Override
    public void requestLayout() {
        if (layoutLocked) {
            layoutPending = true;
            return;
        }
        super.requestLayout();
    }
}
