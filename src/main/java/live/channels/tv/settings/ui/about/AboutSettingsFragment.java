/*
 * The "about" settings screen, where a click on the send-logs entry asks the view model to send
 * logs with the app's version code and marks the entry as sending. An event from the view model
 * then marks it as done.
 */
package live.channels.tv.settings.ui.about;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.preference.Preference;

import live.channels.tv.R;
import live.channels.tv.settings.ui.SettingsFragment;

import unnamed.AboutSettingsViewModel;

public final class AboutSettingsFragment extends SettingsFragment {
    private AboutSettingsViewModel viewModel;

    public AboutSettingsFragment() {
        super("about");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(AboutSettingsViewModel.class);
        // Each event sets the done summary, with the fragment as lifecycle owner.
        viewModel.events.observe(this, result -> sendLogs().setSummary(R.string.settings_send_logs_done));
    }

    private Preference sendLogs() {
        return findPreference("sendLogs");
    }

    @Override
    public boolean onPreferenceTreeClick(Preference preference) {
        // Clicks on every other preference go to the shared settings handling.
        if (preference != sendLogs()) {
            return super.onPreferenceTreeClick(preference);
        }
        preference.setSummary(R.string.settings_send_logs_sending);
        viewModel.sendLogs(versionCode());
        return true;
    }

    private int versionCode() {
        try {
            // Reads the integer version code of this package.
            return requireContext().getPackageManager().getPackageInfo(requireContext().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package cannot be found, 0 is sent as the version.
            return 0;
        }
    }
}
