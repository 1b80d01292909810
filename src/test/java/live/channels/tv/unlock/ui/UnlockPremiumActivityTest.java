/*
 * Drives UnlockPremiumActivity under Robolectric. One test points the unlock client at a local
 * server that refuses requests, then checks that the refusal shows on both actions and premium
 * stays locked. The other walks the back key through the subscription and activation steps. Both
 * tests read the current step from the fragment in android.R.id.content. After each click they run
 * main-looper tasks, so the fragment transaction has finished before anything is checked.
 */
package live.channels.tv.unlock.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.TestDataKt.*;

import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.leanback.app.GuidedStepSupportFragment;
import androidx.preference.PreferenceManager;

import ar.tvplayer.core.util.CommonUtilsKt;

import live.channels.tv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import standin.UnlockServer;

import unnamed.UnlockManager;

@RunWith(RobolectricTestRunner.class)
public class UnlockPremiumActivityTest {
    private static final String REFUSED = "The server refused: 403 Forbidden";

    @Test
    public void requestsForTheEmptyCodesAreRefusedAndShownWhilePremiumStaysLocked() throws Exception {
        // The server is stopped in the finally block, so a failing assertion does not leave it
        // running for later tests.
        UnlockServer server = new UnlockServer(0);
        try {
            // The address must be stored before the activity is built; commit() writes
            // synchronously, so the first requests already read it.
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                    .putString(UnlockManager.SERVER_ADDRESS_KEY, server.address()).commit();
            UnlockPremiumActivity activity = Robolectric.buildActivity(UnlockPremiumActivity.class).setup().get();
            UnlockPremiumFragment step = (UnlockPremiumFragment) content(activity);
            // The replies arrive off the main thread, so this polls until both action descriptions
            // carry the refusal, failing after 10 s.
            idleUntil(() -> REFUSED.equals(description(step, 0)) && REFUSED.equals(description(step, 1)));

            step.getActionItemView(0).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The step is looked up again instead of reusing step, so the check holds even if the
            // click replaced the fragment.
            assertEquals(REFUSED, description((GuidedStepSupportFragment) content(activity), 0));
            // The concatenation is empty only when both codes are empty strings; a null code would
            // appear as "null".
            assertEquals("", UnlockManager.activationCode + UnlockManager.subscriptionCode);
            assertTrue(CommonUtilsKt.isUnlockRequired());
        } finally {
            server.stop();
        }
    }

    @Test
    public void backIsRoutedBySubscriptionFlagAndActivationStepAndLeavesFromTheFirstStep() {
        UnlockPremiumActivity activity = Robolectric.buildActivity(UnlockPremiumActivity.class).setup().get();
        GuidedStepSupportFragment first = (GuidedStepSupportFragment) content(activity);

        first.getActionItemView(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SubscriptionFragment subscription = (SubscriptionFragment) content(activity);
        // With consumesBack set, the subscription step keeps the back press and stays on screen;
        // once it is cleared, back returns to the first step.
        subscription.consumesBack = true;
        press(activity, KeyEvent.KEYCODE_BACK);
        assertTrue(content(activity) instanceof SubscriptionFragment);
        subscription.consumesBack = false;
        press(activity, KeyEvent.KEYCODE_BACK);
        assertTrue(content(activity) instanceof UnlockPremiumFragment);

        ((GuidedStepSupportFragment) content(activity)).getActionItemView(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(content(activity) instanceof ActivationFragment);
        press(activity, KeyEvent.KEYCODE_BACK);
        assertTrue(content(activity) instanceof UnlockPremiumFragment);
        // Leaving the activation step by back must not finish the activity; only a back press on
        // the first step does.
        assertFalse(activity.isFinishing());

        press(activity, KeyEvent.KEYCODE_BACK);
        assertTrue(activity.isFinishing());
    }

    private static Fragment content(UnlockPremiumActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /**
     * Reads the description line of the action item at position in the step's guided actions list.
     */
    private static String description(GuidedStepSupportFragment step, int position) {
        return ((TextView) step.getActionItemView(position).findViewById(R.id.guidedactions_item_description)).getText().toString();
    }
}
