package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.Window;

/** Restarts the app at its launcher activity; styles the app's platform dialogs. */
public final class AppRestarter {
    private AppRestarter() {
    }

    /** The app's dialog look: a dark, rounded background. */
    public static void styleDialog(AlertDialog dialog) {
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.drawable.bg_dialog);
        }
    }

    /** Starts the launcher activity in a new task that replaces every activity of the app. */
    public static void restartApp() {
        Context context = AppContextHolder.getContext();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            context.startActivity(Intent.makeRestartActivityTask(launch.getComponent()));
        }
    }
}
