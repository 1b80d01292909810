package live.channels.tv.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.KeyEvent;
import android.widget.Button;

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
        assertEquals("PIN changed", ShadowToast.getTextOfLatestToast());
        screens.press(KeyEvent.KEYCODE_BACK);

        screens.click("playlists");
        SettingsScreens.enter(R.id.pin, PinDialog.DEFAULT_PIN);
        assertEquals(SettingsFragment.class, screens.top().getClass());
        screens.click("playlists");
        SettingsScreens.enter(R.id.pin, "1234");
        assertEquals(PlaylistsFragment.class, screens.top().getClass());
    }

    @Test
    public void playerMenuItemIsPickedUpMovedAndDroppedByBack() {
        PlayerMenuPositionsFragment editor = openPlayerMenuPositions();
        screens.pickUpFirstItem();
        assertEquals(0, editor.selectedPosition);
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
        ComponentName launcher = new ComponentName(screens.activity, "live.channels.tv.ui.MainActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(screens.activity.getPackageManager()).addActivityIfNotPresent(launcher);
        shadowOf(screens.activity.getPackageManager()).addIntentFilterForActivity(launcher, filter);

        screens.click("restartApp");
        SettingsScreens.dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        SettingsScreens.idle();
        assertNull(shadowOf(screens.activity.getApplication()).getNextStartedActivity());

        screens.click("restartApp");
        SettingsScreens.dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        SettingsScreens.idle();
        Intent restart = shadowOf(screens.activity.getApplication()).getNextStartedActivity();
        assertEquals(launcher, restart.getComponent());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
