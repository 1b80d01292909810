/* Stand-in for androidx.leanback.preference.LeanbackPreferenceFragmentCompat (the AAR is not served): the served PreferenceFragmentCompat. */
package androidx.leanback.preference;

import androidx.preference.PreferenceFragmentCompat;

public abstract class LeanbackPreferenceFragmentCompat extends PreferenceFragmentCompat {
}
