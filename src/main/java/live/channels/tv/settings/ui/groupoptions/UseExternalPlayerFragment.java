/*
 * An options screen opened at the "useExternalPlayer" key of the group_options XML, with a view
 * model from a fragment-scoped factory.
 */
package live.channels.tv.settings.ui.groupoptions;

import androidx.lifecycle.ViewModelProvider;

import live.channels.tv.R;
import live.channels.tv.settings.ui.OptionsFragment;

import unnamed.GroupOptionsExternalPlayerFactory;
import unnamed.GroupOptionsExternalPlayerViewModel;
import unnamed.OwnerFragmentHolder;

public final class UseExternalPlayerFragment extends OptionsFragment {
    public UseExternalPlayerFragment() {
        super(R.xml.group_options, "useExternalPlayer");
    }

    @Override
    protected GroupOptionsExternalPlayerViewModel viewModel() {
        // Repeated calls return the same view model instance for this fragment.
        return new ViewModelProvider(this, new GroupOptionsExternalPlayerFactory(new OwnerFragmentHolder(this)))
                .get(GroupOptionsExternalPlayerViewModel.class);
    }
}
