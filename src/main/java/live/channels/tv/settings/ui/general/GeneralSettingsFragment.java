/*
 * Drives the general settings screen and its backup and restore. In onCreate it listens on the
 * parent fragment manager for "backup" and "restore" results carrying a picked path under
 * FilePickerFragment.RESULT_PATH. A backup result becomes a file Uri handed to the view model with
 * BACKUP_NAME, and a restore result passes the path to restoreDataPhase1. The view model's events
 * give a toast, and its state shows either a restart dialog or a toast.
 */
package live.channels.tv.settings.ui.general;

import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import java.io.File;

import live.channels.tv.R;
import live.channels.tv.commons.ui.filepicker.FilePickerFragment;
import live.channels.tv.settings.ui.SettingsFragment;
import live.channels.tv.settings.ui.appearance.RestartAppDialog;

import unnamed.GeneralSettingsViewModel;

public final class GeneralSettingsFragment extends SettingsFragment {
    /**
     * Name handed to backupData together with the picked location.
     */
    public static final String BACKUP_NAME = "live-channels-backup.zip";

    public GeneralSettingsFragment() {
        super("general");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Default factory; the view model survives configuration changes, so results arriving
        // after a rotation reach the same instance.
        GeneralSettingsViewModel model = new ViewModelProvider(this).get(GeneralSettingsViewModel.class);
        FragmentManager screens = getParentFragmentManager();
        // Tied to this fragment's lifecycle, so results are delivered only while it is at least
        // started, and the listener is removed once it is destroyed.
        screens.setFragmentResultListener("backup", this, (key, result) -> model.backupData(BACKUP_NAME,
                Uri.fromFile(new File(result.getString(FilePickerFragment.RESULT_PATH)))));
        screens.setFragmentResultListener("restore", this,
                (key, result) -> model.restoreDataPhase1(result.getString(FilePickerFragment.RESULT_PATH)));
        // Each backup outcome gives one long toast, success or failure.
        model.events.observe(this, backup -> toast(backup.success ? R.string.backup_written : R.string.backup_failed));
        // A successful restore shows RestartAppDialog in the child manager; a failure only shows a
        // toast.
        model.state.observe(this, restored -> {
            if (restored.success) {
                new RestartAppDialog().show(getChildFragmentManager(), null);
            } else {
                toast(R.string.restore_failed);
            }
        });
    }

    /**
     * requireContext throws if the fragment is not attached.
     */
    private void toast(int message) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show();
    }
}
