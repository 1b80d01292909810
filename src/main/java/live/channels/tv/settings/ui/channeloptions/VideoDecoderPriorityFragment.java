/*
 * An options screen built from the channel_options XML with a null second argument, whose view
 * model is created through a factory scoped to this fragment.
 */
package live.channels.tv.settings.ui.channeloptions;

import androidx.lifecycle.ViewModelProvider;

import live.channels.tv.R;
import live.channels.tv.settings.ui.OptionsFragment;

import unnamed.VideoDecoderPriorityViewModel;
import unnamed.VideoDecoderPriorityViewModelFactory;
import unnamed.ViewModelFactoryProducer;

public final class VideoDecoderPriorityFragment extends OptionsFragment {
    public VideoDecoderPriorityFragment() {
        super(R.xml.channel_options, null);
    }

    @Override
    protected VideoDecoderPriorityViewModel viewModel() {
        // ViewModelProvider keeps one instance per fragment, so the factory runs only on the first
        // call.
        return new ViewModelProvider(this, new VideoDecoderPriorityViewModelFactory(new ViewModelFactoryProducer(this)))
                .get(VideoDecoderPriorityViewModel.class);
    }
}
