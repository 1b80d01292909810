package unnamed;

import live.channels.tv.settings.ui.OptionsFragment;

/** Gives a view-model factory the options screen whose arguments it reads. */
public final class ViewModelFactoryProducer {
    public final OptionsFragment this$0;

    public ViewModelFactoryProducer(OptionsFragment fragment) {
        this.this$0 = fragment;
    }
}
