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

import logserver.LogServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.PlaylistRepository;
import unnamed.TestDataKt;

@RunWith(RobolectricTestRunner.class)
public class AppActionsTest {
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    private final SettingsScreens screens = new SettingsScreens();

    @Test
    public void resetWatchTimeClearsItOnResetAndNotOnCancel() {
        PlaylistRepository.INSTANCE.addWatchTime(1, 5000);

        assertEquals(5000, answerResetQuestion(1));
        assertEquals(0, answerResetQuestion(0));
    }

    /** Opens the question from the settings and clicks the action; returns the watch time that is left. */
    private long answerResetQuestion(int action) {
        screens.click("resetWatchTime");
        Intent started = shadowOf(screens.activity.getApplication()).getNextStartedActivity();
        assertEquals(ResetWatchTimeActivity.class.getName(), started.getComponent().getClassName());
        ResetWatchTimeActivity question = Robolectric.buildActivity(ResetWatchTimeActivity.class, started).setup().get();
        SettingsScreens.idle();
        GuidedStepSupportFragment step = GuidedStepSupportFragment.getCurrentGuidedStepSupportFragment(question.getSupportFragmentManager());
        step.getGuidedActionsStylist().getActionsGridView().findViewHolderForAdapterPosition(action).itemView.performClick();
        TestDataKt.idleUntil(() -> question.isFinishing() && (action == 1 || PlaylistRepository.INSTANCE.watchTime(1) == 0));
        assertTrue(question.isFinishing());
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
            assertEquals("Done", screens.screen().findPreference("sendLogs").getSummary().toString());
        }
        File[] files = new File(folder.getRoot(), "files").listFiles();
        assertTrue(files[0].getName().endsWith("log.txt"));
        assertTrue(new String(Files.readAllBytes(files[0].toPath())).contains("beginning of main"));
        File log = new File(folder.getRoot(), "classes/Log").listFiles()[0];
        assertTrue(new String(Files.readAllBytes(log.toPath())).contains("\"versionCode\":1"));
    }

    @Test
    public void thePolicyPageOpensFromAbout() {
        screens.click("about");
        screens.click("policy");
        Intent started = shadowOf(screens.activity.getApplication()).getNextStartedActivity();
        assertEquals(PolicyViewerActivity.class.getName(), started.getComponent().getClassName());
    }
}
