package live.channels.tv.settings.ui;

import android.os.Bundle;

import androidx.preference.Preference;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import unnamed.OptionsViewModel;

/**
 * A screen of the channel or group options: its preferences read and store through its view model's store (the
 * channel's or the group's own options) instead of the app's settings, and a "heading" preference shows the
 * channel's or group's name. Its arguments are the activity's Args, read on first use; the view-model factories
 * read them as args or argsLazy, and the property metadata as delegatedProperties or $$delegatedProperties, so
 * each is declared here under both names.
 */
public abstract class OptionsFragment extends ArgsSettingsFragment {
    public static final KProperty[] delegatedProperties = {Reflection.property1(new PropertyReference1Impl(
            OptionsFragment.class, "args", "getArgs()Ljava/lang/Object;", 0))};
    public static final KProperty[] $$delegatedProperties = delegatedProperties;

    /** The extra that carries the Args of ChannelOptionsActivity and GroupOptionsActivity. */
    public static final String EXTRA_ARGS = "live.channels.tv.settings.Args";

    protected OptionsFragment(int preferences, String screenKey) {
        super(preferences, screenKey);
    }

    @Override
    protected Object readArgs() {
        return requireActivity().getIntent().getParcelableExtra(EXTRA_ARGS);
    }

    /** The screen's view model, from the screen's factory. */
    protected abstract OptionsViewModel viewModel();

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        OptionsViewModel viewModel = viewModel();
        getPreferenceManager().setPreferenceDataStore(viewModel.getStore());
        super.onCreatePreferences(savedInstanceState, rootKey);
        Preference heading = findPreference("heading");
        if (heading != null) {
            heading.setTitle(viewModel.getHeading());
        }
    }
}
