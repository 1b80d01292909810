/*
 * Lets the user browse folders as a preference list and pick a file or, when pickFolder is set, a
 * folder, returning its path as a fragment result. The view model owns the current folder and its
 * entries. Each folder it publishes is redrawn by show, whose entries either open a subfolder
 * through the model or pass a path to choose. choose posts the path under the caller's requestKey
 * to the parent fragment manager, then pops back.
 */
package live.channels.tv.commons.ui.filepicker;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceScreen;

import java.io.File;
import java.util.Collections;
import java.util.List;

import live.channels.tv.R;
import live.channels.tv.settings.ui.SettingsFragment;

import unnamed.FilePickerOwner;
import unnamed.FilePickerViewModel;
import unnamed.FilePickerViewModelFactory;

public final class FilePickerFragment extends SettingsFragment {
    public static final String ARG_REQUEST_KEY = "requestKey";
    public static final String ARG_PICK_FOLDER = "pickFolder";
    public static final String ARG_FILTER = "filter";
    public static final String RESULT_PATH = "path";

    /** Set before the view model is made from it. */
    public String currentFolderPath;
    private FilePickerViewModel model;

    public static final class ViewState {
        public final boolean showHidden;
        public final List<String> filters;

        ViewState(boolean showHidden, List<String> filters) {
            this.showHidden = showHidden;
            this.filters = filters;
        }
    }

    /**
     * showHidden is always false. The single filter argument, when present, becomes a one-item
     * list; otherwise the list is empty.
     */
    public ViewState getViewState() {
        String filter = requireArguments().getString(ARG_FILTER);
        return new ViewState(false, filter == null ? Collections.emptyList() : Collections.singletonList(filter));
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Falls back to the app-specific external files folder when the caller gave no start
        // folder. This must happen before the factory builds the view model from this fragment.
        if (currentFolderPath == null) {
            currentFolderPath = requireContext().getExternalFilesDir(null).getPath();
        }
        model = new ViewModelProvider(this, new FilePickerViewModelFactory(new FilePickerOwner(this))).get(FilePickerViewModel.class);
        setPreferenceScreen(getPreferenceManager().createPreferenceScreen(requireContext()));
        // The fragment itself is the lifecycle owner here, not its view.
        model.getFolder().observe(this, this::show);
    }

    private void show(File folder) {
        currentFolderPath = folder.getPath();
        PreferenceScreen screen = getPreferenceScreen();
        // The screen is cleared and rebuilt for each folder, so no entries from the previous
        // folder remain.
        screen.removeAll();
        setTitle(currentFolderPath);
        File parent = folder.getParentFile();
        // The root has no parent, so ".." is left out there.
        if (parent != null) {
            addAction(screen, "..", getString(R.string.file_picker_parent), () -> model.open(parent));
        }
        if (requireArguments().getBoolean(ARG_PICK_FOLDER)) {
            addAction(screen, ".", getString(R.string.file_picker_this_folder), () -> choose(folder));
        }
        for (File file : model.entries()) {
            addAction(screen, file.getName(), file.getName(), () -> {
                // Directories always open, even in folder mode; only files and the "." entry call
                // choose.
                if (file.isDirectory()) {
                    model.open(file);
                } else {
                    choose(file);
                }
            });
        }
    }

    private void choose(File file) {
        Bundle result = new Bundle();
        result.putString(RESULT_PATH, file.getPath());
        FragmentManager screens = getParentFragmentManager();
        // The result goes to the parent fragment manager, where the caller listens under
        // requestKey; the path is stored under RESULT_PATH.
        screens.setFragmentResult(requireArguments().getString(ARG_REQUEST_KEY), result);
        screens.popBackStack();
    }
}
