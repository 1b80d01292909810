package live.channels.tv;

import android.app.Application;

import unnamed.AppContainer;
import unnamed.AppContextHolder;
import unnamed.MainNavigatorImpl;

/** The app: sets up what its parts need before any screen starts. */
public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppContextHolder.setContext(this);
        AppContainer.navigator = MainNavigatorImpl.INSTANCE;
    }
}
