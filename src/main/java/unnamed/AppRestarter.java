/*
 * Helpers that give a dialog the app's dialog background and restart the app at its launch
 * activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.Window;

import live.channels.tv.commons.ui.PinDialog;

public final class AppRestarter {
    private AppRestarter() {
    }

    public static void styleDialog(AlertDialog dialog) {
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.drawable.bg_dialog);
        }
    }

    public static void restartApp() {
        Context context = AppContextHolder.getContext();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Nothing restarts when the package has no launch intent. Otherwise the PinDialog unlocked
        // flag is cleared first and the task is rebuilt from the launch component.
        if (launch != null) {
            PinDialog.unlocked = false;
            context.startActivity(Intent.makeRestartActivityTask(launch.getComponent()));
        }
    }
}
