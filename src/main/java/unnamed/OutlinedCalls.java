/*
 * Static one-call helpers that stand in for repeated call sequences. Builder-taking methods append
 * to the caller's StringBuilder, so the builder keeps the new text after returning. The table
 * methods share two static seeds in ByteTables, so each call changes state seen by every later
 * call.
 */
package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.leanback.widget.GuidedAction;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import live.channels.tv.player.ui.PlayerHostFragment;

import org.xmlpull.v1.XmlPullParser;

/**
 * Shared helpers for string building, logging, SQL statements and table lookups.
 */
public class OutlinedCalls {
    /**
     * Boxes i and unboxes it again, so the result equals i; 7 returns 7.
     */
    public static int unbox(int i) {
        return new Integer(i).intValue();
    }

    /**
     * Plain int addition with ordinary overflow; 2 and 3 give 5.
     */
    public static int unboxAndAdd(int i, int i2) {
        return new Integer(i).intValue() + i2;
    }

    /**
     * Sets the start margin on params, assigns newParams to view, then returns view2's current
     * params, which reflect the change only when they are the same objects.
     */
    public static ViewGroup.LayoutParams applyMarginStart(ConstraintLayout.LayoutParams params, int i, View view, ConstraintLayout.LayoutParams newParams, View view2) {
        params.setMarginStart(i);
        view.setLayoutParams(newParams);
        return view2.getLayoutParams();
    }

    /**
     * i is boxed to an Integer key, so entries keyed by Long or other types never match.
     */
    public static Object lookupBoxed(int i, Map store) {
        return store.get(new Integer(i));
    }

    /**
     * Appends a space, then the view, adapter, layout manager and context through their toString,
     * and returns everything the builder holds.
     */
    public static String appendRecyclerLabel(RecyclerView recyclerView, StringBuilder sb) {
        sb.append(" " + recyclerView + ", adapter:" + recyclerView.getAdapter() + ", layout:" + recyclerView.getLayoutManager() + ", context:" + recyclerView.getContext());
        return sb.toString();
    }

    /**
     * getCanonicalPath touches the file system and may throw IOException to the caller; the name
     * and str are appended before that, so they stay in sb on failure.
     */
    public static String appendEntryDetails(File entry, StringBuilder sb, String str) throws IOException {
        sb.append(entry.getName());
        sb.append(str);
        sb.append(entry.getCanonicalPath());
        return sb.toString();
    }

    /**
     * Appends the simple name twice, each followed by its separator; String.class with " to " and
     * "." adds "String to String.".
     */
    public static String appendClassNames(Class cls, StringBuilder sb, String str, String str2) {
        sb.append(cls.getSimpleName());
        sb.append(str);
        sb.append(cls.getSimpleName());
        sb.append(str2);
        return sb.toString();
    }

    /**
     * Each concat overload uses Java string concatenation, so a null object shows as "null";
     * concat("id=", 5L, "ms") gives "id=5ms".
     */
    public static String concat(String str, char c) {
        return str + c;
    }

    public static String concat(String str, int i) {
        return str + i;
    }

    public static String concat(String str, int i, String str2) {
        return str + i + str2;
    }

    public static String concat(String str, int i, String str2, int i2) {
        return str + i + str2 + i2;
    }

    public static String concat(String str, long j) {
        return str + j;
    }

    public static String concat(String str, long j, String str2) {
        return str + j + str2;
    }

    public static String concat(String str, Uri uri) {
        return str + uri;
    }

    public static String concat(String str, Fragment fragment, String str2) {
        return str + fragment + str2;
    }

    public static String concat(String str, File file) {
        return str + file;
    }

    public static String concat(String str, String str2) {
        return str + str2;
    }

    public static String concat(String str, String str2, String str3) {
        return str + str2 + str3;
    }

    public static String concat(String str, Object value) {
        return str + value;
    }

    /**
     * Each appendAndBuild overload appends the value, then str, and returns the full text; a
     * builder holding "n=" with 3 and ";" yields "n=3;".
     */
    public static String appendAndBuild(StringBuilder sb, int i, String str) {
        sb.append(i);
        sb.append(str);
        return sb.toString();
    }

    public static String appendAndBuild(StringBuilder sb, long j, String str) {
        sb.append(j);
        sb.append(str);
        return sb.toString();
    }

    public static String appendAndBuild(StringBuilder sb, String str, String str2) {
        sb.append(str);
        sb.append(str2);
        return sb.toString();
    }

    public static String appendAndBuild(StringBuilder sb, boolean z, String str) {
        sb.append(z);
        sb.append(str);
        return sb.toString();
    }

    /**
     * getName gives the binary name, so nested classes appear with a $ separator.
     */
    public static String appendClassName(Object element, StringBuilder sb) {
        sb.append(element.getClass().getName());
        return sb.toString();
    }

    public static String appendPosition(XmlPullParser xmlPullParser, StringBuilder sb, String str) {
        sb.append(xmlPullParser.getPositionDescription());
        sb.append(str);
        return sb.toString();
    }

    /**
     * Each builderOf starts a fresh builder holding its parts, for the caller to keep appending.
     */
    public static StringBuilder builderOf(String str) {
        return new StringBuilder().append(str);
    }

    /**
     * The first four views go into a PlayerHostFragment.TagData set as view5's tag, replacing any
     * earlier tag.
     */
    public static void tagWithViews(View view, View view2, View view3, View view4, View view5) {
        view5.setTag(new PlayerHostFragment.TagData(view, view2, view3, view4));
    }

    public static void appendAndLogDebug(StringBuilder sb, Fragment fragment, String str) {
        sb.append(fragment);
        Log.d(str, sb.toString());
    }

    public static void appendAll(StringBuilder sb, String str, String str2, String str3, String str4) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        sb.append(str4);
    }

    /**
     * The built action is passed to NullChecks.checkNotNull under the name str before it is added,
     * so the list grows by one per call.
     */
    public static void buildCheckAndAdd(GuidedAction.Builder builder, String str, List list) {
        GuidedAction item = builder.build();
        NullChecks.checkNotNull(item, str);
        list.add(item);
    }

    /**
     * Runs the statements in argument order; an error from one stops the rest, and earlier ones
     * stay applied unless the caller holds a transaction.
     */
    public static void execAll(SQLiteDatabase db, String str, String str2, String str3, String str4) {
        db.execSQL(str);
        db.execSQL(str2);
        db.execSQL(str3);
        db.execSQL(str4);
    }

    public static int unboxPlus(int i, int i2) {
        return new Integer(i).intValue() + i2;
    }

    /**
     * String.valueOf turns a null str into "null", so null adds 4; "abc" with 2 gives 5.
     */
    public static int valueLengthPlus(String str, int i) {
        return String.valueOf(str).length() + i;
    }

    /**
     * Reads resources from AppContextHolder's context and checks them under the name str before
     * returning their Configuration.
     */
    public static Configuration getConfiguration(String str) {
        Resources resources = AppContextHolder.getContext().getResources();
        NullChecks.checkNotNull(resources, str);
        return resources.getConfiguration();
    }

    public static StringBuilder builderOf(String str, int i, String str2) {
        return new StringBuilder().append(str).append(i).append(str2);
    }

    public static StringBuilder builderOf(String str, String str2) {
        return new StringBuilder().append(str).append(str2);
    }

    public static StringBuilder builderOf(String str, String str2, String str3) {
        return new StringBuilder().append(str).append(str2).append(str3);
    }

    /**
     * Logs the builder's whole text, including what it held before, as a warning under tag str2.
     */
    public static void appendAndLogWarn(StringBuilder sb, String str, String str2) {
        sb.append(str);
        Log.w(str2, sb.toString());
    }

    /**
     * Both logWarn overloads take the tag last; ("retry ", 2, "Net") logs "retry 2" under Net.
     */
    public static void logWarn(String str, int i, String str2) {
        Log.w(str2, str + i);
    }

    public static void logWarn(String str, String str2, String str3) {
        Log.w(str3, str + str2);
    }

    // Each of the following updates a seed by division and returns one of the tables.
    public static byte[] alphaTableAfterAdd(int i, int i2) {
        // primarySeed + i is evaluated first; if it is zero the division throws
        // ArithmeticException and the seed is unchanged. Seed 4, i 1 and i2 20 give a new seed of
        // 4.
        ByteTables.primarySeed = i2 / (ByteTables.primarySeed + i);
        return ByteTables.alphaTable;
    }

    public static byte[] betaTableAfterAdd(int i, int i2) {
        ByteTables.primarySeed = i2 / (ByteTables.primarySeed + i);
        return ByteTables.betaTable;
    }

    public static byte[] gammaTableAfterAdd(int i, int i2) {
        ByteTables.primarySeed = i2 / (ByteTables.primarySeed + i);
        return ByteTables.gammaTable;
    }

    public static byte[] deltaTableAfterAdd(int i, int i2) {
        ByteTables.primarySeed = i2 / (ByteTables.primarySeed + i);
        return ByteTables.deltaTable;
    }

    public static byte[] alphaTableAfterSubtract(int i, int i2) {
        // The subtracting variants divide by primarySeed - i, so i equal to the seed throws; seed
        // 10, i 2 and i2 40 give 5.
        ByteTables.primarySeed = i2 / (ByteTables.primarySeed - i);
        return ByteTables.alphaTable;
    }

    public static byte[] gammaTableAfterSubtract(int i, int i2) {
        ByteTables.primarySeed = i2 / (ByteTables.primarySeed - i);
        return ByteTables.gammaTable;
    }

    public static byte[] epsilonTableAfterSubtract(int i, int i2) {
        ByteTables.primarySeed = i2 / (ByteTables.primarySeed - i);
        return ByteTables.epsilonTable;
    }

    public static byte[] zetaTableAfterAdd(int i, int i2) {
        // From here the same steps update secondarySeed and leave primarySeed untouched.
        ByteTables.secondarySeed = i2 / (ByteTables.secondarySeed + i);
        return ByteTables.zetaTable;
    }

    public static byte[] etaTableAfterAdd(int i, int i2) {
        ByteTables.secondarySeed = i2 / (ByteTables.secondarySeed + i);
        return ByteTables.etaTable;
    }

    public static byte[] thetaTableAfterAdd(int i, int i2) {
        ByteTables.secondarySeed = i2 / (ByteTables.secondarySeed + i);
        return ByteTables.thetaTable;
    }

    public static byte[] iotaTableAfterAdd(int i, int i2) {
        ByteTables.secondarySeed = i2 / (ByteTables.secondarySeed + i);
        return ByteTables.iotaTable;
    }

    public static byte[] kappaTableAfterAdd(int i, int i2) {
        ByteTables.secondarySeed = i2 / (ByteTables.secondarySeed + i);
        return ByteTables.kappaTable;
    }

    public static byte[] zetaTableAfterSubtract(int i, int i2) {
        ByteTables.secondarySeed = i2 / (ByteTables.secondarySeed - i);
        return ByteTables.zetaTable;
    }

    public static byte[] iotaTableAfterSubtract(int i, int i2) {
        ByteTables.secondarySeed = i2 / (ByteTables.secondarySeed - i);
        return ByteTables.iotaTable;
    }

}
