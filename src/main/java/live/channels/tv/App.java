package live.channels.tv;

import android.app.Application;

import unnamed.AppContextHolder;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppContextHolder.setContext(this);
    }
}
