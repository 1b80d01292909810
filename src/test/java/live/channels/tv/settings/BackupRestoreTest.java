package live.channels.tv.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import live.channels.tv.settings.ui.appearance.RestartAppDialog;
import live.channels.tv.settings.ui.general.GeneralSettingsFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppDatabase;
import unnamed.PlaylistRepository;
import unnamed.TestDataKt;

@RunWith(RobolectricTestRunner.class)
public class BackupRestoreTest {
    private final SettingsScreens screens = new SettingsScreens();

    @After
    public void closeDatabase() {
        AppDatabase.release();
    }

    @Test
    public void aBackupWrittenToAFolderIsRestoredFromThere() {
        PlaylistRepository.INSTANCE.addWatchTime(1, 5000);
        screens.settings().edit().putString("font_size", "small").commit();
        screens.click("general");
        screens.click("backup");
        screens.click(".");
        TestDataKt.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Backup written", ShadowToast.getTextOfLatestToast());
        File backup = new File(screens.activity.getExternalFilesDir(null), GeneralSettingsFragment.BACKUP_NAME);
        assertTrue(backup.isFile());

        PlaylistRepository.INSTANCE.addWatchTime(1, 1000);
        screens.settings().edit().putString("font_size", "large").commit();
        screens.click("restore");
        screens.click(GeneralSettingsFragment.BACKUP_NAME);
        assertEquals(5000, PlaylistRepository.INSTANCE.watchTime(1));
        assertEquals("small", screens.settings().getString("font_size", null));
        assertTrue(screens.top().getChildFragmentManager().getFragments().get(0) instanceof RestartAppDialog);
    }
}
