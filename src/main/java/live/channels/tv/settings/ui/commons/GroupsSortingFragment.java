/*
 * An options screen opened at the "groupsSorting" key of the group_options XML. Its arguments are
 * narrowed to a group id, taken from GroupOptionsActivity.Args, and its view model comes from a
 * fragment-scoped factory.
 */
package live.channels.tv.settings.ui.commons;

import androidx.lifecycle.ViewModelProvider;

import live.channels.tv.R;
import live.channels.tv.settings.ui.OptionsFragment;
import live.channels.tv.settings.ui.groupoptions.GroupOptionsActivity;

import unnamed.GroupsSortingViewModel;
import unnamed.GroupsSortingViewModelFactory;
import unnamed.OwnerFragmentHolder;

public final class GroupsSortingFragment extends OptionsFragment {
    public GroupsSortingFragment() {
        super(R.xml.group_options, "groupsSorting");
    }

    public static final class Arguments {
        /**
         * Group id copied from the activity arguments by readArgs.
         */
        public final long groupId;

        Arguments(long groupId) {
            this.groupId = groupId;
        }
    }

    @Override
    protected Object readArgs() {
        // The base arguments must be GroupOptionsActivity.Args, otherwise the cast throws; only
        // the group's id is kept.
        return new Arguments(((GroupOptionsActivity.Args) super.readArgs()).group.groupId);
    }

    @Override
    protected GroupsSortingViewModel viewModel() {
        // Repeated calls return the same view model instance for this fragment.
        return new ViewModelProvider(this, new GroupsSortingViewModelFactory(new OwnerFragmentHolder(this)))
                .get(GroupsSortingViewModel.class);
    }
}
