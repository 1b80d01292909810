package unnamed;

import android.content.Context;

/** The application context, for code that has no Context of its own. Set when the app starts. */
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
