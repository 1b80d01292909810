/*
 * Shows the settings of one TV guide source, whose id arrives as the long argument under
 * ARG_SOURCE_ID. The screen is built in code with an Address text entry stored through the view
 * model's data store and an Update now entry that calls the view model's load. Whatever the view
 * model publishes as its result becomes that entry's summary.
 */
package live.channels.tv.settings.ui.tvguide;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import live.channels.tv.settings.ui.SettingsFragment;

import unnamed.TvGuideSourceSettingsHolder;
import unnamed.TvGuideSourceSettingsViewModel;
import unnamed.TvGuideSourceSettingsViewModelFactory;

public final class TvGuideSourceSettingsFragment extends SettingsFragment {
    public static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(
            TvGuideSourceSettingsFragment.class, "args", "getArgs()Llive/channels/tv/settings/ui/tvguide/TvGuideSourceSettingsFragment$Arguments;", 0))};
    public static final String ARG_SOURCE_ID = "sourceId";

    /**
     * Reads the arguments only on first access; requireArguments throws if none were set, and
     * getLong gives 0 when the key is missing.
     */
    public final Lazy<Arguments> args = LazyKt.lazy(() -> new Arguments(requireArguments().getLong(ARG_SOURCE_ID)));

    public static final class Arguments {
        public final long sourceId;

        public Arguments(long sourceId) {
            this.sourceId = sourceId;
        }
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        TvGuideSourceSettingsViewModel model = new ViewModelProvider(this,
                new TvGuideSourceSettingsViewModelFactory(new TvGuideSourceSettingsHolder(this))).get(TvGuideSourceSettingsViewModel.class);
        // Installed before the entries are created, so the Address entry uses this store.
        getPreferenceManager().setPreferenceDataStore(model.getSettings());
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(requireContext());
        addTextEntry(screen, "url", "Address");
        Preference load = addAction(screen, "load", "Update now", model::load);
        setPreferenceScreen(screen);
        model.getResult().observe(this, load::setSummary);
    }
}
