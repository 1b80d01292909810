package live.channels.tv.settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.leanback.widget.VerticalGridView;
import androidx.leanback.widget.picker.Picker;
import androidx.leanback.widget.picker.PickerColumn;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreference;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import live.channels.tv.R;
import live.channels.tv.settings.ui.OptionsFragment;
import live.channels.tv.settings.ui.channeloptions.ChannelOptionsActivity;
import live.channels.tv.settings.ui.channeloptions.ChannelOptionsFragment;
import live.channels.tv.settings.ui.groupoptions.GroupOptionsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppContextHolder;
import unnamed.AppDatabase;
import unnamed.Channel;
import unnamed.ChannelGroup;
import unnamed.ChannelGroupData;
import unnamed.ChannelOptions;
import unnamed.PlaylistRepository;
import unnamed.TestDataKt;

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

    private static Picker timeOffsetPicker(SettingsScreens screens) {
        screens.click("tvGuideTimeOffset");
        return (Picker) ((ViewGroup) screens.top().requireView()).getChildAt(1);
    }

    @Test
    public void channelOptionsShowAndStoreTheChannelsOwnValues() {
        repository.setChannelOption(one.id, ChannelOptions.AUDIO_DECODER_PRIORITY, "software");
        SettingsScreens screens = openChannelOptions();
        assertEquals("One HD", screens.screen().findPreference("heading").getTitle());
        choose(screens, "videoDecoderPriority", ChannelOptions.VIDEO_DECODER_PRIORITY, "", 2);
        choose(screens, "audioDecoderPriority", ChannelOptions.AUDIO_DECODER_PRIORITY, "software", 1);
        choose(screens, "useExternalPlayer", ChannelOptions.USE_EXTERNAL_PLAYER, "", 1);

        VerticalGridView hourSteps = timeOffsetPicker(screens).findViewById(R.id.column);
        hourSteps.setSelectedPosition(hourSteps.getSelectedPosition() + 1);
        SettingsScreens.idle();
        ((ViewGroup) screens.top().requireView()).getChildAt(2).performClick();
        SettingsScreens.idle();
        assertEquals(ChannelOptionsFragment.class, screens.top().getClass());
        PickerColumn hours = timeOffsetPicker(screens).getColumnAt(0);
        assertEquals("+1 h", hours.getLabelFor(hours.getCurrentValue()));

        assertEquals("software", ChannelOptions.videoDecoderPriority(one.id));
        assertEquals("hardware", ChannelOptions.audioDecoderPriority(one.id));
        assertTrue(ChannelOptions.useExternalPlayer(one.id));
        assertEquals(60, ChannelOptions.tvGuideTimeOffset(one.id));
        assertEquals("hardware", ChannelOptions.videoDecoderPriority(two.id));
    }

    @Test
    public void groupOptionsStoreTheGroupsValuesAndTellTheOpenerWhatChanged() {
        SettingsScreens screens = openGroupOptions();
        assertEquals("News", screens.screen().findPreference("heading").getTitle());
        choose(screens, "channelsSorting", ChannelOptions.CHANNELS_SORTING, "", 2);
        choose(screens, "groupsSorting", ChannelOptions.GROUPS_SORTING, "", 3);
        choose(screens, "useExternalPlayer", ChannelOptions.USE_EXTERNAL_PLAYER, "", 1);
        screens.click("manageGroups");
        assertTrue(((SwitchPreference) screens.screen().findPreference("group" + movies.getId())).isChecked());
        screens.click("group" + movies.getId());
        screens.press(KeyEvent.KEYCODE_BACK);
        screens.press(KeyEvent.KEYCODE_BACK);

        assertEquals("name", ChannelOptions.channelsSorting(news.getId()));
        assertEquals("playlist", ChannelOptions.channelsSorting(movies.getId()));
        assertEquals("number", ChannelOptions.groupsSorting(playlistId));
        assertTrue(ChannelOptions.isGroupHidden(movies.getId()));
        assertTrue(ChannelOptions.useExternalPlayer(two.id));
        assertTrue(screens.activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screens.activity).getResultCode());
        assertEquals(new HashSet<>(Arrays.asList(ChannelOptions.CHANNELS_SORTING, ChannelOptions.GROUPS_SORTING,
                        ChannelOptions.USE_EXTERNAL_PLAYER, ChannelOptions.HIDDEN)),
                new HashSet<>(shadowOf(screens.activity).getResultIntent().getStringArrayListExtra(GroupOptionsActivity.EXTRA_CHANGED)));
    }

    @Test
    public void argsSurviveAParcel() {
        ChannelGroupData group = new ChannelGroupData(playlistId, news.getId());
        ChannelOptionsActivity.Args channel = new ChannelOptionsActivity.Args(one.id, group);
        assertEquals(channel, throughParcel(channel, ChannelOptionsActivity.Args.CREATOR));
        assertEquals(group, ((GroupOptionsActivity.Args) throughParcel(new GroupOptionsActivity.Args(group),
                GroupOptionsActivity.Args.CREATOR)).group);
    }

    private static Object throughParcel(Parcelable value, Parcelable.Creator<?> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }

    @Test
    public void aScreenKeyThatChannelOptionsDoNotRouteIsAnError() {
        assertEquals("Unhandled preference, key: unknownScreen", openChannelOptions().unknownKeyError());
    }

    @Test
    public void theChannelsChoiceComesBeforeItsGroupsAndTheGroupsBeforeTheAppSetting() {
        String name = ChannelOptions.USE_EXTERNAL_PLAYER;
        PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getContext()).edit().putBoolean(name, true).apply();
        assertTrue(ChannelOptions.useExternalPlayer(one.id));
        repository.setGroupOption(news.getId(), name, "false");
        assertFalse(ChannelOptions.useExternalPlayer(one.id));
        repository.setChannelOption(one.id, name, "true");
        assertTrue(ChannelOptions.useExternalPlayer(one.id));
        repository.setChannelOption(one.id, name, "");
        assertFalse(ChannelOptions.useExternalPlayer(one.id));
    }

    @Test
    public void groupOptionsLeftAsTheyWereReportNoChange() {
        SettingsScreens screens = openGroupOptions();
        choose(screens, "channelsSorting", ChannelOptions.CHANNELS_SORTING, "", 0);
        screens.press(KeyEvent.KEYCODE_BACK);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screens.activity).getResultCode());
    }
}
