package unnamed;

import android.view.View;

public final class FocusUtils {
    private FocusUtils() {
    }

    /** Lets the view take focus, by key and by touch, or keeps focus away from it. */
    public static void setFocusable(View view, boolean focusable) {
        view.setFocusable(focusable);
        view.setFocusableInTouchMode(focusable);
    }
}
