/*
 * An options screen built from the channel_options XML whose arguments are narrowed to the channel
 * id. readArgs wraps the id taken from ChannelOptionsActivity.Args in this class's Args. getArgs
 * reads it back from any ArgsSettingsFragment.
 */
package live.channels.tv.settings.ui.channeloptions;

import androidx.lifecycle.ViewModelProvider;

import live.channels.tv.settings.ui.ArgsSettingsFragment;
import live.channels.tv.R;
import live.channels.tv.settings.ui.OptionsFragment;

import unnamed.OwnerFragmentHolder;
import unnamed.UseExternalPlayerViewModel;
import unnamed.UseExternalPlayerViewModelFactory;

public final class UseExternalPlayerFragment extends OptionsFragment {
    public UseExternalPlayerFragment() {
        super(R.xml.channel_options, null);
    }

    public static final class Args {
        /**
         * Channel id copied from the activity arguments.
         */
        public final long id;

        Args(long id) {
            this.id = id;
        }
    }

    /**
     * Casts the fragment's lazily read args; only valid for fragments whose readArgs returns this
     * Args, otherwise ClassCastException.
     */
    public static Args getArgs(ArgsSettingsFragment fragment) {
        return (Args) fragment.args.getValue();
    }

    @Override
    protected Object readArgs() {
        // The base arguments must be ChannelOptionsActivity.Args; only channelId is kept.
        return new Args(((ChannelOptionsActivity.Args) super.readArgs()).channelId);
    }

    @Override
    protected UseExternalPlayerViewModel viewModel() {
        return new ViewModelProvider(this, new UseExternalPlayerViewModelFactory(new OwnerFragmentHolder(this)))
                .get(UseExternalPlayerViewModel.class);
    }
}
