/*
 * Shows a one-column Leanback picker of hours with an OK button beneath it, for the catch-up time
 * offset of one playlist. The column's range comes from two OffsetValue bounds, and its starting
 * row from the value stored under OFFSET_KEY, or 0 when nothing is stored. Clicking the picker
 * forwards to the OK button, whose listener receives the picker, this fragment and the three
 * offsets. applyPicker writes the column's current value back to the playlist's preferences and
 * pops the back stack.
 */
package live.channels.tv.settings.ui.playlists;

import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.leanback.widget.picker.Picker;
import androidx.leanback.widget.picker.PickerColumn;

import java.util.Collections;

import live.channels.tv.R;

import unnamed.CatchupTimeOffsetPickerClickListener;
import unnamed.OffsetValue;
import unnamed.PlaylistPreferences;

public final class CatchupTimeOffsetFragment extends Fragment {
    public static final String OFFSET_KEY = "catchup_time_offset";

    /**
     * Builds a fresh PlaylistPreferences on each call, keyed by the playlist id from this
     * fragment's arguments, so the playlistId argument must be set.
     */
    private PlaylistPreferences settings() {
        return new PlaylistPreferences(PlaylistSettingsFragment.playlistIdOf(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        OffsetValue start = new OffsetValue(-12);
        OffsetValue end = new OffsetValue(12);
        OffsetValue offset = new OffsetValue(settings().getInt(OFFSET_KEY, 0));
        PickerColumn hours = new PickerColumn();
        hours.setMinValue(start.hours);
        hours.setMaxValue(end.hours);
        hours.setCurrentValue(start.hours); // the column's first row, so that setColumnValue moves it
        hours.setLabelFormat("%d h");
        Picker picker = new Picker(new ContextThemeWrapper(inflater.getContext(), R.style.OptionsPicker), null, 0);
        picker.setSeparator("");
        picker.setColumns(Collections.singletonList(hours));
        // The third argument turns the scroll animation off, so the column opens already on the
        // stored offset.
        picker.setColumnValue(0, offset.hours, false);
        picker.setActivated(true); // its rows take the focus; OK on it stores
        Button ok = new Button(inflater.getContext());
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new CatchupTimeOffsetPickerClickListener(picker, this, start, end, offset));
        picker.setOnClickListener(view -> ok.performClick());
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(picker);
        root.addView(ok);
        return root;
    }

    public static void applyPicker(CatchupTimeOffsetFragment fragment, Picker picker) {
        fragment.settings().putInt(OFFSET_KEY, picker.getColumnAt(0).getCurrentValue());
        fragment.getParentFragmentManager().popBackStack();
    }
}
