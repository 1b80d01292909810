/*
 * Supplies an AudioDecoderPriorityViewModel for the channel whose id is read from the owning
 * fragment's lazily loaded ChannelOptionsActivity.Args.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.Lazy;
import kotlin.reflect.KProperty;

import live.channels.tv.settings.ui.channeloptions.AudioDecoderPriorityFragment;
import live.channels.tv.settings.ui.channeloptions.ChannelOptionsActivity;

public final class AudioDecoderPriorityViewModelFactory implements ViewModelProvider.Factory {
    public final ViewModelFactoryProducer holder;
    
    public AudioDecoderPriorityViewModelFactory(ViewModelFactoryProducer holder) {
	this.holder = holder;
    }
    
    @Override
    public <U extends ViewModel> U create(Class<U> cls) {
	if (cls != null) {
	    Lazy args = holder.this$0.args;
	    KProperty property = AudioDecoderPriorityFragment.delegatedProperties[0];
	    long channelId = ((ChannelOptionsActivity.Args) args.getValue()).channelId;
	    return (U) new AudioDecoderPriorityViewModel(channelId);
	}
	NullChecks.throwParameterIsNullException("modelClass");
	throw null;
    }
}
