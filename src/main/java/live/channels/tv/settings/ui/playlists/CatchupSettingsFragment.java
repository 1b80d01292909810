/*
 * Shows catchup settings for a single playlist. Its arguments hold the playlist id, obtained
 * through PlaylistSettingsFragment.playlistIdOf. When building preferences it points the
 * preference manager at the view model's data store, inflates catchup_settings, and copies this
 * fragment's arguments into the extras of the "timeOffset" preference.
 */
package live.channels.tv.settings.ui.playlists;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import live.channels.tv.R;
import live.channels.tv.settings.ui.ArgsSettingsFragment;

import unnamed.CatchupSettingsViewModel;
import unnamed.CatchupSettingsViewModelFactory;
import unnamed.OwnerFragmentHolder;

public final class CatchupSettingsFragment extends ArgsSettingsFragment {
    public static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(
            CatchupSettingsFragment.class, "args", "getArgs()Llive/channels/tv/settings/ui/playlists/CatchupSettingsFragment$Arguments;", 0))};

    @Override
    protected Object readArgs() {
        // The playlist id is resolved through PlaylistSettingsFragment from this fragment.
        return new Arguments(PlaylistSettingsFragment.playlistIdOf(this));
    }

    public static final class Arguments {
        public final long playlistId;

        public Arguments(long playlistId) {
            this.playlistId = playlistId;
        }
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        CatchupSettingsViewModel model = new ViewModelProvider(this,
                new CatchupSettingsViewModelFactory(new OwnerFragmentHolder(this))).get(CatchupSettingsViewModel.class);
        // Must come before inflation: preferences take the manager's data store when they are
        // added, so their reads and writes go to the view model's store instead of
        // SharedPreferences.
        getPreferenceManager().setPreferenceDataStore(model.settings);
        setPreferencesFromResource(R.xml.catchup_settings, null);
        // Preference extras are what the preference framework passes as arguments to a fragment
        // opened from it, so that screen receives the same arguments; a missing "timeOffset" key
        // makes findPreference return null and this line throw.
        findPreference("timeOffset").getExtras().putAll(requireArguments());
    }
}
