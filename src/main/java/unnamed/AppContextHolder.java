/*
 * Keeps an application context for code that has none of its own. setContext stores the
 * application context of whatever context it is given, and getContext returns null until
 * setContext has been called.
 */
package unnamed;

import android.content.Context;

public final class AppContextHolder {
    private static Context context;

    private AppContextHolder() {
    }

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        AppContextHolder.context = context.getApplicationContext();
    }
}
