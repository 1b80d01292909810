package unnamed;

import android.view.View;

import androidx.leanback.widget.picker.Picker;

import live.channels.tv.settings.ui.playlists.CatchupTimeOffsetFragment;

public final class CatchupTimeOffsetPickerClickListener
  implements View.OnClickListener {
  public CatchupTimeOffsetPickerClickListener(Picker picker, CatchupTimeOffsetFragment catchupTimeOffsetFragment, OffsetValue startOffset, OffsetValue endOffset, OffsetValue offset) {
    this.picker = picker;
    this.fragment = catchupTimeOffsetFragment;
  }

  public final Picker picker;
  public final CatchupTimeOffsetFragment fragment;

  @Override
  public final void onClick(View view) {
    // Every click passes the same picker captured at construction, along with the fragment, to
    // applyPicker.
    CatchupTimeOffsetFragment.applyPicker(this.fragment, this.picker);
  }
}
