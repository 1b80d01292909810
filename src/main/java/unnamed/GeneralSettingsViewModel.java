/*
 * Exposes backup outcomes as BackupResult events and the restore outcome as DataRestored state.
 * Each method launches its coroutine in viewModelScope, so the work is cancelled when the view
 * model is cleared. backupData runs on the IO dispatcher.
 */
package unnamed;

import android.net.Uri;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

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

    public void backupData(String fileName, Uri uri) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                new GeneralSettingsBackupCoroutine(this, fileName, uri, null));
    }

    public void restoreDataPhase1(String path) {
        // Unlike backupData, this one starts on the main dispatcher.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getMain(), CoroutineStart.DEFAULT,
                new GeneralSettingsRestoreCoroutine(this, path, null));
    }
}
