/*
 * Creates the program info view model from two parts of the owning fragment: the program in its
 * arguments and its component's epgRepository. A null class is rejected before either is read.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import live.channels.tv.commons.ui.ProgramInfoFragment;

public final class ProgramInfoViewModelFactory implements ViewModelProvider.Factory {
    public final ProgramInfoOwnerHolder owner;

    public ProgramInfoViewModelFactory(ProgramInfoOwnerHolder ownerHolder) {
        this.owner = ownerHolder;
    }

    @Override
    public <U extends ViewModel> U create(Class<U> cls) {
        if (cls == null) {
            NullChecks.throwParameterIsNull("modelClass");
            throw null;
        }
        return (U) new ProgramInfoViewModel(ProgramInfoFragment.argsOf(this.owner.this$0).program, this.owner.this$0.getComponent().epgRepository);
    }
}
