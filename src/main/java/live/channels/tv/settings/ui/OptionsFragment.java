/*
 * Settings screens whose preferences read and write through an OptionsViewModel's data store
 * instead of shared preferences. Their arguments come from a parcelable extra in the hosting
 * activity's intent, read on demand into args.
 */
package live.channels.tv.settings.ui;

import android.os.Bundle;

import androidx.preference.Preference;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import unnamed.OptionsViewModel;

/** The factories read args or argsLazy, and delegatedProperties or $$delegatedProperties: each is declared under both names. */
public abstract class OptionsFragment extends ArgsSettingsFragment {
    /**
     * Describes the args getter for code that reads the lazy value through a property reference.
     */
    public static final KProperty[] delegatedProperties = {Reflection.property1(new PropertyReference1Impl(
            OptionsFragment.class, "args", "getArgs()Ljava/lang/Object;", 0))};
    public static final KProperty[] $$delegatedProperties = delegatedProperties;

    public static final String EXTRA_ARGS = "live.channels.tv.settings.Args";

    protected OptionsFragment(int preferences, String screenKey) {
        super(preferences, screenKey);
    }

    @Override
    protected Object readArgs() {
        // Returns null when the intent has no extra under EXTRA_ARGS.
        return requireActivity().getIntent().getParcelableExtra(EXTRA_ARGS);
    }

    protected abstract OptionsViewModel viewModel();

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        OptionsViewModel viewModel = viewModel();
        // The store must be set before super inflates the screen, so preferences load from the
        // view model and not from shared preferences.
        getPreferenceManager().setPreferenceDataStore(viewModel.getStore());
        super.onCreatePreferences(savedInstanceState, rootKey);
        // The heading row is optional, so screens without one are left as they are.
        Preference heading = findPreference("heading");
        if (heading != null) {
            heading.setTitle(viewModel.getHeading());
        }
    }
}
