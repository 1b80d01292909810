package live.channels.tv.settings;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.*;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.leanback.preference.LeanbackSettingsFragmentCompat;
import androidx.preference.*;
import androidx.recyclerview.widget.RecyclerView;

import live.channels.tv.R;
import live.channels.tv.settings.ui.SettingsActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import unnamed.TestDataKt;

/** A settings container's activity as a user drives it: screens, clicks, keys, dialogs. */
final class SettingsScreens {
    final FragmentActivity activity;

    SettingsScreens() {
        this(Robolectric.buildActivity(SettingsActivity.class).setup().get());
    }

    SettingsScreens(FragmentActivity activity) {
        this.activity = activity;
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    SharedPreferences settings() {
        return PreferenceManager.getDefaultSharedPreferences(activity);
    }

    LeanbackSettingsFragmentCompat container() {
        return (LeanbackSettingsFragmentCompat) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    Fragment top() {
        return container().getChildFragmentManager().findFragmentById(R.id.settings_preference_fragment_container);
    }

    PreferenceFragmentCompat screen() {
        return (PreferenceFragmentCompat) top();
    }

    String unknownKeyError() {
        PreferenceScreen unknown = screen().getPreferenceManager().createPreferenceScreen(activity);
        unknown.setKey("unknownScreen");
        return assertThrows(IllegalStateException.class, () -> container().onPreferenceStartScreen(screen(), unknown)).getMessage();
    }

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
        TestDataKt.press(activity, keyCode);
    }

    void choose(String key, int item) {
        click(key);
        shadowOf(dialog()).clickOnItem(item);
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
