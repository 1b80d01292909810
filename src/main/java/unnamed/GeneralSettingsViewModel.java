package unnamed;

import android.net.Uri;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/** Backing up the app's data to a file and restoring it from one. */
public final class GeneralSettingsViewModel extends ViewModel {
    public final EventStream<Event.BackupResult> events = new EventStream<>();
    public final MutableLiveData<State.DataRestored> state = new MutableLiveData<>();

    public static final class Event {
        public static final class BackupResult {
            public final boolean success;

            public BackupResult(boolean success) {
                this.success = success;
            }
        }
    }

    public static final class State {
        public static final class DataRestored {
            public final boolean success;

            public DataRestored(boolean success) {
                this.success = success;
            }
        }
    }

    /** Writes the backup fileName into the folder uri, off the main thread; events tells how it went. */
    public void backupData(String fileName, Uri uri) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                new GeneralSettingsBackupCoroutine(this, fileName, uri, null));
    }

    /**
     * Replaces the data with the backup at path; state tells how it went, and then the app must restart. It runs on
     * the main thread, where state is set.
     */
    public void restoreDataPhase1(String path) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getMain(), CoroutineStart.DEFAULT,
                new GeneralSettingsRestoreCoroutine(this, path, null));
    }
}
