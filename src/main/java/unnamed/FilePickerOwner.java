/*
 * Holds the FilePickerFragment passed to the constructor, in the field this$0.
 */
package unnamed;

import live.channels.tv.commons.ui.filepicker.FilePickerFragment;

public final class FilePickerOwner {
    public final FilePickerFragment this$0;

    public FilePickerOwner(FilePickerFragment fragment) {
        this.this$0 = fragment;
    }
}
