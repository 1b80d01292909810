/*
 * Keeps the folder being browsed as LiveData and lists its contents: folders first, then the files
 * whose names end with one of the filters (any file when the list is empty), each part sorted by
 * name.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.io.File

class FilePickerViewModel(folderPath: String, private val showHidden: Boolean, private val filters: List<String>) : ViewModel() {
    val folder = MutableLiveData(File(folderPath))

    fun open(folder: File) {
        this.folder.value = folder
    }

    fun entries(): List<File> {
        // A folder that cannot be listed gives an empty list instead of null.
        val files = folder.value!!.listFiles().orEmpty().filter { showHidden || !it.isHidden }
        val folders = files.filter { it.isDirectory }.sortedBy { it.name }
        return folders + files.filter { it.isFile && (filters.isEmpty() || filters.any(it.name::endsWith)) }.sortedBy { it.name }
    }
}
