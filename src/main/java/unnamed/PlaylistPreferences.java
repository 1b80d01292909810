/*
 * A PreferenceDataStore that keeps one playlist's string and int settings in the app's default
 * SharedPreferences. Every key is prefixed with the playlist id so playlists do not share values:
 * playlist 7 and key logos give playlist_7_logos. Writes use apply, which updates memory at once
 * and saves to disk in the background.
 */
package unnamed;

import android.content.SharedPreferences;

import androidx.preference.PreferenceDataStore;
import androidx.preference.PreferenceManager;

public final class PlaylistPreferences extends PreferenceDataStore {
    private final SharedPreferences settings =
            PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getContext());
    private final String prefix;

    public PlaylistPreferences(long playlistId) {
        prefix = "playlist_" + playlistId + "_";
    }

    @Override
    public void putString(String key, String value) {
        settings.edit().putString(prefix + key, value).apply();
    }

    @Override
    public String getString(String key, String defaultValue) {
        return settings.getString(prefix + key, defaultValue);
    }

    @Override
    public void putInt(String key, int value) {
        settings.edit().putInt(prefix + key, value).apply();
    }

    @Override
    public int getInt(String key, int defaultValue) {
        return settings.getInt(prefix + key, defaultValue);
    }
}
