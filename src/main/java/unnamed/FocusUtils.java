/*
 * Turns a view's focusability on or off for both normal and touch mode in one call.
 */
package unnamed;

import android.view.View;

public final class FocusUtils {
    private FocusUtils() {
    }

    public static void setFocusable(View view, boolean focusable) {
        view.setFocusable(focusable);
        view.setFocusableInTouchMode(focusable);
    }
}
