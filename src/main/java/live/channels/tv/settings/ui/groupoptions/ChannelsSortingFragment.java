/*
 * An options screen opened at the "channelsSorting" key of the group_options XML, with a view
 * model from a fragment-scoped factory.
 */
package live.channels.tv.settings.ui.groupoptions;

import androidx.lifecycle.ViewModelProvider;

import live.channels.tv.R;
import live.channels.tv.settings.ui.OptionsFragment;

import unnamed.ChannelsSortingViewModel;
import unnamed.GroupOptionsViewModelFactory2;
import unnamed.OwnerFragmentHolder;

public final class ChannelsSortingFragment extends OptionsFragment {
    public ChannelsSortingFragment() {
        super(R.xml.group_options, "channelsSorting");
    }

    @Override
    protected ChannelsSortingViewModel viewModel() {
        // Repeated calls return the same view model instance for this fragment.
        return new ViewModelProvider(this, new GroupOptionsViewModelFactory2(new OwnerFragmentHolder(this)))
                .get(ChannelsSortingViewModel.class);
    }
}
