/*
 * Stand-in for androidx.leanback.preference.LeanbackPreferenceFragmentCompat: the leanback-preference AAR is not
 * served. The app's preference screens extend it; here it is the served androidx.preference
 * PreferenceFragmentCompat, whose screens find LeanbackSettingsFragmentCompat as their parent fragment.
 */
package androidx.leanback.preference;

import androidx.preference.PreferenceFragmentCompat;

public abstract class LeanbackPreferenceFragmentCompat extends PreferenceFragmentCompat {
}
