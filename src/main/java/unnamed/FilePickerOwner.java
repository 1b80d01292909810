package unnamed;

import live.channels.tv.commons.ui.filepicker.FilePickerFragment;

/** Gives FilePickerViewModelFactory the picker whose folder and view state it reads. */
public final class FilePickerOwner {
    public final FilePickerFragment this$0;

    public FilePickerOwner(FilePickerFragment fragment) {
        this.this$0 = fragment;
    }
}
