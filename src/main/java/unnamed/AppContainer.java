/*
 * Process-wide holder for the FragmentNavigator; navigator stays null until some code assigns it.
 */
package unnamed;

public final class AppContainer {
    public static FragmentNavigator navigator;

    private AppContainer() {
    }
}
