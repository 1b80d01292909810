package live.channels.tv.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;
import androidx.preference.TwoStatePreference;

import java.util.ArrayList;
import java.util.List;

import live.channels.tv.R;
import live.channels.tv.commons.ui.PinDialog;
import live.channels.tv.settings.ui.SettingsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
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

    /** Opens each nested screen shown under group, changes its first value, goes deeper, and goes back. */
    private void openScreensBelow(PreferenceGroup group, List<String> opened) {
        for (int i = 0; i < group.getPreferenceCount(); i++) {
            Preference entry = group.getPreference(i);
            if (entry instanceof PreferenceScreen && entry.getFragment() == null) {
                PreferenceFragmentCompat parent = screens.screen();
                screens.click(entry.getKey());
                PreferenceFragmentCompat screen = screens.screen();
                assertNotSame(parent, screen);
                assertNotEquals(SettingsFragment.class, screen.getClass());
                assertEquals(entry.getKey(), screen.getPreferenceScreen().getKey());
                opened.add(entry.getKey());
                changeFirstValue(screen.getPreferenceScreen());
                openScreensBelow(screen.getPreferenceScreen(), opened);
                screens.press(android.view.KeyEvent.KEYCODE_BACK);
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
            screens.click(key);
            shadowOf(SettingsScreens.dialog()).clickOnItem(other);
            SettingsScreens.idle();
            assertEquals(list.getEntryValues()[other], screens.settings().getString(key, null));
        }
    }

    @Test
    public void aScreenKeyThatIsNotRoutedIsAnError() {
        PreferenceScreen unknown = screens.screen().getPreferenceManager().createPreferenceScreen(screens.activity);
        unknown.setKey("unknownScreen");
        IllegalStateException error = assertThrows(IllegalStateException.class,
                () -> screens.container().onPreferenceStartScreen(screens.screen(), unknown));
        assertEquals("Unhandled preference, key: unknownScreen", error.getMessage());
    }
}
