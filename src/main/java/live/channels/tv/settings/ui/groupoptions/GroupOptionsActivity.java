/*
 * Hosts the group options screens and reports which options they changed. On first creation it
 * snapshots the current values: the group's channel sorting and external player options, the
 * playlist's groups sorting, and the ids of hidden groups. It then adds the container fragment.
 * The snapshot survives recreation through saved state. updateResult recomputes the values and
 * sets the result from the differences. Args carries the ChannelGroupData through the intent as a
 * Parcelable.
 */
package live.channels.tv.settings.ui.groupoptions;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import live.channels.tv.settings.ui.OptionsFragment;

import unnamed.BaseActivity;
import unnamed.ChannelGroup;
import unnamed.ChannelGroupData;
import unnamed.ChannelOptions;
import unnamed.PlaylistRepository;

/** Result: RESULT_OK with the changed option names under EXTRA_CHANGED, or RESULT_CANCELED. */
public final class GroupOptionsActivity extends BaseActivity {
    public static final String EXTRA_CHANGED = "live.channels.tv.settings.groupoptions.CHANGED";
    private static final String STATE_OPTIONS = "options";

    /**
     * Snapshot from the first creation, kept across recreation; every updateResult compares
     * against it.
     */
    private HashMap<String, String> optionsBefore;

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The container is added only on first creation; after recreation the fragment manager
        // restores it, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            optionsBefore = options();
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new GroupOptionsContainerFragment(), null).commit();
        } else {
            // Restored rather than recomputed, because the options may already have changed before
            // recreation.
            optionsBefore = (HashMap<String, String>) savedInstanceState.getSerializable(STATE_OPTIONS);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(STATE_OPTIONS, optionsBefore);
    }

    /**
     * Read from the intent extra under OptionsFragment.EXTRA_ARGS; null when the extra is absent.
     */
    public Args getArgs() {
        return getIntent().getParcelableExtra(OptionsFragment.EXTRA_ARGS);
    }

    /**
     * Maps option names to current values; unset options may map to null.
     */
    private HashMap<String, String> options() {
        ChannelGroupData group = getArgs().group;
        PlaylistRepository repository = PlaylistRepository.INSTANCE;
        HashMap<String, String> options = new HashMap<>();
        options.put(ChannelOptions.CHANNELS_SORTING, repository.groupOption(group.groupId, ChannelOptions.CHANNELS_SORTING));
        options.put(ChannelOptions.USE_EXTERNAL_PLAYER, repository.groupOption(group.groupId, ChannelOptions.USE_EXTERNAL_PLAYER));
        options.put(ChannelOptions.GROUPS_SORTING, repository.playlistOption(group.playlistId, ChannelOptions.GROUPS_SORTING));
        // Hidden groups become their ids, each followed by a space: with groups 3 and 7 hidden the
        // value is "3 7 ", in the order repository.groups returns them.
        StringBuilder hidden = new StringBuilder();
        for (ChannelGroup each : repository.groups(group.playlistId)) {
            if (ChannelOptions.isGroupHidden(each.getId())) {
                hidden.append(each.getId()).append(' ');
            }
        }
        options.put(ChannelOptions.HIDDEN, hidden.toString());
        return options;
    }

    /** Called when the first screen shows again: every option screen returns to it before the activity is left. */
    public void updateResult() {
        HashMap<String, String> options = options();
        ArrayList<String> changed = new ArrayList<>();
        // Objects.equals treats two nulls as equal, so an option unset before and after does not
        // count as changed.
        for (String name : options.keySet()) {
            if (!Objects.equals(optionsBefore.get(name), options.get(name))) {
                changed.add(name);
            }
        }
        // The intent is attached in both cases; with only channel sorting changed the result is
        // RESULT_OK and the list holds just that name.
        setResult(changed.isEmpty() ? RESULT_CANCELED : RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_CHANGED, changed));
    }

    public static final class Args implements Parcelable {
        public static final Creator<Args> CREATOR = new Creator<Args>() {
            @Override
            public Args createFromParcel(Parcel parcel) {
                // Reads the single field written by writeToParcel, using ChannelGroupData's class
                // loader.
                return new Args(parcel.readParcelable(ChannelGroupData.class.getClassLoader()));
            }

            @Override
            public Args[] newArray(int size) {
                return new Args[size];
            }
        };

        public final ChannelGroupData group;

        public Args(ChannelGroupData group) {
            this.group = group;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeParcelable(group, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
