package live.channels.tv.settings.ui;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * A settings screen with arguments, read on first use. The view-model factories read them through the holders as
 * args or argsLazy, so both name the same value.
 */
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
