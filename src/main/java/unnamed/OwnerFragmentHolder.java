package unnamed;

import androidx.fragment.app.Fragment;

/** Gives a view-model factory the fragment it works for, under both names the factories read. */
public final class OwnerFragmentHolder {
    public final Fragment fragment;
    public final Fragment this$0;

    public OwnerFragmentHolder(Fragment fragment) {
        this.fragment = fragment;
        this.this$0 = fragment;
    }
}
