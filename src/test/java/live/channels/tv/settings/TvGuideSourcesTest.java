package live.channels.tv.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import live.channels.tv.R;
import live.channels.tv.commons.ui.PinDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppDatabase;
import unnamed.EpgRepository;
import unnamed.TestDataKt;

@RunWith(RobolectricTestRunner.class)
public class TvGuideSourcesTest {
    private final SettingsScreens screens = new SettingsScreens();

    @After
    public void closeDatabase() {
        AppDatabase.release();
    }

    @Test
    public void aSourceIsAddedAndEdited() throws Exception {
        File guide = new File(screens.activity.getFilesDir(), "guide.xml");
        Files.write(guide.toPath(), TestDataKt.resource("epg.xml").getBytes());
        screens.click("tvGuide");
        SettingsScreens.enter(R.id.pin, PinDialog.DEFAULT_PIN);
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
        TestDataKt.idleUntil(() -> screens.screen().findPreference("load").getSummary() != null);
        assertEquals("Updated", screens.screen().findPreference("load").getSummary().toString());
    }
}
