/*
 * Drives the leanback settings panel for channel options: it opens ChannelOptionsFragment as the
 * first screen. When a nested PreferenceScreen is chosen, it maps that screen's key to one of
 * three sub fragments. The chosen fragment receives the key as its preference root and is pushed
 * with startPreferenceFragment.
 */
package live.channels.tv.settings.ui.channeloptions;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.leanback.preference.LeanbackSettingsFragmentCompat;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;

import kotlin.Pair;

import unnamed.NullChecks;

/**
 * Settings container for the channel options; opens the sub screens by their preference key.
 */
public final class ChannelOptionsContainerFragment extends LeanbackSettingsFragmentCompat {

    @Override
    public void onPreferenceStartInitialScreen() {
        startPreferenceFragment(new ChannelOptionsFragment());
    }

    @Override
    public boolean onPreferenceStartFragment(PreferenceFragmentCompat caller, Preference pref) {
        if (caller == null) {
            NullChecks.throwParameterIsNull("caller");
            throw null;
        }
        if (pref == null) {
            NullChecks.throwParameterIsNull("pref");
            throw null;
        }
        // Reports fragment-type preference clicks as not handled here; only screen-type
        // preferences are routed by this container.
        return false;
    }

    @Override
    public boolean onPreferenceStartScreen(PreferenceFragmentCompat caller, PreferenceScreen pref) {
        if (caller == null) {
            NullChecks.throwParameterIsNull("caller");
            throw null;
        }
        if (pref == null) {
            NullChecks.throwParameterIsNull("pref");
            throw null;
        }
        Fragment fragment = null;
        String key = pref.getKey();
        // A null key, or any key other than the three below, leaves fragment null and ends in an
        // IllegalStateException, e.g. "Unhandled preference, key: null".
        if (key != null) {
            switch (key) {
                case "audioDecoderPriority":
                    fragment = new AudioDecoderPriorityFragment();
                    break;
                case "videoDecoderPriority":
                    fragment = new VideoDecoderPriorityFragment();
                    break;
                case "useExternalPlayer":
                    fragment = new UseExternalPlayerFragment();
                    break;
            }
        }
        if (fragment == null) {
            throw new IllegalStateException(
                    new StringBuilder("Unhandled preference, key: ").append(pref.getKey()).toString());
        }
        Pair[] pairs = new Pair[1];
        // The sub fragment's onCreatePreferences receives this key as its root key.
        pairs[0] = new Pair<>(PreferenceFragmentCompat.ARG_PREFERENCE_ROOT, pref.getKey());
        fragment.setArguments(BundleKt.bundleOf(pairs));
        startPreferenceFragment(fragment);
        // True tells the caller the screen change was handled here.
        return true;
    }

    @Override
    public void onDestroyView() {
        // Nothing of its own to tear down; the base teardown marks the call as made.
        super.onDestroyView();
    }
}
