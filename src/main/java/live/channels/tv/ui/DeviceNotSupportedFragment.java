/*
 * Shows the fragment_device_not_supported layout and wires its close button to finish the hosting
 * activity. The button is found through a map cache keyed by view id, which is filled in
 * onViewCreated and emptied in onDestroyView so that each new view hierarchy is searched again.
 */
package live.channels.tv.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

import live.channels.tv.R;

import unnamed.NullChecks;

public final class DeviceNotSupportedFragment extends Fragment {
    /**
     * Maps a view id to the view found for it. The map is created on first use and later cleared,
     * but never set back to null.
     */
    public HashMap cachedViews;

    public DeviceNotSupportedFragment() {
        super(R.layout.fragment_device_not_supported);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap hashMap = this.cachedViews;
        if (hashMap != null) {
            // Drops references to views of the destroyed hierarchy, so stale views are not reused
            // after recreation.
            hashMap.clear();
        }
    }


    @Override
    public void onViewCreated(View view, Bundle bundle) {
        View closeButton = null;
        if (view == null) {
            NullChecks.throwParameterIsNull("view");
            throw null;
        }
        int btnClose = R.id.btnClose;
        if (cachedViews == null) {
            cachedViews = new HashMap<>();
        }
        // Look the button up once and keep it in the view cache
        View cached = (View) cachedViews.get(btnClose);
        if (cached == null) {
            View mView = getView();
            if (mView != null) {
                closeButton = mView.findViewById(btnClose);
                cachedViews.put(btnClose, closeButton);
            }
        } else {
            closeButton = cached;
        }
        ((Button) closeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                Activity activity = DeviceNotSupportedFragment.this.getActivity();
                if (activity != null) {
                    // Ends the whole activity rather than only removing this fragment.
                    activity.finish();
                }
            }
        });
    }
}
