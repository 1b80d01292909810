/*
 * Runnable that shows the program info fragment and then moves focus to the fragment's focus view.
 */
package unnamed;

import android.view.View;

import live.channels.tv.commons.ui.ProgramInfoFragment;

public final class ProgramInfoShowRunnable implements Runnable {
    public final ProgramInfoFragment fragment;
    
    public ProgramInfoShowRunnable(ProgramInfoFragment programInfoFragment) {
	this.fragment = programInfoFragment;
    }
    
    @Override
    public final void run() {
	ProgramInfoFragment programInfoFragment = this.fragment;
	// show(true, false) runs before focus is requested; when getFocusView returns null, the info
	// is still shown but focus does not move.
	programInfoFragment.show(true, false);
	View focusView = programInfoFragment.getFocusView();
	if (focusView != null) {
	    focusView.requestFocus();
	}
    }
}
