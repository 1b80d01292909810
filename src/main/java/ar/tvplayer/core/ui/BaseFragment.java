package ar.tvplayer.core.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

/** The base of the app's screens: view lookups by id, null while the fragment has no view. */
public abstract class BaseFragment extends Fragment {
    public BaseFragment() {
    }

    public BaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    public View findCachedViewById(int id) {
        View view = getView();
        return view == null ? null : view.findViewById(id);
    }

    // The same lookup under the other names that the screens' callbacks use.
    public View findView(int id) {
        return findCachedViewById(id);
    }

    public View findCachedView(int id) {
        return findCachedViewById(id);
    }

    public View _$_findCachedViewById(int id) {
        return findCachedViewById(id);
    }
}
