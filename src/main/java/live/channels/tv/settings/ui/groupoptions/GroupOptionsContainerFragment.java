package live.channels.tv.settings.ui.groupoptions;

import androidx.leanback.preference.LeanbackSettingsFragmentCompat;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;

/**
 * A leanback settings container that starts GroupOptionsFragment as its first screen. It returns
 * false for fragment-start requests and throws for nested screen requests.
 */
public final class GroupOptionsContainerFragment extends LeanbackSettingsFragmentCompat {
    @Override
    public void onPreferenceStartInitialScreen() {
        startPreferenceFragment(new GroupOptionsFragment());
    }

    @Override
    public boolean onPreferenceStartFragment(PreferenceFragmentCompat caller, Preference pref) {
        // Returns false, reporting that the request was not handled here.
        return false;
    }

    @Override
    public boolean onPreferenceStartScreen(PreferenceFragmentCompat caller, PreferenceScreen pref) {
        // Any nested PreferenceScreen reaching this container crashes, with the offending key in
        // the message.
        throw new IllegalStateException("Unhandled preference, key: " + pref.getKey());
    }
}
