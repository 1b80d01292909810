/*
 * Tests the settings activity: nested preference screens, PIN-protected sections, appearance
 * editors, playlists, guide sources, restart, watch-time reset, log upload and backup.
 * SettingsScreens, made with the test instance, wraps the activity and drives it by preference
 * keys, key presses and dialog entries. Sections behind the PIN are opened through open(), which
 * clicks and then enters the default PIN. A local HTTP server and a log server, both on port 0,
 * serve the network cases, and the database is released after each test.
 */
package live.channels.tv.settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.leanback.app.GuidedStepSupportFragment;
import androidx.preference.*;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.time.Duration;
import java.util.*;

import live.channels.tv.R;
import live.channels.tv.commons.ui.PinDialog;
import live.channels.tv.settings.ui.SettingsActivity;
import live.channels.tv.settings.ui.SettingsFragment;
import live.channels.tv.settings.ui.about.PolicyViewerActivity;
import live.channels.tv.settings.ui.appearance.*;
import live.channels.tv.settings.ui.commons.GroupPositionsFragment;
import live.channels.tv.settings.ui.general.GeneralSettingsFragment;
import live.channels.tv.settings.ui.parentalcontrols.ParentalControlsSettingsFragment;
import live.channels.tv.settings.ui.playlists.PlaylistPositionsFragment;
import live.channels.tv.settings.ui.playlists.PlaylistsFragment;
import live.channels.tv.settings.ui.tvguide.TvGuideSettingsFragment;
import live.channels.tv.tvguide.GuideTestDataKt;
import live.channels.tv.ui.MainActivity;
import live.channels.tv.unlock.ui.UnlockPremiumActivity;

import standin.LogServer;

import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import unnamed.*;

@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    /**
     * Receives the uploaded logs in the log test.
     */
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    /**
     * Built at field initialisation, so the activity exists before dir is read from it.
     */
    private final SettingsScreens screens = new SettingsScreens();
    private final PlaylistRepository repository = PlaylistRepository.INSTANCE;
    private final File dir = screens.activity.getFilesDir();

    @After
    public void closeDatabase() {
        AppDatabase.release();
    }

    @Test
    public void everyRoutedScreenOpensStoresAChangeAndBackReturnsAndAnUnknownKeyIsAnError() {
        assertEquals(SettingsFragment.class, screens.top().getClass());
        List<String> opened = new ArrayList<>();
        // Every nested screen under the root is walked, then those in parental controls after the
        // PIN, 26 in all, each with its first value changed.
        openScreensBelow(screens.screen().getPreferenceScreen(), opened);
        // Two are in parental controls, behind the PIN.
        screens.click("parentalControls");
        SettingsScreens.enter(R.id.pin, PinDialog.DEFAULT_PIN);
        openScreensBelow(screens.screen().getPreferenceScreen(), opened);
        assertEquals(26, opened.size());
        assertEquals("Unhandled preference, key: unknownScreen", screens.unknownKeyError());
    }

    /** Opens each nested screen under group, changes its first value, goes deeper, and goes back. */
    private void openScreensBelow(PreferenceGroup group, List<String> opened) {
        for (int i = 0; i < group.getPreferenceCount(); i++) {
            Preference entry = group.getPreference(i);
            // A PreferenceScreen without a fragment opens in place, so BACK must return the very
            // same fragment object. Other groups, such as categories, are walked inline without a
            // click.
            if (entry instanceof PreferenceScreen && entry.getFragment() == null) {
                Object parent = screens.screen();
                screens.click(entry.getKey());
                PreferenceScreen screen = screens.screen().getPreferenceScreen();
                assertEquals(entry.getKey(), screen.getKey());
                opened.add(entry.getKey());
                // The value is changed before descending, so each screen is checked while it is on
                // top.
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
        // Only switches and lists are changed; other kinds of first entry are left as they are.
        Preference value = screen.getPreference(0);
        String key = value.getKey();
        if (value instanceof TwoStatePreference) {
            boolean before = ((TwoStatePreference) value).isChecked();
            screens.click(key);
            // The old state is used as the default, so the check passes only if the flipped value
            // was stored.
            assertEquals(!before, screens.settings().getBoolean(key, before));
        } else if (value instanceof ListPreference) {
            ListPreference list = (ListPreference) value;
            // Takes the next entry, wrapping: a value at index 2 of 3 entries gives 0, and an
            // unset value gives index -1 and so the first entry.
            int other = (list.findIndexOfValue(list.getValue()) + 1) % list.getEntries().length;
            screens.choose(key, other);
            assertEquals(list.getEntryValues()[other], screens.settings().getString(key, null));
        }
    }

    @Test
    public void parentalControlsChangesThePinAndEachProtectedSectionOpensOnlyOnTheRightPin() {
        // After the PIN is changed to 1234, with an empty PIN refused by a toast, the default PIN
        // is wrong for each of the three sections and leaves the root on top. 1234 opens each
        // section, and BACK leaves no dialog showing.
        screens.click("parentalControls");
        SettingsScreens.enter(R.id.pin, PinDialog.DEFAULT_PIN);
        screens.click("changePin");
        SettingsScreens.enter(R.id.pin, "");
        assertEquals("The PIN must not be empty", ShadowToast.getTextOfLatestToast());
        screens.click("changePin");
        SettingsScreens.enter(R.id.pin, "1234");
        screens.press(KeyEvent.KEYCODE_BACK);

        String[] keys = {"parentalControls", "playlists", "tvGuide"};
        Class<?>[] sections = {ParentalControlsSettingsFragment.class, PlaylistsFragment.class, TvGuideSettingsFragment.class};
        for (int i = 0; i < keys.length; i++) {
            screens.click(keys[i]);
            SettingsScreens.enter(R.id.pin, PinDialog.DEFAULT_PIN);
            assertEquals("Wrong PIN", ShadowToast.getTextOfLatestToast());
            assertEquals(SettingsFragment.class, screens.top().getClass());

            screens.click(keys[i]);
            SettingsScreens.enter(R.id.pin, "1234");
            assertEquals(sections[i], screens.top().getClass());
            screens.press(KeyEvent.KEYCODE_BACK);
            assertFalse(SettingsScreens.dialog().isShowing());
        }
    }

    private int pinInputType() {
        return ((EditText) SettingsScreens.dialog().findViewById(R.id.pin)).getInputType();
    }

    @Test
    public void pinInputMethodAndPinAfterUnlockingDoAsSet() {
        screens.click("parentalControls");
        // The PIN field starts as a numeric password.
        assertEquals(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD, pinInputType());
        SettingsScreens.enter(R.id.pin, PinDialog.DEFAULT_PIN);
        // Keyboard, then a PIN with letters, then Number pad: the field still takes letters
        for (int method = 1; method >= 0; method--) {
            screens.click("pinInputMethod");
            screens.choose("pin_input_method", method);
            screens.press(KeyEvent.KEYCODE_BACK);
            screens.click("changePin");
            assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, pinInputType());
            SettingsScreens.enter(R.id.pin, "ab12");
        }
        // With the PIN not required after unlocking, the TV guide section opens straight away with
        // no dialog.
        screens.click("dontRequirePinAfterUnlocking");
        screens.click("dont_require_pin_after_unlocking");
        screens.press(KeyEvent.KEYCODE_BACK);
        screens.press(KeyEvent.KEYCODE_BACK);
        screens.click("tvGuide");
        assertEquals(TvGuideSettingsFragment.class, screens.top().getClass());
    }

    @Test
    public void fontSizeScalesTheTextAfterTheRestart() {
        screens.click("fontSize");
        // Each size gives a font scale of 0.85 + 0.15 × index, so 0.85, 1.0 and 1.15; a new
        // activity is built each time to read the scale.
        for (int size = 0; size < 3; size++) {
            screens.choose("font_size", size);
            assertEquals(0.85f + 0.15f * size,
                    Robolectric.buildActivity(SettingsActivity.class).setup().get().getResources().getConfiguration().fontScale, 0.001f);
        }
    }

    @Test
    public void playerMenuItemIsPickedUpMovedAndDroppedAndTheTopItemDoesNotMoveUp() {
        screens.click("appearancePlayer");
        screens.click("playerMenuPositions");
        PlayerMenuPositionsFragment editor = (PlayerMenuPositionsFragment) screens.top();
        // UP on the picked-up top item keeps it at 0 and stores nothing. DOWN moves it to 1 and
        // stores an order beginning Channels,Controls, so the first item was Controls.
        ViewGroup items = (ViewGroup) screens.pickUpFirstItem().getParent();
        screens.press(KeyEvent.KEYCODE_DPAD_UP);
        assertEquals(0, editor.selectedPosition);
        assertNull(screens.settings().getString(PlayerMenuPositionsFragment.ORDER_KEY, null));
        screens.press(KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(1, editor.selectedPosition);
        assertTrue(screens.settings().getString(PlayerMenuPositionsFragment.ORDER_KEY, "").startsWith("Channels,Controls,"));
        int pickedUp = colour(items.getChildAt(1));

        // BACK drops the item, giving -1, and the picked-up colour and the two rows' colours after
        // the drop are three different colours. The editor stays on top, a click also drops a
        // picked-up item, and a second BACK leaves the editor.
        screens.press(KeyEvent.KEYCODE_BACK);
        assertEquals(-1, editor.selectedPosition);
        assertEquals(3, new HashSet<>(Arrays.asList(pickedUp, colour(items.getChildAt(1)), colour(items.getChildAt(0)))).size());
        assertSame(editor, screens.top());
        screens.pickUpFirstItem().performClick();
        assertEquals(-1, editor.selectedPosition);
        screens.press(KeyEvent.KEYCODE_BACK);
        assertEquals("appearancePlayer", screens.screen().getPreferenceScreen().getKey());
    }

    private static int colour(View item) {
        return ((ColorDrawable) item.getBackground().getCurrent()).getColor();
    }

    @Test
    public void backGivesTheFocusToTheOpenedEntryAndUpDownMoveFromIt() {
        // BACK puts focus on the entry that was opened, and UP moves on from it, so shieldFix sits
        // above amlogicFix; the same holds inside the PIN-protected section.
        screens.open("amlogicFix");
        screens.press(KeyEvent.KEYCODE_BACK);
        assertEquals("amlogicFix", screens.focusedKey());
        screens.press(KeyEvent.KEYCODE_DPAD_UP);
        assertEquals("shieldFix", screens.focusedKey());
        screens.open("parentalControls");
        SettingsScreens.enter(R.id.pin, PinDialog.DEFAULT_PIN);
        screens.open("dontRequirePinAfterUnlocking");
        screens.press(KeyEvent.KEYCODE_BACK);
        assertEquals("dontRequirePinAfterUnlocking", screens.focusedKey());
        screens.press(KeyEvent.KEYCODE_BACK);
        assertEquals("parentalControls", screens.focusedKey());
    }

    @Test
    public void restartAsksFirstAndStartsTheLauncherAgainOnOk() {
        // Cancel starts nothing. With the PIN unlocked, OK has focus, and accepting starts
        // MainActivity with CLEAR_TASK and locks the PIN again.
        screens.click("restartApp");
        SettingsScreens.dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        SettingsScreens.idle();
        assertNull(shadowOf(screens.activity.getApplication()).getNextStartedActivity());

        PinDialog.unlocked = true;
        screens.open("restartApp");
        assertSame(SettingsScreens.dialog().getButton(AlertDialog.BUTTON_POSITIVE), SettingsScreens.dialog().getCurrentFocus());
        SettingsScreens.dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        SettingsScreens.idle();
        Intent restart = shadowOf(screens.activity.getApplication()).getNextStartedActivity();
        assertEquals("live.channels.tv.ui.MainActivity", restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(PinDialog.unlocked);
    }

    private void open(String section) {
        screens.click(section);
        SettingsScreens.enter(R.id.pin, PinDialog.DEFAULT_PIN);
    }

    /**
     * Enters location in the add-playlist dialog and waits until the playlist list holds the given
     * count of entries.
     */
    private void add(String location, int playlists) {
        screens.click("addPlaylist");
        SettingsScreens.enter(android.R.id.edit, location);
        TestDataKt.idleUntil(() -> screens.screen().findPreference("playlistList") != null
                && ((PreferenceGroup) screens.screen().findPreference("playlistList")).getPreferenceCount() == playlists);
    }

    @Test
    public void playlistsAreAddedFromAFileAndFromALocalUrlWithTheirChannelsAndReordered() throws Exception {
        // The same playlist file is served on a free local port, and the server is stopped in
        // finally even if adding fails. The web playlist, added second, has id 2 and 3 groups.
        byte[] body = Files.readAllBytes(new File(TestDataKt.writePlaylist(dir)).toPath());
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/web.m3u", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            open("playlists");
            add(TestDataKt.writePlaylist(dir), 1);
            add("http://127.0.0.1:" + server.getAddress().getPort() + "/web.m3u", 2);
        } finally {
            server.stop(0);
        }
        assertEquals(3, repository.groups(2).size());

        screens.click("playlistPositions");
        assertTrue(screens.top() instanceof PlaylistPositionsFragment);
        // Moving the first playlist down puts web first.
        screens.pickUpFirstItem();
        screens.press(KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals("web", repository.playlists().get(0).getName());
    }

    @Test
    public void aPlaylistsScreensStoreTheirChanges() throws Exception {
        open("playlists");
        add(TestDataKt.writePlaylist(dir), 1);
        screens.click("playlist_1");
        assertEquals("playlist", screens.title());

        screens.click("status");
        TestDataKt.idleUntil(() -> screens.screen().findPreference("status").getSummary() != null);
        // Playlist 1 from the file reports 3 groups and 4 channels. Appending one Kids entry and
        // updating gives 4 and 5, and the fourth group gets its own entry.
        assertEquals("3 groups, 4 channels", screens.screen().findPreference("status").getSummary().toString());
        Files.writeString(new File(dir, "playlist.m3u").toPath(), "#EXTINF:-1 group-title=\"Kids\",Toons\nhttp://localhost/toons.m3u8\n",
                StandardOpenOption.APPEND);
        screens.click("update");
        TestDataKt.idleUntil(() -> "4 groups, 5 channels".equals(screens.screen().findPreference("status").getSummary().toString()));
        screens.press(KeyEvent.KEYCODE_BACK);
        assertNotNull(screens.screen().findPreference("group_" + repository.groups(1).get(3).getId()));

        screens.click("tvgUrl");
        assertEquals("TV guide URL", screens.title());
        screens.click("tvgUrl");
        SettingsScreens.enter(android.R.id.edit, "/tv/guide.xml");
        // The guide URL is stored in the first EPG source.
        TestDataKt.idleUntil(() -> "/tv/guide.xml".equals(EpgRepository.INSTANCE.sources().get(0).getUrl()));
        screens.press(KeyEvent.KEYCODE_BACK);

        screens.click("catchup");
        assertEquals("Catch-up", screens.title());
        // Playlist settings are stored under a playlist_1_ prefix; catch-up index 1 stores append.
        screens.choose("catchup_type", 1);
        assertEquals("append", screens.settings().getString("playlist_1_catchup_type", null));
        screens.click("timeOffset");
        assertEquals("0 h", SettingsScreens.text(screens.focus()));
        // Two DOWN presses from 0 h store 2, which shows as 2 h when the screen is reopened.
        screens.press(KeyEvent.KEYCODE_DPAD_DOWN);
        screens.press(KeyEvent.KEYCODE_DPAD_DOWN);
        screens.press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(2, screens.settings().getInt("playlist_1_catchup_time_offset", 0));
        screens.click("timeOffset");
        assertEquals("2 h", SettingsScreens.text(screens.focus()));
        screens.press(KeyEvent.KEYCODE_BACK);
        screens.press(KeyEvent.KEYCODE_BACK);

        screens.click("logos");
        assertEquals("Logos priority", screens.title());
        assertNull(screens.settings().getString("playlist_1_logos_priority", null));
        // Logos priority is unset until index 1 stores tv_guide.
        screens.choose("logos_priority", 1);
        assertEquals("tv_guide", screens.settings().getString("playlist_1_logos_priority", null));
        screens.press(KeyEvent.KEYCODE_BACK);

        ChannelGroup news = repository.groups(1).get(0);
        screens.click("group_" + news.getId());
        assertTrue(screens.top() instanceof GroupPositionsFragment);
        // Moving the first channel of News down puts Two first.
        screens.pickUpFirstItem();
        screens.press(KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals("Two", repository.channels(news.getId()).get(0).getName());
    }

    /**
     * The guide activity is built before the playlist is added; pausing and resuming it makes the
     * new playlist's programme appear in its first cell.
     */
    @Test
    @Config(qualifiers = GuideTestDataKt.TV)
    public void aPlaylistAddedInSettingsShowsInTheGuideWhenItIsBack() {
        ActivityController<MainActivity> guide = Robolectric.buildActivity(MainActivity.class).setup();
        open("playlists");
        add(GuideTestDataKt.writeGuideData(dir, "Now on One"), 1);
        guide.pause().resume();
        TestDataKt.idleUntil(() -> "Now on One".equals(GuideTestDataKt.programme(guide.get(), 0, 0)));
    }

    @Test
    public void aTvGuideSourceIsAddedAndEdited() throws Exception {
        File guide = new File(dir, "guide.xml");
        Files.write(guide.toPath(), TestDataKt.resource("epg.xml").getBytes());
        open("tvGuide");
        screens.click("tvGuideSources");
        screens.click("addSource");
        // A source pointing at a missing file is added first and opened by its key 1. It is then
        // pointed at a written copy of epg.xml, after which loading reports Updated.
        SettingsScreens.enter(android.R.id.edit, "/missing.xml");
        TestDataKt.idleUntil(() -> EpgRepository.INSTANCE.sources().size() == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        screens.click("1");

        screens.click("url");
        SettingsScreens.enter(android.R.id.edit, guide.getPath());
        assertEquals(guide.getPath(), EpgRepository.INSTANCE.source(1).getUrl());
        screens.click("load");
        TestDataKt.idleUntil(() -> "Updated".equals(String.valueOf(screens.screen().findPreference("load").getSummary())));
    }

    private Intent started() {
        return shadowOf(screens.activity.getApplication()).getNextStartedActivity();
    }

    @Test
    public void resetWatchTimeClearsItOnResetAndNotOnCancel() {
        // Action 1 keeps the 5000 ms, and action 0 clears them to 0.
        repository.addWatchTime(1, 5000);
        assertEquals(5000, answerResetQuestion(1));
        assertEquals(0, answerResetQuestion(0));
    }

    /** Opens the question from the settings and clicks the action; returns the watch time that is left. */
    private long answerResetQuestion(int action) {
        // The click starts ResetWatchTimeActivity, which is built from that intent; then the
        // action at the given adapter position is clicked.
        screens.click("resetWatchTime");
        Intent intent = started();
        assertEquals(ResetWatchTimeActivity.class.getName(), intent.getComponent().getClassName());
        ResetWatchTimeActivity question = Robolectric.buildActivity(ResetWatchTimeActivity.class, intent).setup().get();
        SettingsScreens.idle();
        GuidedStepSupportFragment step = GuidedStepSupportFragment.getCurrentGuidedStepSupportFragment(question.getSupportFragmentManager());
        step.getGuidedActionsStylist().getActionsGridView().findViewHolderForAdapterPosition(action).itemView.performClick();
        // When the time is kept, the wait ends as soon as the activity finishes; for a reset, the
        // watch time must also reach 0.
        TestDataKt.idleUntil(() -> question.isFinishing() && (action == 1 || repository.watchTime(1) == 0));
        return repository.watchTime(1);
    }

    @Test
    public void sendLogsUploadsTheLogToTheLogServerAndShowsDone() throws Exception {
        // The log server, on a free port, writes uploads under the temporary folder. The log ends
        // up under files, named ending in log.txt, and a record under classes/Log holds
        // versionCode 1.
        try (LogServer server = LogServer.start(0, folder.getRoot())) {
            screens.click("about");
            screens.click("log_server");
            SettingsScreens.enter(android.R.id.edit, server.url());
            screens.click("sendLogs");
            TestDataKt.idleUntil(() -> "Done".equals(String.valueOf(screens.screen().findPreference("sendLogs").getSummary())));
        }
        File[] files = new File(folder.getRoot(), "files").listFiles();
        assertTrue(files[0].getName().endsWith("log.txt"));
        assertTrue(new String(Files.readAllBytes(files[0].toPath())).contains("beginning of main"));
        File log = new File(folder.getRoot(), "classes/Log").listFiles()[0];
        assertTrue(new String(Files.readAllBytes(log.toPath())).contains("\"versionCode\":1"));
    }

    @Test
    public void thePolicyPageAndTheUnlockScreenOpenFromSettings() {
        // The unlock and policy entries each start their own activity.
        screens.click("unlockPremium");
        assertEquals(UnlockPremiumActivity.class.getName(), started().getComponent().getClassName());
        screens.click("about");
        screens.click("policy");
        assertEquals(PolicyViewerActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void aBackupWrittenToAFolderIsRestoredFromThere() {
        repository.addWatchTime(1, 5000);
        screens.settings().edit().putString("font_size", "small").putBoolean("shieldFix", true).commit();
        screens.click("general");
        screens.click("backup");
        // The backup folder shown is the external files directory, and clicking its '.' entry
        // writes the backup.
        assertEquals(screens.activity.getExternalFilesDir(null).getPath(), screens.title());
        screens.click(".");
        TestDataKt.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Backup written", ShadowToast.getTextOfLatestToast());

        // Watch time and settings are changed after the backup, so the restore must replace them.
        // It brings back 5000 ms, the small font and shieldFix, then offers a restart dialog.
        repository.addWatchTime(1, 1000);
        screens.settings().edit().clear().putString("font_size", "large").commit();
        screens.click("restore");
        screens.click(GeneralSettingsFragment.BACKUP_NAME);
        assertEquals(5000, repository.watchTime(1));
        assertEquals("small", screens.settings().getString("font_size", null));
        assertTrue(screens.settings().getBoolean("shieldFix", false));
        assertTrue(screens.top().getChildFragmentManager().getFragments().get(0) instanceof RestartAppDialog);
    }
}
