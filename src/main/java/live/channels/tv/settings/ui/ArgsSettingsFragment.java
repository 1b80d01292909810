package live.channels.tv.settings.ui;

import kotlin.Lazy;
import kotlin.LazyKt;

/** The factories read the arguments as args or argsLazy; both name the same value. */
public abstract class ArgsSettingsFragment extends SettingsFragment {
    public final Lazy<Object> args = LazyKt.lazy(this::readArgs);
    public final Lazy<Object> argsLazy = args;

    protected ArgsSettingsFragment() {
    }

    protected ArgsSettingsFragment(int preferences, String screenKey) {
        super(preferences, screenKey);
    }

    protected abstract Object readArgs();
}
