package ar.tvplayer.core.util;

import android.os.Build;

import java.io.File;

import unnamed.AppContextHolder;

/**
 * The core's common helpers, as Java callers name them. Kotlin callers import the same functions top-level
 * from CommonUtils.kt, which forwards here.
 */
public final class CommonUtilsKt {
    private CommonUtilsKt() {
    }

    // The fN functions map a list value to an Int; nothing gives them another meaning, so they return it.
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

    /** A folder of the given name in the app's files folder, created when it is missing. */
    public static File getStorageDir(String name) {
        File dir = new File(AppContextHolder.getContext().getFilesDir(), name);
        dir.mkdirs();
        return dir;
    }

    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /**
     * Whether premium is still locked. Nothing unlocks it in this app: no key, setting, date or server answer
     * passes this check, so the unlock screen always asks the servers for codes.
     */
    public static boolean isUnlockRequired() {
        return true;
    }
}
