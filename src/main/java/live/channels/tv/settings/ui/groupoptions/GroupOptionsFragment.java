/*
 * The first group options screen, built from group_options with no key. Each time it resumes, it
 * has the activity recompute its result, so returning from a sub-screen refreshes the reported
 * changes.
 */
package live.channels.tv.settings.ui.groupoptions;

import androidx.lifecycle.ViewModelProvider;

import live.channels.tv.R;
import live.channels.tv.settings.ui.OptionsFragment;

import unnamed.GroupOptionsOwner;
import unnamed.GroupOptionsViewModel;
import unnamed.GroupOptionsViewModelFactory;

public final class GroupOptionsFragment extends OptionsFragment {
    public GroupOptionsFragment() {
        super(R.xml.group_options, null);
    }

    /**
     * Casts the lazily read args; the base readArgs must supply GroupOptionsActivity.Args.
     */
    public static GroupOptionsActivity.Args getArgs(GroupOptionsFragment fragment) {
        return (GroupOptionsActivity.Args) fragment.args.getValue();
    }

    @Override
    protected GroupOptionsViewModel viewModel() {
        return new ViewModelProvider(this, new GroupOptionsViewModelFactory(new GroupOptionsOwner(this)))
                .get(GroupOptionsViewModel.class);
    }

    @Override
    public void onResume() {
        // Runs after every sub-screen closes, so the activity's result always reflects the latest
        // stored options.
        super.onResume();
        ((GroupOptionsActivity) requireActivity()).updateResult();
    }
}
