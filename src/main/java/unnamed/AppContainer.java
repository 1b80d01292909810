package unnamed;

/** What the app's parts share; App sets it when the app starts. */
public final class AppContainer {
    public static FragmentNavigator navigator;

    private AppContainer() {
    }
}
