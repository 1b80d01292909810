package live.channels.tv.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import androidx.leanback.widget.picker.Picker;
import androidx.preference.PreferenceGroup;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;

import live.channels.tv.R;
import live.channels.tv.commons.ui.PinDialog;
import live.channels.tv.settings.ui.commons.GroupPositionsFragment;
import live.channels.tv.settings.ui.playlists.PlaylistPositionsFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppDatabase;
import unnamed.ChannelGroup;
import unnamed.EpgRepository;
import unnamed.PlaylistRepository;
import unnamed.TestDataKt;

@RunWith(RobolectricTestRunner.class)
public class PlaylistsTest {
    private final SettingsScreens screens = new SettingsScreens();
    private final File dir = screens.activity.getFilesDir();

    @After
    public void closeDatabase() {
        AppDatabase.release();
    }

    private void open(String section) {
        screens.click(section);
        SettingsScreens.enter(R.id.pin, PinDialog.DEFAULT_PIN);
    }

    private void add(String location, int playlists) {
        screens.click("addPlaylist");
        SettingsScreens.enter(android.R.id.edit, location);
        TestDataKt.idleUntil(() -> screens.screen().findPreference("playlistList") != null
                && ((PreferenceGroup) screens.screen().findPreference("playlistList")).getPreferenceCount() == playlists);
    }

    @Test
    public void playlistsAreAddedFromAFileAndFromALocalUrlWithTheirChannelsAndReordered() throws Exception {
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
        assertEquals(3, PlaylistRepository.INSTANCE.groups(2).size());

        screens.click("playlistPositions");
        PlaylistPositionsFragment editor = (PlaylistPositionsFragment) screens.top();
        screens.pickUpFirstItem();
        screens.press(KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals("web", PlaylistRepository.INSTANCE.playlists().get(0).getName());
        screens.press(KeyEvent.KEYCODE_BACK);
        assertEquals(-1, editor.selectedPosition);
    }

    @Test
    public void aPlaylistsScreensStoreTheirChanges() {
        open("playlists");
        add(TestDataKt.writePlaylist(dir), 1);
        screens.click("playlist_1");

        screens.click("status");
        TestDataKt.idleUntil(() -> screens.screen().findPreference("status").getSummary() != null);
        assertEquals("3 groups, 4 channels", screens.screen().findPreference("status").getSummary().toString());
        screens.press(KeyEvent.KEYCODE_BACK);

        screens.click("tvgUrl");
        screens.click("tvgUrl");
        SettingsScreens.enter(android.R.id.edit, "/tv/guide.xml");
        TestDataKt.idleUntil(() -> "/tv/guide.xml".equals(EpgRepository.INSTANCE.sources().get(0).getUrl()));
        screens.press(KeyEvent.KEYCODE_BACK);

        screens.click("catchup");
        screens.choose("catchup_type", 1);
        assertEquals("append", screens.settings().getString("playlist_1_catchup_type", null));
        screens.click("timeOffset");
        ViewGroup picker = (ViewGroup) screens.top().requireView();
        ((Picker) picker.getChildAt(0)).setColumnValue(0, 3, false);
        picker.getChildAt(1).performClick();
        SettingsScreens.idle();
        assertEquals(3, screens.settings().getInt("playlist_1_catchup_time_offset", 0));
        screens.press(KeyEvent.KEYCODE_BACK);

        screens.click("logos");
        screens.choose("logos_priority", 1);
        assertEquals("tv_guide", screens.settings().getString("playlist_1_logos_priority", null));
        screens.press(KeyEvent.KEYCODE_BACK);

        ChannelGroup news = PlaylistRepository.INSTANCE.groups(1).get(0);
        screens.click("group_" + news.getId());
        assertTrue(screens.top() instanceof GroupPositionsFragment);
        screens.pickUpFirstItem();
        screens.press(KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals("Two", PlaylistRepository.INSTANCE.channels(news.getId()).get(0).getName());
    }

    @Test
    public void aTvGuideSourceIsAddedAndEdited() throws Exception {
        File guide = new File(dir, "guide.xml");
        Files.write(guide.toPath(), TestDataKt.resource("epg.xml").getBytes());
        open("tvGuide");
        screens.click("tvGuideSources");
        screens.click("addSource");
        SettingsScreens.enter(android.R.id.edit, "/missing.xml");
        TestDataKt.idleUntil(() -> EpgRepository.INSTANCE.sources().size() == 1);
        // The list shows the new source 100 ms after it is stored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        screens.click("1");

        screens.click("url");
        SettingsScreens.enter(android.R.id.edit, guide.getPath());
        assertEquals(guide.getPath(), EpgRepository.INSTANCE.source(1).getUrl());
        screens.click("load");
        TestDataKt.idleUntil(() -> "Updated".contentEquals(screens.screen().findPreference("load").getSummary()));
    }
}
