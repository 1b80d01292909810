/*
 * Asks for the parental PIN in a dialog with a masked field, either to set a new PIN or to check
 * an entry against the stored one. The request code from newInstance travels in the arguments, and
 * NEW_PIN marks set-PIN mode. A right entry sets the static unlocked flag and reports to the
 * nearest parent fragment that implements Callback; that parent also hears each time the dialog
 * starts.
 */
package live.channels.tv.commons.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import live.channels.tv.R;

public final class PinDialog extends DialogFragment {
    public static final String PIN_KEY = "parental_pin";
    public static final String DEFAULT_PIN = "0000";
    private static final String ARG_REQUEST_CODE = "requestCode";
    /**
     * Request code reserved for set-PIN mode, so callers that check a PIN must pass a different
     * value.
     */
    private static final int NEW_PIN = -1;
    /** Set by the right PIN until the app restarts. */
    public static boolean unlocked;

    public interface Callback {
        /**
         * Every call made here passes success as true, with the entered PIN as data.
         */
        void onPinResult(int requestCode, boolean success, String data);

        void onHeadersStarted();
    }

    public static PinDialog newInstance(int requestCode) {
        PinDialog dialog = new PinDialog();
        Bundle args = new Bundle();
        args.putInt(ARG_REQUEST_CODE, requestCode);
        dialog.setArguments(args);
        return dialog;
    }

    public static PinDialog newPinInstance() {
        return newInstance(NEW_PIN);
    }

    private int requestCode() {
        return requireArguments().getInt(ARG_REQUEST_CODE);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        EditText input = new EditText(requireContext());
        input.setId(R.id.pin);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
        // A text keyboard is used when the user prefers one or when the stored PIN fails the
        // digit-only pattern. For example, a stored "12ab" could not be typed on a number pad.
        input.setInputType("keyboard".equals(preferences.getString("pin_input_method", "pad")) || !preferences.getString(PIN_KEY, DEFAULT_PIN).matches("\\d*")
                ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD
                : InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The title shows set-PIN or enter-PIN mode. The positive button reads the field when
        // pressed, and because AlertDialog buttons close the dialog, a wrong entry closes it too.
        return new AlertDialog.Builder(requireContext())
                .setTitle(requestCode() == NEW_PIN ? R.string.pin_new : R.string.pin_enter)
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> onPinEntered(input.getText().toString()))
                .setNegativeButton(R.string.cancel, null)
                .create();
    }

    @Override
    public void onStart() {
        super.onStart();
        Callback callback = callback();
        if (callback != null) {
            // Runs on every start of the dialog, not just the first.
            callback.onHeadersStarted();
        }
    }

    private void onPinEntered(String pin) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
        // Set-PIN mode stores only a non-empty entry and never reports through Callback.
        if (requestCode() == NEW_PIN) {
            if (pin.isEmpty()) {
                toast(R.string.pin_empty);
            } else {
                preferences.edit().putString(PIN_KEY, pin).apply();
                toast(R.string.pin_changed);
            }
        } else if (!pin.equals(preferences.getString(PIN_KEY, DEFAULT_PIN))) {
            // A wrong entry only shows a toast and leaves unlocked as it was.
            toast(R.string.pin_wrong);
        } else {
            // unlocked is set even when no parent implements Callback, in which case no result is
            // sent.
            unlocked = true;
            Callback callback = callback();
            if (callback != null) {
                dismiss(); // first: the screen kept on the back stack would show it again
                callback.onPinResult(requestCode(), true, pin);
            }
        }
    }

    private void toast(int message) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
    }

    private Callback callback() {
        // Walks up the parent chain, so the nearest enclosing fragment that implements Callback
        // wins; the hosting activity is never asked.
        for (Fragment parent = getParentFragment(); parent != null; parent = parent.getParentFragment()) {
            if (parent instanceof Callback) {
                return (Callback) parent;
            }
        }
        return null;
    }
}
