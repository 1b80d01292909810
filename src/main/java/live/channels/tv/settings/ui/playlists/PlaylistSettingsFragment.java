/*
 * Shows the settings of one playlist, whose id arrives as the long argument under ARG_PLAYLIST_ID.
 * playlistIdOf and playlistOf are the shared way the sibling screens in this package read that
 * argument. onCreatePreferences inflates playlist_settings, titles the screen with the playlist's
 * name and stores the id in the extras of four entries, which the preference library hands to the
 * screens they open as arguments. onResume rebuilds the group entries each time the screen comes
 * back.
 */
package live.channels.tv.settings.ui.playlists;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import live.channels.tv.R;
import live.channels.tv.settings.ui.SettingsFragment;
import live.channels.tv.settings.ui.commons.GroupPositionsFragment;

import unnamed.ChannelGroup;
import unnamed.Playlist;
import unnamed.PlaylistRepository;
import unnamed.PlaylistSettingsHolder;
import unnamed.PlaylistSettingsViewModel;
import unnamed.PlaylistSettingsViewModelFactory;

public final class PlaylistSettingsFragment extends SettingsFragment {
    public static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(
            PlaylistSettingsFragment.class, "args", "getArgs()Llive/channels/tv/settings/ui/playlists/PlaylistSettingsFragment$Arguments;", 0))};
    public static final String ARG_PLAYLIST_ID = "playlistId";

    /**
     * Evaluated on first access, so the arguments must be set by then.
     */
    public final Lazy<Arguments> args = LazyKt.lazy(() -> new Arguments(playlistIdOf(this)));

    public static final class Arguments {
        public final long playlistId;

        public Arguments(long playlistId) {
            this.playlistId = playlistId;
        }
    }

    static long playlistIdOf(Fragment fragment) {
        // requireArguments throws when the fragment has no arguments, and getLong gives 0 when the
        // key is absent.
        return fragment.requireArguments().getLong(ARG_PLAYLIST_ID);
    }

    static Playlist playlistOf(Fragment fragment) {
        return PlaylistRepository.INSTANCE.playlist(playlistIdOf(fragment));
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        PlaylistSettingsViewModel model = new ViewModelProvider(this,
                new PlaylistSettingsViewModelFactory(new PlaylistSettingsHolder(this))).get(PlaylistSettingsViewModel.class);
        setPreferencesFromResource(R.xml.playlist_settings, null);
        getPreferenceScreen().setTitle(model.playlist.getName());
        // Each key must exist in playlist_settings, or findPreference returns null and the call on
        // it fails.
        for (String key : new String[] {"status", "tvgUrl", "catchup", "logos"}) {
            findPreference(key).getExtras().putLong(ARG_PLAYLIST_ID, model.playlist.getId());
        }
    }

    /** The groups as they are now: the status screen's Update now may have changed them. */
    @Override
    public void onResume() {
        super.onResume();
        PreferenceCategory groups = findPreference("groups");
        // Cleared first so that repeated resumes do not stack duplicate entries.
        groups.removeAll();
        for (ChannelGroup group : PlaylistRepository.INSTANCE.groups(playlistIdOf(this))) {
            Preference entry = new Preference(requireContext());
            entry.setKey("group_" + group.getId());
            entry.setTitle(group.getName());
            entry.setFragment(GroupPositionsFragment.class.getName());
            entry.getExtras().putAll(GroupPositionsFragment.argsOf(group.getId()));
            groups.addPreference(entry);
        }
    }
}
