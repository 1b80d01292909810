/*
 * Thin wrapper over android.util.Log that keeps a tag; each tag() call makes a new instance, and
 * debug logs at debug level.
 */
package unnamed;

import android.util.Log;

public final class AppLogger {
    private final String tag;

    private AppLogger(String tag) {
        this.tag = tag;
    }

    public static AppLogger tag(String tag) {
        return new AppLogger(tag);
    }

    public void debug(String message) {
        Log.d(tag, message);
    }
}
