/*
 * Reorders the channels of one group on top of PositionsFragment. The group id travels in the
 * fragment arguments: argsOf builds that Bundle, and args reads it lazily into Args. Loading
 * channels and storing each new order both go through GroupPositionsViewModel. Each row is
 * labelled with the channel number and name.
 */
package live.channels.tv.settings.ui.commons;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import unnamed.Channel;
import unnamed.GroupPositionsFactoryProducer;
import unnamed.GroupPositionsToggleAction;
import unnamed.GroupPositionsViewModel;
import unnamed.GroupPositionsViewModelFactory;

public final class GroupPositionsFragment extends PositionsFragment<Channel> {
    public static final KProperty[] delegatedProperties = {Reflection.property1(new PropertyReference1Impl(
            GroupPositionsFragment.class, "args", "getArgs()Llive/channels/tv/settings/ui/commons/GroupPositionsFragment$Args;", 0))};
    private static final String ARG_GROUP_ID = "groupId";

    /**
     * Read on first getValue, so the arguments must already be set, typically from argsOf; with no
     * arguments requireArguments throws IllegalStateException.
     */
    public final Lazy<Args> args = LazyKt.lazy(() -> new Args(requireArguments().getLong(ARG_GROUP_ID)));

    public static final class Args {
        public final long groupId;

        public Args(long groupId) {
            this.groupId = groupId;
        }
    }

    /**
     * Builds the Bundle under the same key that args reads back.
     */
    public static Bundle argsOf(long groupId) {
        Bundle bundle = new Bundle();
        bundle.putLong(ARG_GROUP_ID, groupId);
        return bundle;
    }

    /**
     * Called from both loadItems and storeOrder; the provider returns the same instance each time,
     * so stores go to the view model that supplied the channels.
     */
    private GroupPositionsViewModel viewModel() {
        return new ViewModelProvider(this, new GroupPositionsViewModelFactory(new GroupPositionsFactoryProducer(this)))
                .get(GroupPositionsViewModel.class);
    }

    @Override
    protected List<Channel> loadItems() {
        return viewModel().channels;
    }

    @Override
    protected String label(Channel channel) {
        // Number, two spaces, name: channel 5 "News" shows as "5  News".
        return channel.number + "  " + channel.name;
    }

    @Override
    protected void storeOrder(List<Channel> channels) {
        viewModel().storeOrder(channels);
    }

    @Override
    protected void onSelectionChanged() {
        new GroupPositionsToggleAction(this).invoke();
    }

    /**
     * Public entry to the protected hint switch: true shows the pick-up hint, false the move hint.
     */
    public void updateSelectionMode(boolean idle) {
        showSelectionMode(idle);
    }
}
