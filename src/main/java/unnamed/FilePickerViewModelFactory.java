/*
 * ViewModel factory for the file picker. It builds a FilePickerViewModel from the owning
 * FilePickerFragment's current folder path and from the showHidden and filters values of its view
 * state. The result is cast to whatever type the caller requested.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import live.channels.tv.commons.ui.filepicker.FilePickerFragment;

public final class FilePickerViewModelFactory implements ViewModelProvider.Factory {
    public final FilePickerOwner holder;

    public FilePickerViewModelFactory(FilePickerOwner _holder) {
        holder = _holder;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        if (modelClass == null) {
            NullChecks.throwParameterIsNull("modelClass");
            throw null;
        }
        FilePickerFragment fragment = holder.this$0;
        String currentFolderPath = fragment.currentFolderPath;
        // currentFolderPath must be set on the fragment before the ViewModel is first requested.
        // Otherwise creation ends in throwUninitializedProperty and never returns a model.
        if (currentFolderPath == null) {
            NullChecks.throwUninitializedProperty("currentFolderPath");
            throw null;
        }
        //noinspection unchecked
        return (T) new FilePickerViewModel(currentFolderPath, fragment.getViewState().showHidden, holder.this$0.getViewState().filters);
    }
}
