/*
 * Base settings screen on a leanback preference fragment: it inflates an XML screen, sends clicks
 * on PIN-protected sections, PIN change, restart and premium unlock to dialogs or the navigator,
 * and builds its own list and text-edit dialogs. Subclasses pick the XML and root screen through
 * the constructors, and can add click actions or text entries to a group.
 */
package live.channels.tv.settings.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.leanback.preference.LeanbackPreferenceFragmentCompat;
import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceManager;

import java.util.Arrays;
import java.util.List;

import live.channels.tv.R;
import live.channels.tv.commons.ui.PinDialog;
import live.channels.tv.settings.ui.appearance.RestartAppDialog;

import unnamed.AppContainer;

public class SettingsFragment extends LeanbackPreferenceFragmentCompat {
    // Sections behind the PIN; the index is the request code SettingsContainerFragment.onPinResult maps back.
    private static final List<String> PROTECTED_KEYS = Arrays.asList("parentalControls", "playlists", "tvGuide");

    /**
     * XML resource inflated in onCreatePreferences.
     */
    private final int preferences;
    private final String screenKey;

    public SettingsFragment() {
        // A null screen key inflates the root of the main settings XML.
        this(null);
    }

    protected SettingsFragment(String screenKey) {
        this(R.xml.settings, screenKey);
    }

    protected SettingsFragment(int preferences, String screenKey) {
        this.preferences = preferences;
        this.screenKey = screenKey;
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // A root key given by the framework takes precedence over the screen key set at
        // construction.
        setPreferencesFromResource(preferences, rootKey != null ? rootKey : screenKey);
        Preference fontSize = findPreference("font_size");
        if (fontSize != null) {
            // Returning true lets the new size be saved while the restart dialog is shown.
            fontSize.setOnPreferenceChangeListener((preference, value) -> {
                showDialog(new RestartAppDialog());
                return true;
            });
        }
    }

    @Override
    public boolean onPreferenceTreeClick(Preference preference) {
        String key = preference.getKey();
        // A protected section skips the PIN only when the dialog was unlocked before and the user
        // chose not to be asked again; the parent must implement PinDialog.Callback or the cast
        // throws.
        if (PROTECTED_KEYS.contains(key) && PinDialog.unlocked
                && PreferenceManager.getDefaultSharedPreferences(requireContext()).getBoolean("dont_require_pin_after_unlocking", false)) {
            ((PinDialog.Callback) getParentFragment()).onPinResult(PROTECTED_KEYS.indexOf(key), true, "");
        } else if (PROTECTED_KEYS.contains(key)) {
            // The request code is the section's index, for example 1 for "playlists".
            showDialog(PinDialog.newInstance(PROTECTED_KEYS.indexOf(key)));
        } else if ("changePin".equals(key)) {
            showDialog(PinDialog.newPinInstance());
        } else if ("restartApp".equals(key)) {
            showDialog(new RestartAppDialog());
        } else if ("unlockPremium".equals(key)) {
            AppContainer.navigator.openUnlockPremium(this);
        } else {
            // Keys not handled here go to the framework's default handling and return its result.
            return super.onPreferenceTreeClick(preference);
        }
        return true;
    }

    protected Preference addAction(PreferenceGroup group, String key, CharSequence title, Runnable action) {
        Preference entry = new Preference(requireContext());
        entry.setKey(key);
        entry.setTitle(title);
        // Returning true marks the click as handled.
        entry.setOnPreferenceClickListener(preference -> {
            action.run();
            return true;
        });
        group.addPreference(entry);
        return entry;
    }

    protected void addTextEntry(PreferenceGroup group, String key, CharSequence title) {
        EditTextPreference entry = new EditTextPreference(requireContext());
        entry.setKey(key);
        entry.setTitle(title);
        // The summary shows the entry's current text.
        entry.setSummaryProvider(EditTextPreference.SimpleSummaryProvider.getInstance());
        group.addPreference(entry);
    }

    private void showDialog(DialogFragment dialog) {
        // Dialogs are added to the child fragment manager with no tag.
        dialog.show(getChildFragmentManager(), null);
    }

    @Override
    public void onDisplayPreferenceDialog(Preference preference) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext()).setTitle(preference.getTitle());
        if (preference instanceof ListPreference) {
            ListPreference list = (ListPreference) preference;
            // The current value's index is checked; an unknown value gives -1 and no item is
            // checked.
            builder.setSingleChoiceItems(list.getEntries(), list.findIndexOfValue(list.getValue()), (dialog, which) -> {
                String value = list.getEntryValues()[which].toString();
                // The change listener can veto the choice, and then the stored value stays as it
                // was.
                if (list.callChangeListener(value)) {
                    list.setValue(value);
                }
                // The dialog closes after any pick, accepted or not.
                dialog.dismiss();
            });
        } else if (preference instanceof EditTextPreference) {
            EditTextPreference textPreference = (EditTextPreference) preference;
            EditText input = new EditText(requireContext());
            input.setId(android.R.id.edit);
            input.setText(textPreference.getText());
            builder.setView(input).setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                        String text = input.getText().toString();
                        // OK stores the text only if the change listener accepts it; Cancel leaves
                        // it unchanged.
                        if (textPreference.callChangeListener(text)) {
                            textPreference.setText(text);
                        }
                    });
        } else {
            super.onDisplayPreferenceDialog(preference);
            // Returns so no second, empty dialog is shown.
            return;
        }
        builder.show();
    }
}
