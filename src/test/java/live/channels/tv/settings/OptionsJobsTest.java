/*
 * Tests the per-channel and per-group option screens, opened as activities with Parcelable args,
 * and how stored options fall back from channel to group to app setting. Before each test a
 * playlist is added, and the first two groups and the first group's first two channels are kept.
 * SettingsScreens wraps each built activity for clicks, list choices and key presses.
 */
package live.channels.tv.settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.ChannelOptions.*;

import android.app.Activity;
import android.content.Intent;
import android.os.*;
import android.view.KeyEvent;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.leanback.widget.picker.Picker;
import androidx.leanback.widget.picker.PickerColumn;
import androidx.preference.*;

import java.util.*;

import live.channels.tv.R;
import live.channels.tv.settings.ui.OptionsFragment;
import live.channels.tv.settings.ui.channeloptions.ChannelOptionsActivity;
import live.channels.tv.settings.ui.channeloptions.ChannelOptionsFragment;
import live.channels.tv.settings.ui.groupoptions.GroupOptionsActivity;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.*;

@RunWith(RobolectricTestRunner.class)
public class OptionsJobsTest {
    private final PlaylistRepository repository = PlaylistRepository.INSTANCE;
    private long playlistId;
    private ChannelGroup news;
    private ChannelGroup movies;
    private Channel one;
    private Channel two;

    @Before
    public void addPlaylist() throws Exception {
        playlistId = repository.addPlaylist("Mine", TestDataKt.writePlaylist(AppContextHolder.getContext().getFilesDir()));
        List<ChannelGroup> groups = repository.groups(playlistId);
        news = groups.get(0);
        movies = groups.get(1);
        one = repository.channels(news.getId()).get(0);
        two = repository.channels(news.getId()).get(1);
    }

    @After
    public void closeDatabase() {
        AppDatabase.release();
    }

    /**
     * Args travel under OptionsFragment.EXTRA_ARGS; setup runs the activity through its start so
     * its fragments exist before use.
     */
    private static SettingsScreens open(Class<? extends FragmentActivity> activity, Parcelable args) {
        Intent intent = new Intent(AppContextHolder.getContext(), activity).putExtra(OptionsFragment.EXTRA_ARGS, args);
        return new SettingsScreens(Robolectric.buildActivity(activity, intent).setup().get());
    }

    private SettingsScreens openChannelOptions() {
        return open(ChannelOptionsActivity.class, new ChannelOptionsActivity.Args(one.id, new ChannelGroupData(playlistId, news.getId())));
    }

    private SettingsScreens openGroupOptions() {
        return open(GroupOptionsActivity.class, new GroupOptionsActivity.Args(new ChannelGroupData(playlistId, news.getId())));
    }

    /** Opens the option's screen, checks the value it shows, picks the entry at index and goes back. */
    private static void choose(SettingsScreens screens, String screen, String key, String shown, int index) {
        screens.click(screen);
        assertEquals(shown, ((ListPreference) screens.screen().findPreference(key)).getValue());
        screens.choose(key, index);
        screens.press(KeyEvent.KEYCODE_BACK);
    }

    /**
     * Opens the time offset screen, whose second child view is the Picker.
     */
    private static Picker timeOffsetPicker(SettingsScreens screens) {
        screens.click("tvGuideTimeOffset");
        return (Picker) ((ViewGroup) screens.top().requireView()).getChildAt(1);
    }

    @Test
    public void channelOptionsShowAndStoreTheChannelsOwnValuesAndAnUnknownScreenKeyIsAnError() {
        // A channel option set beforehand shows in its list, here audio as software. Index 2
        // stores software and index 1 stores hardware, so video becomes software and audio
        // hardware, while Two, untouched, reads hardware.
        repository.setChannelOption(one.id, AUDIO_DECODER_PRIORITY, "software");
        SettingsScreens screens = openChannelOptions();
        assertEquals("One HD", screens.screen().findPreference("heading").getTitle());
        assertEquals("Unhandled preference, key: unknownScreen", screens.unknownKeyError());
        choose(screens, "videoDecoderPriority", VIDEO_DECODER_PRIORITY, "", 2);
        choose(screens, "audioDecoderPriority", AUDIO_DECODER_PRIORITY, "software", 1);
        choose(screens, "useExternalPlayer", USE_EXTERNAL_PLAYER, "", 1);

        timeOffsetPicker(screens);
        // DOWN then OK raises the hours column from 0 to +1 h and returns to the options; the
        // offset reads back as 60.
        screens.press(KeyEvent.KEYCODE_DPAD_DOWN);
        screens.press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(ChannelOptionsFragment.class, screens.top().getClass());
        PickerColumn hours = timeOffsetPicker(screens).getColumnAt(0);
        assertEquals("+1 h", hours.getLabelFor(hours.getCurrentValue()));

        assertEquals("software", videoDecoderPriority(one.id));
        assertEquals("hardware", audioDecoderPriority(one.id));
        assertTrue(useExternalPlayer(one.id));
        assertEquals(60, tvGuideTimeOffset(one.id));
        assertEquals("hardware", videoDecoderPriority(two.id));
    }

    @Test
    public void groupOptionsStoreTheGroupsValuesAndTellTheOpenerWhatChanged() {
        // For News, channel sorting index 2 stores name for News only, with Movies keeping
        // playlist, and group sorting index 2 stores name for the playlist. The external player
        // applies to Two, which is also in News.
        SettingsScreens screens = openGroupOptions();
        assertEquals("News", screens.screen().findPreference("heading").getTitle());
        choose(screens, "channelsSorting", CHANNELS_SORTING, "", 2);
        // The sorting list offers 3 entries.
        assertEquals(3, SettingsScreens.dialog().getListView().getCount());
        choose(screens, "groupsSorting", GROUPS_SORTING, "", 2);
        choose(screens, "useExternalPlayer", USE_EXTERNAL_PLAYER, "", 1);
        screens.click("manageGroups");
        // Under manage groups Movies is switched on, and clicking it hides the group.
        assertTrue(((SwitchPreference) screens.screen().findPreference("group" + movies.getId())).isChecked());
        screens.click("group" + movies.getId());
        screens.press(KeyEvent.KEYCODE_BACK);
        screens.press(KeyEvent.KEYCODE_BACK);

        assertEquals("name", channelsSorting(news.getId()));
        assertEquals("playlist", channelsSorting(movies.getId()));
        assertEquals("name", groupsSorting(playlistId));
        assertTrue(isGroupHidden(movies.getId()));
        assertTrue(useExternalPlayer(two.id));
        // The activity finishes with RESULT_OK and reports exactly the four changed keys.
        assertTrue(screens.activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screens.activity).getResultCode());
        assertEquals(new HashSet<>(Arrays.asList(CHANNELS_SORTING, GROUPS_SORTING,
                        USE_EXTERNAL_PLAYER, HIDDEN)),
                new HashSet<>(shadowOf(screens.activity).getResultIntent().getStringArrayListExtra(GroupOptionsActivity.EXTRA_CHANGED)));
    }

    @Test
    public void argsSurviveAParcel() {
        ChannelGroupData group = new ChannelGroupData(playlistId, news.getId());
        // Both args share one parcel, so after rewinding to 0 they must be read back in the order
        // written.
        Parcel parcel = Parcel.obtain();
        new ChannelOptionsActivity.Args(one.id, group).writeToParcel(parcel, 0);
        new GroupOptionsActivity.Args(group).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertEquals(new ChannelOptionsActivity.Args(one.id, group), ChannelOptionsActivity.Args.CREATOR.createFromParcel(parcel));
        assertEquals(group, GroupOptionsActivity.Args.CREATOR.createFromParcel(parcel).group);
    }

    @Test
    public void theChannelsChoiceComesBeforeItsGroupsAndTheGroupsBeforeTheAppSetting() {
        String name = USE_EXTERNAL_PLAYER;
        // The app setting true applies until the group sets false. A channel true overrides the
        // group, and an empty channel value falls back to the group's false.
        PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getContext()).edit().putBoolean(name, true).apply();
        assertTrue(useExternalPlayer(one.id));
        repository.setGroupOption(news.getId(), name, "false");
        assertFalse(useExternalPlayer(one.id));
        repository.setChannelOption(one.id, name, "true");
        assertTrue(useExternalPlayer(one.id));
        repository.setChannelOption(one.id, name, "");
        assertFalse(useExternalPlayer(one.id));
    }

    @Test
    public void groupOptionsLeftAsTheyWereReportNoChange() {
        SettingsScreens screens = openGroupOptions();
        // Choosing index 0 while the shown value is empty, then going back, finishes with
        // RESULT_CANCELED.
        choose(screens, "channelsSorting", CHANNELS_SORTING, "", 0);
        screens.press(KeyEvent.KEYCODE_BACK);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screens.activity).getResultCode());
    }
}
