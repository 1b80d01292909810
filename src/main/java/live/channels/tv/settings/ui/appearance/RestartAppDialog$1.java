/*
 * A shared listener with no state that restarts the app through AppRestarter, whichever dialog or
 * button fired it.
 */
package live.channels.tv.settings.ui.appearance;

import android.content.DialogInterface;

import unnamed.AppRestarter;

public final class RestartAppDialog$1 implements DialogInterface.OnClickListener {
    public static final RestartAppDialog$1 INSTANCE = new RestartAppDialog$1();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AppRestarter.restartApp();
    }
}
