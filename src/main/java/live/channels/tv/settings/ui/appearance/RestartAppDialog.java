/*
 * Asks the user to confirm an app restart in an AlertDialog styled by AppRestarter. The positive
 * button uses the shared RestartAppDialog$1 listener, and the negative button has no listener.
 * Each time the dialog starts, focus is moved to the positive button.
 */
package live.channels.tv.settings.ui.appearance;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import live.channels.tv.R;

import unnamed.AppRestarter;

public final class RestartAppDialog extends DialogFragment {

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog localAlertDialog = getDialog();
        if (localAlertDialog instanceof AlertDialog) {
            // -1 is the positive button
            Button okBtn = ((AlertDialog) localAlertDialog).getButton(-1);
            if (okBtn != null) {
                // This is posted so the request runs later on the UI thread, after the dialog's
                // own focus setup.
                okBtn.post(okBtn::requestFocus);
            }

        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog alertDialog = (new AlertDialog.Builder(this.requireContext())).setTitle(R.string.settings_restart_app_questions).setMessage(R.string.settings_app_needs_to_be_restarted).setPositiveButton(R.string.settings_restart, RestartAppDialog$1.INSTANCE).setNegativeButton(R.string.cancel, null).create();
        // The dialog is styled before it is returned, so it is already styled when the framework
        // shows it.
        AppRestarter.styleDialog(alertDialog);
        return alertDialog;
    }
}
