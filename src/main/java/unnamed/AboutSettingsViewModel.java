/*
 * Sends logs from the About settings screen. It initialises Parse with the server stored in shared
 * preferences, then runs AboutSendLogsCoroutine on the IO dispatcher in the view model's scope.
 * events is the stream of results for the screen to observe; DONE is the only result defined.
 */
package unnamed;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.preference.PreferenceManager;

import com.parse.Parse;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class AboutSettingsViewModel extends ViewModel {
    public static final String LOG_SERVER_KEY = "log_server";
    public static final String DEFAULT_LOG_SERVER = "http://127.0.0.1:1337/parse/";

    public final EventStream<Event.Result> events = new EventStream<>();

    public static final class Event {
        public enum Result { DONE }
    }

    public void sendLogs(int versionCode) {
        // Parse keeps the server of its first initialisation for the rest of the process.
        Context context = AppContextHolder.getContext();
        // A stored log_server preference overrides DEFAULT_LOG_SERVER.
        String server = PreferenceManager.getDefaultSharedPreferences(context).getString(LOG_SERVER_KEY, DEFAULT_LOG_SERVER);
        Parse.initialize(new Parse.Configuration.Builder(context).applicationId(context.getPackageName()).server(server).build());
        // Launching in viewModelScope cancels the send when the view model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                new AboutSendLogsCoroutine(this, versionCode, null));
    }
}
