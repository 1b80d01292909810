package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class ViewExtensionsKt {
    private ViewExtensionsKt() {
    }

    /** Runs the action on the view's thread after delay ms; by default (mask bit 1) the view takes the focus. */
    public static void postDelayed(View view, long delay, Function0<?> action, int mask) {
        view.postDelayed((mask & 2) != 0 ? view::requestFocus : action::invoke, delay);
    }
}
