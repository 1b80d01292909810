/*
 * Click listener that passes its fragment and picker to
 * TvGuideTimeOffsetFragment.onTimeOffsetSelected on every click.
 */
package unnamed;

import android.view.View;

import androidx.leanback.widget.picker.Picker;

import live.channels.tv.settings.ui.channeloptions.TvGuideTimeOffsetFragment;

public final class TvGuideTimeOffsetClickListener implements View.OnClickListener {
    public final Picker picker;
    public final TvGuideTimeOffsetFragment fragment;
    
    public TvGuideTimeOffsetClickListener(Picker picker, TvGuideTimeOffsetFragment tvGuideTimeOffsetFragment, TimeOffsetOptions timeOffsetOptions, TimeOffsetOptions timeOffsetOptions2) {
	this.picker = picker;
	this.fragment = tvGuideTimeOffsetFragment;
    }
    
    @Override
    public final void onClick(View view) {
	// The picker is the one given at construction, so each listener is tied to a single picker for
	// its whole life.
	TvGuideTimeOffsetFragment.onTimeOffsetSelected(this.fragment, this.picker);
    }
}
