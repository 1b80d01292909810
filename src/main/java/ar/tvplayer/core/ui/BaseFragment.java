/*
 * Looks up a view by id inside the fragment's current root view; the other three methods are
 * aliases with the same result.
 */
package ar.tvplayer.core.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {
    public BaseFragment() {
    }

    public BaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Returns null before the view is created or after it is destroyed, when getView() is null,
     * instead of throwing.
     */
    public View findCachedViewById(int id) {
        View view = getView();
        return view == null ? null : view.findViewById(id);
    }

    // The same lookup under the names the screens' callbacks use.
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
