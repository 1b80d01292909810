/* Stand-in for androidx.leanback.preference.LeanbackPreferenceFragmentCompat (the AAR is not served): on the served PreferenceFragmentCompat. */
package androidx.leanback.preference;

import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.leanback.widget.VerticalGridView;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;

import live.channels.tv.R;

/**
 * Builds a vertical layout with a plain title TextView above the preference list, titles it from
 * the preference screen, and lists rows in a themed VerticalGridView.
 */
public abstract class LeanbackPreferenceFragmentCompat extends PreferenceFragmentCompat {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout view = new LinearLayout(inflater.getContext());
        view.setOrientation(LinearLayout.VERTICAL);
        view.addView(new TextView(inflater.getContext()));
        view.addView(super.onCreateView(inflater, view, savedInstanceState));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle(getPreferenceScreen().getTitle());
    }

    public void setTitle(CharSequence title) {
        ((TextView) ((ViewGroup) requireView()).getChildAt(0)).setText(title);
    }

    /** As the library's: a leanback grid keeps the focused row and focuses it once laid out. */
    @Override
    public RecyclerView onCreateRecyclerView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        VerticalGridView list = new VerticalGridView(new ContextThemeWrapper(inflater.getContext(), R.style.OptionsPicker));
        list.setId(R.id.recycler_view);
        return list;
    }
}
