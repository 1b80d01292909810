/*
 * Edits a channel's TV guide time offset, in minutes, with a two-column picker: one column from
 * the hours option set, one from the quarter-hours set. The stored offset, looked up by the
 * channel id from the hosting ChannelOptionsActivity, is split across the two columns. The OK
 * button's click goes to TvGuideTimeOffsetClickListener, and a click on the picker is routed to
 * that same button. onTimeOffsetSelected adds the two columns back together, stores the sum for
 * the channel and leaves the screen.
 */
package live.channels.tv.settings.ui.channeloptions;

import android.content.Context;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.leanback.widget.picker.Picker;

import java.util.Arrays;

import live.channels.tv.R;

import unnamed.ChannelOptions;
import unnamed.PlaylistRepository;
import unnamed.TimeOffsetOptions;
import unnamed.TvGuideTimeOffsetClickListener;

/** Hours and quarter hours add up: -1 h and 30 min make -30 min. */
public final class TvGuideTimeOffsetFragment extends Fragment {
    /**
     * Option set for the first picker column; its minutes feed the sum in onTimeOffsetSelected.
     */
    private final TimeOffsetOptions hours = new TimeOffsetOptions(-12, 12, 60, "%+d h");
    /**
     * Option set for the second picker column, added to the hours column when storing.
     */
    private final TimeOffsetOptions quarters = new TimeOffsetOptions(0, 3, 15, "%2$d min");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        int offset = ChannelOptions.tvGuideTimeOffset(channelId());
        Picker picker = new Picker(new ContextThemeWrapper(context, R.style.OptionsPicker), null, 0);
        picker.setSeparator(" ");
        picker.setColumns(Arrays.asList(hours.column(), quarters.column()));
        // floorDiv rounds toward negative infinity, so negative offsets split with a non-negative
        // remainder: -30 gives floorDiv -1, so -60 here, and floorMod 30 on the next line; 90
        // gives 60 and 30.
        picker.setColumnValue(0, hours.value(Math.floorDiv(offset, 60) * 60), false);
        picker.setColumnValue(1, quarters.value(Math.floorMod(offset, 60)), false);
        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        // The listener gets the picker, this fragment and both option sets, so it can read the
        // columns back.
        ok.setOnClickListener(new TvGuideTimeOffsetClickListener(picker, this, hours, quarters));
        picker.setActivated(true); // its columns take the focus; OK on it stores
        // A click on the picker reuses the OK button's listener, so both routes store the same
        // way.
        picker.setOnClickListener(view -> ok.performClick());
        TextView title = new TextView(context);
        title.setText(R.string.options_tv_guide_time_offset);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(title);
        root.addView(picker);
        root.addView(ok);
        return root;
    }

    /**
     * Requires the hosting activity to be a ChannelOptionsActivity; any other host makes the cast
     * throw ClassCastException.
     */
    private long channelId() {
        return ((ChannelOptionsActivity) requireActivity()).getArgs().channelId;
    }

    public static void onTimeOffsetSelected(TvGuideTimeOffsetFragment fragment, Picker picker) {
        // The offset is the sum of the minutes each option set derives from its column, the
        // inverse of the split done in onCreateView.
        int offset = fragment.hours.minutes(picker.getColumnAt(0)) + fragment.quarters.minutes(picker.getColumnAt(1));
        // An offset of 0 is passed as null instead of "0"; any other value is stored as its
        // decimal string.
        PlaylistRepository.INSTANCE.setChannelOption(fragment.channelId(), ChannelOptions.TV_GUIDE_TIME_OFFSET,
                offset == 0 ? null : String.valueOf(offset));
        // Storing happens before popping, so the previous screen sees the new value once it shows
        // again.
        fragment.getParentFragmentManager().popBackStack();
    }
}
