package live.channels.tv.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.leanback.app.GuidedStepSupportFragment;

import java.io.File;
import java.nio.file.Files;

import live.channels.tv.settings.ui.about.PolicyViewerActivity;
import live.channels.tv.settings.ui.appearance.ResetWatchTimeActivity;
import live.channels.tv.settings.ui.appearance.RestartAppDialog;
import live.channels.tv.settings.ui.general.GeneralSettingsFragment;
import live.channels.tv.unlock.ui.UnlockPremiumActivity;

import standin.LogServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppDatabase;
import unnamed.PlaylistRepository;
import unnamed.TestDataKt;

@RunWith(RobolectricTestRunner.class)
public class AppActionsTest {
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    private final SettingsScreens screens = new SettingsScreens();

    @After
    public void closeDatabase() {
        AppDatabase.release();
    }

    private Intent started() {
        return shadowOf(screens.activity.getApplication()).getNextStartedActivity();
    }

    @Test
    public void resetWatchTimeClearsItOnResetAndNotOnCancel() {
        PlaylistRepository.INSTANCE.addWatchTime(1, 5000);
        assertEquals(5000, answerResetQuestion(1));
        assertEquals(0, answerResetQuestion(0));
    }

    /** Opens the question from the settings and clicks the action; returns the watch time that is left. */
    private long answerResetQuestion(int action) {
        screens.click("resetWatchTime");
        Intent intent = started();
        assertEquals(ResetWatchTimeActivity.class.getName(), intent.getComponent().getClassName());
        ResetWatchTimeActivity question = Robolectric.buildActivity(ResetWatchTimeActivity.class, intent).setup().get();
        SettingsScreens.idle();
        GuidedStepSupportFragment step = GuidedStepSupportFragment.getCurrentGuidedStepSupportFragment(question.getSupportFragmentManager());
        step.getGuidedActionsStylist().getActionsGridView().findViewHolderForAdapterPosition(action).itemView.performClick();
        TestDataKt.idleUntil(() -> question.isFinishing() && (action == 1 || PlaylistRepository.INSTANCE.watchTime(1) == 0));
        return PlaylistRepository.INSTANCE.watchTime(1);
    }

    @Test
    public void sendLogsUploadsTheLogToTheLogServerAndShowsDone() throws Exception {
        try (LogServer server = LogServer.start(0, folder.getRoot())) {
            screens.click("about");
            screens.click("log_server");
            SettingsScreens.enter(android.R.id.edit, server.url());
            screens.click("sendLogs");
            TestDataKt.idleUntil(() -> "Done".contentEquals(screens.screen().findPreference("sendLogs").getSummary()));
        }
        File[] files = new File(folder.getRoot(), "files").listFiles();
        assertTrue(files[0].getName().endsWith("log.txt"));
        assertTrue(new String(Files.readAllBytes(files[0].toPath())).contains("beginning of main"));
        File log = new File(folder.getRoot(), "classes/Log").listFiles()[0];
        assertTrue(new String(Files.readAllBytes(log.toPath())).contains("\"versionCode\":1"));
    }

    @Test
    public void thePolicyPageAndTheUnlockScreenOpenFromSettings() {
        screens.click("unlockPremium");
        assertEquals(UnlockPremiumActivity.class.getName(), started().getComponent().getClassName());
        screens.click("about");
        screens.click("policy");
        assertEquals(PolicyViewerActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void aBackupWrittenToAFolderIsRestoredFromThere() {
        PlaylistRepository.INSTANCE.addWatchTime(1, 5000);
        screens.settings().edit().putString("font_size", "small").putBoolean("shieldFix", true).commit();
        screens.click("general");
        screens.click("backup");
        screens.click(".");
        TestDataKt.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Backup written", ShadowToast.getTextOfLatestToast());

        PlaylistRepository.INSTANCE.addWatchTime(1, 1000);
        screens.settings().edit().clear().putString("font_size", "large").commit();
        screens.click("restore");
        screens.click(GeneralSettingsFragment.BACKUP_NAME);
        assertEquals(5000, PlaylistRepository.INSTANCE.watchTime(1));
        assertEquals("small", screens.settings().getString("font_size", null));
        assertTrue(screens.settings().getBoolean("shieldFix", false));
        assertTrue(screens.top().getChildFragmentManager().getFragments().get(0) instanceof RestartAppDialog);
    }
}
