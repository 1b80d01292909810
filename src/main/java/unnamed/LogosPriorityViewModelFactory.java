/*
 * Factory for the logos priority screen. It keeps no cache of its own, so each create call builds
 * a new view model and leaves reuse to the ViewModelProvider.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.Lazy;
import kotlin.reflect.KProperty;

import live.channels.tv.settings.ui.playlists.LogosPriorityFragment;

/**
 * Builds a LogosPriorityViewModel for whatever class is requested, using the playlist id read from
 * the fragment's lazy args.
 */
public final class LogosPriorityViewModelFactory implements ViewModelProvider.Factory {
    public final ViewModelFactoryProducer holder;
    
    public LogosPriorityViewModelFactory(ViewModelFactoryProducer holder) {
	this.holder = holder;
    }
    
    @Override
    public <U extends ViewModel> U create(Class<U> cls) {
	if (cls != null) {
	    Lazy args = holder.this$0.args;
	    KProperty property = LogosPriorityFragment.delegatedProperties[0];
	    long playlistId = ((LogosPriorityFragment.Args) args.getValue()).playlistId;
	    return (U) new LogosPriorityViewModel(playlistId);
	}
	NullChecks.throwParameterIsNullException("modelClass");
	throw null;
    }
}
