package live.channels.tv.settings;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import live.channels.tv.R;
import live.channels.tv.settings.ui.SettingsActivity;
import live.channels.tv.settings.ui.SettingsContainerFragment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** SettingsActivity as a user drives it: the screen on top, clicks on its entries, keys, dialogs. */
final class SettingsScreens {
    final SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();

    SettingsScreens() {
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    SharedPreferences settings() {
        return PreferenceManager.getDefaultSharedPreferences(activity);
    }

    SettingsContainerFragment container() {
        return (SettingsContainerFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    Fragment top() {
        return container().getChildFragmentManager().findFragmentById(R.id.settings_preference_fragment_container);
    }

    PreferenceFragmentCompat screen() {
        return (PreferenceFragmentCompat) top();
    }

    /** Clicks the entry of the shown screen, as a user selects it and presses OK. */
    void click(String key) {
        RecyclerView list = screen().getListView();
        int position = ((PreferenceGroup.PreferencePositionCallback) list.getAdapter()).getPreferenceAdapterPosition(key);
        list.scrollToPosition(position);
        idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull(key, holder);
        holder.itemView.performClick();
        idle();
    }

    /** Presses OK on the first item of the positions editor on top, which also takes the focus. */
    Button pickUpFirstItem() {
        ScrollView list = (ScrollView) ((LinearLayout) top().requireView()).getChildAt(1);
        Button first = (Button) ((LinearLayout) list.getChildAt(0)).getChildAt(0);
        first.performClick();
        first.requestFocus();
        return first;
    }

    void press(int keyCode) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        idle();
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Types into the shown dialog's text field and presses its OK button. */
    static void enter(int fieldId, String text) {
        View field = dialog().findViewById(fieldId);
        ((EditText) field).setText(text);
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }
}
