/*
 * Holds an ArgsSettingsFragment in a public final field named this$0, set once by the constructor.
 */
package unnamed;

import live.channels.tv.settings.ui.ArgsSettingsFragment;

public final class ViewModelFactoryProducer {
    public final ArgsSettingsFragment this$0;

    public ViewModelFactoryProducer(ArgsSettingsFragment fragment) {
        this.this$0 = fragment;
    }
}
