/*
 * Sets up app-wide state at process start: it stores the application context for later lookups and
 * installs the navigator that screens call through AppContainer.
 */
package live.channels.tv;

import android.app.Application;

import unnamed.AppContainer;
import unnamed.AppContextHolder;
import unnamed.MainNavigatorImpl;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppContextHolder.setContext(this);
        AppContainer.navigator = MainNavigatorImpl.INSTANCE;
    }
}
