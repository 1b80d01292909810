/*
 * Static helpers: integer pass-through functions, a named folder under the app's internal files
 * directory, a readable device name and the premium lock check.
 */
package ar.tvplayer.core.util;

import android.os.Build;

import java.io.File;

import unnamed.AppContextHolder;

public final class CommonUtilsKt {
    private CommonUtilsKt() {
    }

    // Nothing gives the fN functions a meaning, so they return their argument.
    public static int f8(int value) {
        return value;
    }

    public static int f91(int value) {
        return value;
    }

    public static int f92(int value) {
        return value;
    }

    public static int f121(int value) {
        return value;
    }

    public static int f122(int value) {
        return value;
    }

    public static int f123(int value) {
        return value;
    }

    public static int f124(int value) {
        return value;
    }

    public static int f125(int value) {
        return value;
    }

    public static int f127(int value) {
        return value;
    }

    public static File getStorageDir(String name) {
        // Uses the context that App.onCreate stores in AppContextHolder; mkdirs creates any
        // missing parents and leaves an existing folder alone, so repeated calls return the same
        // path.
        File dir = new File(AppContextHolder.getContext().getFilesDir(), name);
        dir.mkdirs();
        return dir;
    }

    public static String getDeviceName() {
        // Joins the maker and model strings with a single space.
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /** Premium stays locked: nothing in this app unlocks it. */
    public static boolean isUnlockRequired() {
        return true;
    }
}
