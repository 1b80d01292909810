package unnamed;

import androidx.fragment.app.Fragment;

/** Gives a view-model factory the fragment whose arguments it reads. */
public final class ViewModelFactoryProducer {
    public final Fragment this$0;

    public ViewModelFactoryProducer(Fragment fragment) {
        this.this$0 = fragment;
    }
}
