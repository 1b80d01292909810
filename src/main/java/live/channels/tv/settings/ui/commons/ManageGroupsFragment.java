/*
 * Opens the "manageGroups" screen of the group_options XML and adds one switch per group of the
 * view model, where on means shown. Each switch is kept out of shared preferences. A toggle calls
 * the view model's setHidden with the inverted value, so hidden state lives only in the view
 * model.
 */
package live.channels.tv.settings.ui.commons;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.preference.SwitchPreference;

import live.channels.tv.settings.ui.ArgsSettingsFragment;
import live.channels.tv.R;
import live.channels.tv.settings.ui.OptionsFragment;
import live.channels.tv.settings.ui.groupoptions.GroupOptionsActivity;

import unnamed.ChannelGroup;
import unnamed.ManageGroupsViewModel;
import unnamed.ManageGroupsViewModelFactory;
import unnamed.ViewModelFactoryProducer;

public final class ManageGroupsFragment extends OptionsFragment {
    public ManageGroupsFragment() {
        super(R.xml.group_options, "manageGroups");
    }

    /**
     * Casts the fragment's lazily read args; valid only where readArgs supplies
     * GroupOptionsActivity.Args.
     */
    public static GroupOptionsActivity.Args getArgs(ArgsSettingsFragment fragment) {
        return (GroupOptionsActivity.Args) fragment.args.getValue();
    }

    @Override
    protected ManageGroupsViewModel viewModel() {
        return new ViewModelProvider(this, new ManageGroupsViewModelFactory(new ViewModelFactoryProducer(this)))
                .get(ManageGroupsViewModel.class);
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // The superclass builds the preference screen first; the switches are appended to it
        // below.
        super.onCreatePreferences(savedInstanceState, rootKey);
        ManageGroupsViewModel viewModel = viewModel();
        for (ChannelGroup group : viewModel.groups) {
            SwitchPreference shown = new SwitchPreference(requireContext());
            // The key is made from the group id, so each group gets a distinct preference.
            shown.setKey("group" + group.getId());
            // Not persistent, so the switch value is never written to shared preferences; the view
            // model holds the real state.
            shown.setPersistent(false);
            shown.setTitle(group.getName());
            // A switch starts on exactly when the group is not hidden.
            shown.setDefaultValue(!viewModel.isHidden(group));
            shown.setOnPreferenceChangeListener((preference, value) -> {
                // The new value is the switch state, so on means setHidden false; returning true
                // lets the switch take the change.
                viewModel.setHidden(group, !(Boolean) value);
                return true;
            });
            getPreferenceScreen().addPreference(shown);
        }
    }
}
