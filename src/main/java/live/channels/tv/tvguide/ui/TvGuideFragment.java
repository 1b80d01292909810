/*
 * Shows the TV guide screen: a column of channel groups beside a child channels-list fragment held
 * in the channels container. It shares an activity-scoped TvGuideViewModel, and each group list
 * the view model publishes rebuilds the column's names and reapplies the current mode. showMode is
 * the single place that decides the column's visibility, the view's Z order, where focus goes and
 * whether Back is intercepted. Clicking a group pushes the choice into the view model and switches
 * to channel mode. A long click opens group options, and an OK result for this fragment's request
 * code refreshes the data.
 */
package live.channels.tv.tvguide.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentTransaction;
import androidx.leanback.widget.VerticalGridView;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ar.tvplayer.core.ui.BaseFragment;

import live.channels.tv.R;

import unnamed.AppContainer;
import unnamed.FocusState;
import unnamed.ViewAnimations;
import unnamed.ViewMode;

public final class TvGuideFragment extends BaseFragment {
    public enum TvGuideMode {
        GROUPS,
        CHANNELS
    }

    /**
     * When true the view is raised above its siblings, and the groups column shows only in GROUPS
     * mode; when false the column shows in both modes.
     */
    public boolean overlayMode;
    private TvGuideMode mode = TvGuideMode.CHANNELS;
    private TvGuideViewModel viewModel;
    private List<GuideGroup> groups = Collections.emptyList();
    /**
     * The click lambda reads the groups field at click time, so a position always indexes the list
     * most recently passed to showGroups.
     */
    private final TextListAdapter groupsAdapter = new TextListAdapter(position -> onGroupClicked(groups.get(position)));
    /**
     * Starts disabled. Only showMode enables it, and hide turns it off again.
     */
    private final OnBackPressedCallback backToGroups = new OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
            new TvGuideChannelsListFragment5(8, channelsList()).invoke();
        }
    };

    public TvGuideFragment() {
        super(R.layout.fragment_tv_guide);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The provider is keyed on the activity, so any other caller using this activity as owner
        // gets the same instance.
        viewModel = new ViewModelProvider(requireActivity()).get(TvGuideViewModel.class);
        ((VerticalGridView) findCachedViewById(R.id.vgvGroups)).setAdapter(groupsAdapter);
        groupsAdapter.longClickListener = position -> openGroupOptions(groups.get(position));
        // Each new list replaces the field and then reapplies the mode, because whether the column
        // shows depends on the list being non-empty.
        viewModel.getGroups().observe(getViewLifecycleOwner(), groups -> {
            this.groups = groups;
            showGroups();
            showMode(mode, null, false);
        });
        // Tied to the view's lifecycle, so the callback is removed when the view is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), backToGroups);
    }

    public boolean isOpen() {
        return isAdded() && !isHidden();
    }

    public boolean isGroupsVisible() {
        return isOpen() && getView() != null && findCachedViewById(R.id.vgvGroups).getVisibility() == View.VISIBLE;
    }

    TvGuideMode getMode() {
        return mode;
    }

    public TvGuideChannelsListFragment channelsList() {
        return (TvGuideChannelsListFragment) getChildFragmentManager().findFragmentById(R.id.channelsContainer);
    }

    /**
     * A null overlay keeps the previous overlayMode. The mode is stored even when there is no view
     * yet, so onViewCreated or onHiddenChanged can apply it later.
     */
    public void showMode(TvGuideMode mode, Boolean overlay, boolean animate) {
        if (overlay != null) {
            overlayMode = overlay;
        }
        this.mode = mode;
        if (getView() == null) {
            return;
        }
        getView().setTranslationZ(overlayMode ? 1 : 0);
        View groupsView = findCachedViewById(R.id.vgvGroups);
        // For example, with groups present, overlay on and mode CHANNELS, the column is hidden;
        // with overlay off it shows in both modes. An empty group list always hides it.
        boolean showGroups = !groups.isEmpty() && (mode == TvGuideMode.GROUPS || !overlayMode);
        // Fades in only on a change from not visible to visible, so repeated calls do not replay
        // the animation.
        if (showGroups && animate && groupsView.getVisibility() != View.VISIBLE) {
            ViewAnimations.fadeIn(groupsView, 200, null);
        }
        groupsView.setVisibility(showGroups ? View.VISIBLE : View.GONE);
        // Back is intercepted only while channels are showing next to a visible column in a shown
        // fragment.
        backToGroups.setEnabled(showGroups && mode == TvGuideMode.CHANNELS && !isHidden());
        if (showGroups && mode == TvGuideMode.GROUPS) {
            groupsView.requestFocus();
        } else {
            channelsList().focusList();
        }
    }

    /**
     * Only adds the hide step; committing the transaction is left to the caller.
     */
    public FragmentTransaction hide(FragmentTransaction transaction) {
        TvGuideChannelsListFragment47.INSTANCE.invoke();
        backToGroups.setEnabled(false);
        return transaction.hide(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // When the fragment is shown again, the stored mode is reapplied so focus and the Back
        // callback match the current state.
        if (!hidden) {
            FocusState.suppressed = false;
            showMode(mode, null, false);
        }
    }

    private void showGroups() {
        List<String> names = new ArrayList<>();
        // Stays -1 when no entry matches; if several entries match, the last one wins.
        int chosen = -1;
        for (GuideGroup group : groups) {
            boolean favorites = group.getGroup() == null;
            // In FAVORITES mode the favorites entry (the one with a null group) is chosen;
            // otherwise the entry whose group equals the view model's group is chosen. For
            // example, with Favorites, News and Sports listed and Sports selected in ALL mode,
            // chosen is 2.
            if (viewModel.getViewMode() == ViewMode.FAVORITES ? favorites : !favorites && group.getGroup().equals(viewModel.getGroup())) {
                chosen = names.size();
            }
            names.add(group.getName());
        }
        groupsAdapter.submit(names, chosen);
    }

    private void openGroupOptions(GuideGroup group) {
        // The favorites entry has no group, so a long click on it does nothing.
        if (group.getGroup() != null) {
            AppContainer.navigator.openGroupOptions(this, group.getGroup(), AppContainer.navigator.getRequestCode(this));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == AppContainer.navigator.getRequestCode(this) && resultCode == Activity.RESULT_OK) {
            // Uses update rather than load, so the current channels stay on screen until the new
            // result arrives.
            viewModel.update();
        }
    }

    private void onGroupClicked(GuideGroup group) {
        // The favorites entry switches the view mode, while any other entry sets the group, which
        // also forces ALL mode; both paths start a reload.
        if (group.getGroup() == null) {
            viewModel.setViewMode(ViewMode.FAVORITES);
        } else {
            viewModel.setGroup(group.getGroup());
        }
        channelsList().scrollToTop();
        showMode(TvGuideMode.CHANNELS, null, true);
    }
}
