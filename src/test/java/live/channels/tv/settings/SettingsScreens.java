/*
 * Drives a settings activity under Robolectric the way a TV remote would, for tests to call step
 * by step. The constructor turns touch mode off, gives the window focus and drains the main
 * looper, so that later key events have a focused view to move from. Lookups always start again
 * from the activity: the container fragment, then the fragment on top of its child manager, then
 * that fragment as a preference screen. Each action drains the main looper before it returns, so
 * fragment transactions, list layouts and dialogs have settled before the next lookup or
 * assertion.
 */
package live.channels.tv.settings;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.leanback.preference.LeanbackSettingsFragmentCompat;
import androidx.preference.*;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import live.channels.tv.R;
import live.channels.tv.settings.ui.SettingsActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** A settings container's activity as a user drives it: screens, clicks, keys, dialogs. */
final class SettingsScreens {
    /**
     * Every lookup starts from this activity's fragment manager and window, so helpers always see
     * the current screen and not a cached one.
     */
    final FragmentActivity activity;

    SettingsScreens() {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // fragments exist before focus is set.
        this(Robolectric.buildActivity(SettingsActivity.class).setup().get());
    }

    SettingsScreens(FragmentActivity activity) {
        this.activity = activity;
        // As on a TV: remote keys, touch mode off
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        // Without window focus, key events dispatched through the view root would have no focused
        // view to act on or move from.
        window().windowFocusChanged(true);
        idle();
    }

    static void idle() {
        // Runs the tasks queued on the paused main looper that are due now; posted fragment
        // transactions, layouts and click handlers only take effect here.
        shadowOf(Looper.getMainLooper()).idle();
    }

    SharedPreferences settings() {
        return PreferenceManager.getDefaultSharedPreferences(activity);
    }

    LeanbackSettingsFragmentCompat container() {
        // The container sits in the activity's content view; the cast fails if another fragment is
        // placed there.
        return (LeanbackSettingsFragmentCompat) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    Fragment top() {
        // Screens are pushed into the container's child fragment manager, so this returns whatever
        // screen is showing now, which need not be a preference screen.
        return container().getChildFragmentManager().findFragmentById(R.id.settings_preference_fragment_container);
    }

    PreferenceFragmentCompat screen() {
        // Throws ClassCastException when the top fragment is not a preference screen, such as the
        // positions editor.
        return (PreferenceFragmentCompat) top();
    }

    String unknownKeyError() {
        PreferenceScreen unknown = screen().getPreferenceManager().createPreferenceScreen(activity);
        unknown.setKey("unknownScreen");
        // The key of this screen maps to no fragment, so the container has to throw; assertThrows
        // fails the test if nothing or another exception type is thrown.
        return assertThrows(IllegalStateException.class, () -> container().onPreferenceStartScreen(screen(), unknown)).getMessage();
    }

    void click(String key) {
        RecyclerView list = screen().getListView();
        // Finds the row by key rather than by index, so hidden preferences and their order don't
        // change which row is clicked.
        int position = ((PreferenceGroup.PreferencePositionCallback) list.getAdapter()).getPreferenceAdapterPosition(key);
        list.scrollToPosition(position);
        // The list only creates a view holder for an attached row, so scroll and layout must
        // finish before the holder is looked up.
        idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Uses the key as the failure message, so a row that never appeared names the preference
        // it was meant to hold.
        assertNotNull(key, holder);
        holder.itemView.performClick();
        idle();
    }

    /** Presses OK on the positions editor on top, which opens with its first item focused. */
    Button pickUpFirstItem() {
        // Expects the editor's root to be a LinearLayout with a ScrollView as its second child,
        // and inside that a LinearLayout whose first child is the first item's Button.
        ScrollView list = (ScrollView) ((LinearLayout) top().requireView()).getChildAt(1);
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        return (Button) ((LinearLayout) list.getChildAt(0)).getChildAt(0);
    }

    private ViewRootImpl window() {
        return activity.getWindow().getDecorView().getViewRootImpl();
    }

    /** Through the window, which also moves the focus, as a remote's key does. */
    void press(int keyCode) {
        window().dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        // A button clicks on the UP of DPAD_CENTER, so both halves are sent.
        window().dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        idle();
    }

    /** Presses DOWN until the entry has the focus, then OK. */
    void open(String key) {
        // Stops after 30 steps so a key that never takes focus can't loop forever; OK is then
        // pressed on whatever has focus. DOWN is pressed before each check, so the entry must lie
        // below the one focused at the start.
        for (int i = 0; i < 30; i++) {
            press(KeyEvent.KEYCODE_DPAD_DOWN);
            if (key.equals(focusedKey())) {
                break;
            }
        }
        press(KeyEvent.KEYCODE_DPAD_CENTER);
    }

    String focusedKey() {
        RecyclerView list = screen().getListView();
        // The focused view must be a direct row of the list; its adapter position gives the
        // preference and so its key.
        return ((PreferenceGroupAdapter) list.getAdapter()).getItem(list.getChildAdapterPosition(focus())).getKey();
    }

    View focus() {
        return activity.getWindow().getCurrentFocus();
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    String title() {
        // Takes the title from the first child of the top fragment's root, which has to be a
        // TextView.
        return text(((ViewGroup) top().requireView()).getChildAt(0));
    }

    void choose(String key, int item) {
        click(key);
        // Picks the entry at that index in the list dialog that the click opened.
        shadowOf(dialog()).clickOnItem(item);
        idle();
    }

    static AlertDialog dialog() {
        // The latest dialog shown anywhere; the cast fails if it is not an
        // android.app.AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Types into the shown dialog's text field and presses its OK button. */
    static void enter(int fieldId, String text) {
        View field = dialog().findViewById(fieldId);
        ((EditText) field).setText(text);
        // The text has to be set before the positive button is clicked, because the button's
        // handler reads the field.
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }
}
