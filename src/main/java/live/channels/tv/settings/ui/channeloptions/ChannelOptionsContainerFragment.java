package live.channels.tv.settings.ui.channeloptions;

import androidx.fragment.app.Fragment;
import androidx.leanback.preference.LeanbackSettingsFragmentCompat;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;

import unnamed.StringBuilders;
import unnamed.m70;
import unnamed.t90;
import unnamed.u8a8;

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
            t90.֏("caller");
            throw null;
        }
        if (pref == null) {
            t90.֏("pref");
            throw null;
        }
        // False reports the fragment preference as not handled here.
        return false;
    }

    @Override
    public boolean onPreferenceStartScreen(PreferenceFragmentCompat caller, PreferenceScreen pref) {
        if (caller == null) {
            t90.֏("caller");
            throw null;
        }
        if (pref == null) {
            t90.֏("pref");
            throw null;
        }
        Fragment fragment = null;
        String key = pref.getKey();
        if (key != null) {
            // Only these three keys open a sub screen; any other key, or a null key, ends in the
            // exception below.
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
                    StringBuilders.create("Unhandled preference, key: ").append(pref.getKey()).toString());
        }
        m70[] pairs = new m70[1];
        // The sub fragment gets the clicked screen's key as its preference root.
        pairs[0] = new m70<>(PreferenceFragmentCompat.ARG_PREFERENCE_ROOT, pref.getKey());
        fragment.setArguments(u8a8.u786.֏(pairs));
        startPreferenceFragment(fragment);
        // True tells the container the screen was handled.
        return true;
    }

    @Override
    public void onDestroyView() {
        // Skips the superclass teardown and only marks the call as made.
        mCalled = true;
    }
}
