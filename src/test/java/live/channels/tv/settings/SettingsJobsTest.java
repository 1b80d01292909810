package live.channels.tv.settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.Button;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;
import androidx.preference.TwoStatePreference;

import java.util.ArrayList;
import java.util.List;

import live.channels.tv.R;
import live.channels.tv.commons.ui.PinDialog;
import live.channels.tv.settings.ui.SettingsFragment;
import live.channels.tv.settings.ui.appearance.PlayerMenuPositionsFragment;
import live.channels.tv.settings.ui.parentalcontrols.ParentalControlsSettingsFragment;
import live.channels.tv.settings.ui.playlists.PlaylistsFragment;
import live.channels.tv.settings.ui.tvguide.TvGuideSettingsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    private final SettingsScreens screens = new SettingsScreens();

    @Test
    public void everyRoutedScreenOpensStoresAChangeAndBackReturns() {
        assertEquals(SettingsFragment.class, screens.top().getClass());
        List<String> opened = new ArrayList<>();
        openScreensBelow(screens.screen().getPreferenceScreen(), opened);
        // Two are in parental controls, behind the PIN.
        screens.click("parentalControls");
        SettingsScreens.enter(R.id.pin, PinDialog.DEFAULT_PIN);
        openScreensBelow(screens.screen().getPreferenceScreen(), opened);
        assertEquals(26, opened.size());
    }

    /** Opens each nested screen under group, changes its first value, goes deeper, and goes back. */
    private void openScreensBelow(PreferenceGroup group, List<String> opened) {
        for (int i = 0; i < group.getPreferenceCount(); i++) {
            Preference entry = group.getPreference(i);
            if (entry instanceof PreferenceScreen && entry.getFragment() == null) {
                Object parent = screens.screen();
                screens.click(entry.getKey());
                PreferenceScreen screen = screens.screen().getPreferenceScreen();
                assertEquals(entry.getKey(), screen.getKey());
                opened.add(entry.getKey());
                changeFirstValue(screen);
                openScreensBelow(screen, opened);
                screens.press(KeyEvent.KEYCODE_BACK);
                assertSame(parent, screens.screen());
            } else if (entry instanceof PreferenceGroup && !(entry instanceof PreferenceScreen)) {
                openScreensBelow((PreferenceGroup) entry, opened);
            }
        }
    }

    private void changeFirstValue(PreferenceScreen screen) {
        Preference value = screen.getPreference(0);
        String key = value.getKey();
        if (value instanceof TwoStatePreference) {
            boolean before = ((TwoStatePreference) value).isChecked();
            screens.click(key);
            assertEquals(!before, screens.settings().getBoolean(key, before));
        } else if (value instanceof ListPreference) {
            ListPreference list = (ListPreference) value;
            int other = (list.findIndexOfValue(list.getValue()) + 1) % list.getEntries().length;
            screens.choose(key, other);
            assertEquals(list.getEntryValues()[other], screens.settings().getString(key, null));
        }
    }

    @Test
    public void aScreenKeyThatIsNotRoutedIsAnError() {
        assertEquals("Unhandled preference, key: unknownScreen", screens.unknownKeyError());
    }

    @Test
    public void eachProtectedSectionOpensOnlyOnTheRightPin() {
        String[] keys = {"parentalControls", "playlists", "tvGuide"};
        Class<?>[] sections = {ParentalControlsSettingsFragment.class, PlaylistsFragment.class, TvGuideSettingsFragment.class};
        for (int i = 0; i < keys.length; i++) {
            screens.click(keys[i]);
            SettingsScreens.enter(R.id.pin, "9999");
            assertEquals("Wrong PIN", ShadowToast.getTextOfLatestToast());
            assertEquals(SettingsFragment.class, screens.top().getClass());

            screens.click(keys[i]);
            SettingsScreens.enter(R.id.pin, PinDialog.DEFAULT_PIN);
            assertEquals(sections[i], screens.top().getClass());
            screens.press(KeyEvent.KEYCODE_BACK);
        }
    }

    @Test
    public void parentalControlsChangesThePin() {
        screens.click("parentalControls");
        SettingsScreens.enter(R.id.pin, PinDialog.DEFAULT_PIN);
        screens.click("changePin");
        SettingsScreens.enter(R.id.pin, "");
        assertEquals("The PIN must not be empty", ShadowToast.getTextOfLatestToast());
        screens.click("changePin");
        SettingsScreens.enter(R.id.pin, "1234");
        screens.press(KeyEvent.KEYCODE_BACK);

        screens.click("playlists");
        SettingsScreens.enter(R.id.pin, "1234");
        assertEquals(PlaylistsFragment.class, screens.top().getClass());
    }

    @Test
    public void playerMenuItemIsPickedUpMovedAndDroppedByBack() {
        PlayerMenuPositionsFragment editor = openPlayerMenuPositions();
        screens.pickUpFirstItem();
        screens.press(KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(1, editor.selectedPosition);
        assertTrue(screens.settings().getString(PlayerMenuPositionsFragment.ORDER_KEY, "").startsWith("TV guide,Channels,"));

        screens.press(KeyEvent.KEYCODE_BACK);
        assertEquals(-1, editor.selectedPosition);
        assertSame(editor, screens.top());
        screens.press(KeyEvent.KEYCODE_BACK);
        assertEquals("appearancePlayer", screens.screen().getPreferenceScreen().getKey());
    }

    @Test
    public void anItemAtTheTopDoesNotMoveUp() {
        PlayerMenuPositionsFragment editor = openPlayerMenuPositions();
        Button first = screens.pickUpFirstItem();
        screens.press(KeyEvent.KEYCODE_DPAD_UP);
        assertEquals(0, editor.selectedPosition);
        assertNull(screens.settings().getString(PlayerMenuPositionsFragment.ORDER_KEY, null));
        first.performClick();
        assertEquals(-1, editor.selectedPosition);
    }

    private PlayerMenuPositionsFragment openPlayerMenuPositions() {
        screens.click("appearancePlayer");
        screens.click("playerMenuPositions");
        return (PlayerMenuPositionsFragment) screens.top();
    }

    @Test
    public void restartAsksFirstAndStartsTheLauncherAgainOnOk() {
        screens.click("restartApp");
        SettingsScreens.dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        SettingsScreens.idle();
        assertNull(shadowOf(screens.activity.getApplication()).getNextStartedActivity());

        screens.click("restartApp");
        SettingsScreens.dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        SettingsScreens.idle();
        Intent restart = shadowOf(screens.activity.getApplication()).getNextStartedActivity();
        assertEquals("live.channels.tv.ui.MainActivity", restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
