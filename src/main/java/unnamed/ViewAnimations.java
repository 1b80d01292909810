/*
 * Fades a view in from transparent to opaque over the given duration, making it visible first, and
 * runs an optional action when the fade ends.
 */
package unnamed;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewAnimations {
    private ViewAnimations() {
    }

    public static void fadeIn(View view, long duration, Function0<Unit> endAction) {
        // Reset before showing, so an already visible view still starts from transparent.
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        // withEndAction runs only when the animation ends, not when it is cancelled.
        view.animate().alpha(1f).setDuration(duration).withEndAction(() -> {
            if (endAction != null) {
                endAction.invoke();
            }
        });
    }

    /** fadeIn with the default its mask asks for: bit 1 gives no end action. */
    public static void fadeIn$default(View view, long duration, Function0<Unit> endAction, int mask) {
        fadeIn(view, duration, (mask & 2) != 0 ? null : endAction);
    }
}
