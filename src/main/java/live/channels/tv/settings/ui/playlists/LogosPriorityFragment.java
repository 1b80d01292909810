/*
 * Shows the preference screen inflated from logos_priority for one playlist, with every value read
 * and written through the view model's data store instead of shared preferences. The view model
 * comes from a factory wrapped around this fragment. readArgs builds an Args holding the playlist
 * id taken from the arguments.
 */
package live.channels.tv.settings.ui.playlists;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import live.channels.tv.R;
import live.channels.tv.settings.ui.ArgsSettingsFragment;

import unnamed.LogosPriorityViewModel;
import unnamed.LogosPriorityViewModelFactory;
import unnamed.ViewModelFactoryProducer;

public final class LogosPriorityFragment extends ArgsSettingsFragment {
    public static final KProperty[] delegatedProperties = {Reflection.property1(new PropertyReference1Impl(
            LogosPriorityFragment.class, "args", "getArgs()Llive/channels/tv/settings/ui/playlists/LogosPriorityFragment$Args;", 0))};

    @Override
    protected Object readArgs() {
        return new Args(PlaylistSettingsFragment.playlistIdOf(this));
    }

    public static final class Args {
        public final long playlistId;

        public Args(long playlistId) {
            this.playlistId = playlistId;
        }
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        LogosPriorityViewModel model = new ViewModelProvider(this,
                new LogosPriorityViewModelFactory(new ViewModelFactoryProducer(this))).get(LogosPriorityViewModel.class);
        // Set before inflation so that the preferences created from the XML are bound to this
        // store.
        getPreferenceManager().setPreferenceDataStore(model.settings);
        setPreferencesFromResource(R.xml.logos_priority, null);
    }
}
