/*
 * An options screen built from the channel_options XML with a null second argument, whose view
 * model comes from a fragment-scoped factory.
 */
package live.channels.tv.settings.ui.channeloptions;

import androidx.lifecycle.ViewModelProvider;

import live.channels.tv.R;
import live.channels.tv.settings.ui.OptionsFragment;

import unnamed.ChannelOptionsOwnerHolder;
import unnamed.ChannelOptionsViewModel;
import unnamed.ChannelOptionsViewModelFactory;

public final class ChannelOptionsFragment extends OptionsFragment {
    public ChannelOptionsFragment() {
        super(R.xml.channel_options, null);
    }

    @Override
    protected ChannelOptionsViewModel viewModel() {
        // Repeated calls return the same view model instance for this fragment.
        return new ViewModelProvider(this, new ChannelOptionsViewModelFactory(new ChannelOptionsOwnerHolder(this)))
                .get(ChannelOptionsViewModel.class);
    }
}
