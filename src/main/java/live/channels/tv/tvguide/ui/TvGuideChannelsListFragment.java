/*
 * Shows the TV guide's channel list: one row per channel with its number, name, logo and a
 * horizontal strip of programs, plus the loading, empty and error states and the header buttons.
 * Channels come from the activity-scoped TvGuideViewModel, whose LiveData drives showChannels.
 * Program data, logos, titles and the last-channel selection go through the TvGuideChannelsHolder
 * kept in programs. ChannelsAdapter builds the rows, each row holder owns a ProgramsAdapter for
 * its strip, and ProgramItem turns start and stop times into text and progress. Static helpers
 * that take the fragment as first argument reach its private members, such as programs and
 * selectedHolder.
 */
package live.channels.tv.tvguide.ui;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import ar.tvplayer.core.ui.BaseFragment;
import ar.tvplayer.core.ui.view.CustomConstraintLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.Job;

import live.channels.tv.R;
import live.channels.tv.commons.ui.view.CustomVerticalGridView;
import live.channels.tv.commons.ui.view.ProgramTextView;

import unnamed.AnimationUnlockListener;
import unnamed.AppContainer;
import unnamed.Channel;
import unnamed.ChannelGroupData;
import unnamed.ChannelOptions;
import unnamed.FocusState;
import unnamed.OpenPlayerKt;
import unnamed.ProgramStart;
import unnamed.Resource;
import unnamed.TvGuideChannelsClickListener;
import unnamed.TvGuideChannelsClickListener2;
import unnamed.TvGuideChannelsFocusListener;
import unnamed.TvGuideChannelsHolder;
import unnamed.TvGuideChannelsListClickListener;
import unnamed.TvGuideChannelsRefreshListener;
import unnamed.TvGuideChannelsReloadClickListener;
import unnamed.TvGuideClickListener;
import unnamed.TvGuideFocusListener;
import unnamed.TvGuideLongClickListener;
import unnamed.ViewMode;

public final class TvGuideChannelsListFragment extends BaseFragment {
    /**
     * Payload for notifyItemChanged: a row bound with it rebinds only its program strip and keeps
     * its name, logo and activated state.
     */
    private static final Object PROGRAMS = new Object();
    /**
     * Item ids for the channel popup menu; the click handler treats every id other than the first
     * two as MENU_ASSIGN_TVG.
     */
    private static final int MENU_OPTIONS = 1;
    private static final int MENU_FAVORITE = 2;
    private static final int MENU_ASSIGN_TVG = 3;

    // SelectLastChannelTask reads and sets these two.
    public TvGuideViewModel viewModel;
    /**
     * True until the first submitChannels, which then selects the last watched channel once; later
     * submits leave the user's selection alone.
     */
    public boolean selectLast = true;
    /**
     * Null before the view exists; getProgramDataSource hides it once the view is gone.
     */
    TvGuideChannelsHolder programs;
    private ChannelsAdapter adapter;

    public TvGuideChannelsListFragment() {
        super(R.layout.fragment_tv_guide_channels);
    }

    public ViewMode getViewMode() {
        return viewModel.getViewMode();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so AssignTvgChannelsFragment gets this same instance when it
        // calls update after an assignment.
        viewModel = new ViewModelProvider(requireActivity()).get(TvGuideViewModel.class);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Must come before the adapter, because row binding calls programs.loadLogo and
        // programs.programsOf, and submitChannels clears it.
        programs = new TvGuideChannelsHolder(this);
        adapter = new ChannelsAdapter(this);
        CustomVerticalGridView grid = grid();
        grid.setAdapter(adapter);
        // Rows are updated in place, so that the focused row keeps its view and the focus.
        grid.setItemAnimator(null);
        // Keys reach onChannelsKey before the grid moves its selection.
        grid.setOnKeyInterceptListener(this::onChannelsKey);
        View addPlaylist = view.findViewById(R.id.btnAddPlaylist);
        addPlaylist.setOnClickListener(new TvGuideClickListener(0, this));
        addPlaylist.setOnFocusChangeListener(new TvGuideFocusListener(0, this));
        View settings = view.findViewById(R.id.btnSettings);
        settings.setOnClickListener(new TvGuideClickListener(1, this));
        settings.setOnFocusChangeListener(new TvGuideFocusListener(1, this));
        view.findViewById(R.id.btnOpenSearch).setOnClickListener(v -> AppContainer.navigator.openSearch(requireActivity()));
        view.findViewById(R.id.btnReload).setOnClickListener(new TvGuideChannelsClickListener(this));
        view.findViewById(R.id.btnRefresh).setOnClickListener(new TvGuideChannelsRefreshListener(this));
        view.findViewById(R.id.btnChannels).setOnClickListener(new TvGuideChannelsListClickListener(this));
        view.findViewById(R.id.btnRetry).setOnClickListener(new TvGuideChannelsReloadClickListener(this));
        // Tied to the view's lifecycle, so the observers stop when the view is destroyed and are
        // added again with a new view.
        viewModel.getChannels().observe(getViewLifecycleOwner(), this::showChannels);
        viewModel.getRefreshing().observe(getViewLifecycleOwner(), refreshing ->
                view.findViewById(R.id.tvRefreshing).setVisibility(refreshing ? View.VISIBLE : View.GONE));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables the row expansion that handleFocusChange skips while this flag is set.
        FocusState.suppressed = false;
        // Back from the settings or the channel options: new playlists and changed values show.
        if (!viewModel.isBusy()) {
            // Skipped while the view model is busy, so a running load is not started twice.
            viewModel.update();
        }
    }

    private CustomVerticalGridView grid() {
        return (CustomVerticalGridView) findCachedViewById(R.id.vgvChannels);
    }

    /**
     * Each state shows exactly one of the list, progress bar, empty layout or error layout. Any
     * status other than LOADING and ERROR is taken as success, whose data must be non-null.
     */
    private void showChannels(Resource.Snapshot<List<Channel>> snapshot) {
        if (snapshot.status == Resource.Status.LOADING) {
            setLoading(true);
        } else if (snapshot.status == Resource.Status.ERROR) {
            showError();
        } else {
            submitChannels(snapshot.data);
            if (snapshot.data.isEmpty()) {
                showEmpty();
            } else {
                updateState(true);
            }
        }
    }

    public void submitChannels(List<Channel> channels) {
        // Cleared before the adapter rebinds every row for the new list.
        programs.clear();
        long lastChannelId = viewModel.getLastChannelId();
        // The last watched channel is marked as current; when it is not in the list, no row is
        // marked.
        adapter.submit(channels, lastChannelId);
        // Example: channels with ids 5, 9 and 12 and last id 9 select row 1 on the first submit.
        // The flag is cleared even when the id is missing, so no later submit retries.
        if (selectLast) {
            selectLast = false;
            int position = adapter.positionOf(lastChannelId);
            if (position >= 0) {
                grid().setSelectedPosition(position);
            }
        }
    }

    /**
     * false shows the channel list again, not whatever state was shown before loading.
     */
    public void setLoading(boolean loading) {
        showOnly(loading ? R.id.progressBar : R.id.vgvChannels);
    }

    public void showEmpty() {
        // In favorites mode the empty text changes and btnChannels is shown; in the other modes it
        // is hidden.
        boolean favorites = getViewMode() == ViewMode.FAVORITES;
        ((TextView) findCachedViewById(R.id.tvEmpty)).setText(favorites ? R.string.tv_guide_no_favorites : R.string.tv_guide_empty);
        findCachedViewById(R.id.btnChannels).setVisibility(favorites ? View.VISIBLE : View.GONE);
        showOnly(R.id.layoutEmpty);
        focusList();
    }

    public void showError() {
        showOnly(R.id.layoutError);
        focusList();
    }

    public void updateState(boolean takeFocus) {
        showOnly(R.id.vgvChannels);
        if (takeFocus) {
            focusList();
        }
    }

    public void setRefreshing() {
        findCachedViewById(R.id.tvRefreshing).setVisibility(View.VISIBLE);
    }

    /**
     * The given id becomes visible and the other three are hidden, so the four states never
     * overlap.
     */
    private void showOnly(int id) {
        for (int each : new int[] {R.id.vgvChannels, R.id.progressBar, R.id.layoutEmpty, R.id.layoutError}) {
            findCachedViewById(each).setVisibility(each == id ? View.VISIBLE : View.GONE);
        }
    }

    void focusList() {
        View view = getView();
        TvGuideFragment guide = (TvGuideFragment) getParentFragment();
        // Focus moves only when the view exists and the parent guide is open and showing channels;
        // the parent must be a TvGuideFragment.
        if (view == null || guide == null || !guide.isOpen() || guide.getMode() != TvGuideFragment.TvGuideMode.CHANNELS) {
            return;
        }
        // The fallbacks run in order: the list, then Retry on the error layout, then btnChannels,
        // which only showEmpty makes visible in favorites mode, and last the add-playlist button.
        // Focusing the list is posted, so it runs later on the main thread rather than during this
        // call.
        if (grid().getVisibility() == View.VISIBLE) {
            view.post(new TvGuideChannelsListFragment48(this));
        } else if (findCachedViewById(R.id.layoutError).getVisibility() == View.VISIBLE) {
            findCachedViewById(R.id.btnRetry).requestFocus();
        } else if (findCachedViewById(R.id.btnChannels).getVisibility() == View.VISIBLE) {
            findCachedViewById(R.id.btnChannels).requestFocus();
        } else {
            findCachedViewById(R.id.btnAddPlaylist).requestFocus();
        }
    }

    public void resetGuide() {
        // Clears programs and rebinds every row with the PROGRAMS payload, so only the program
        // strips redraw.
        programs.clear();
        adapter.notifyItemRangeChanged(0, adapter.getItemCount(), PROGRAMS);
    }

    public void scrollToTop() {
        grid().setSelectedPosition(0);
    }

    public void reloadChannels() {
        viewModel.load();
    }

    public void onBack() {
        ((TvGuideFragment) requireParentFragment()).showMode(TvGuideFragment.TvGuideMode.GROUPS, null, true);
    }

    public void selectLastChannel(boolean withDelay) {
        programs.selectLast(withDelay);
    }

    private boolean onChannelsKey(KeyEvent event) {
        // Actions run on key down only, while the matching up events are consumed as well.
        boolean down = event.getAction() == KeyEvent.ACTION_DOWN;
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_LAST_CHANNEL:
                if (down) {
                    selectLastChannel(false);
                }
                return true;
            case KeyEvent.KEYCODE_DPAD_UP:
                // At the top row DPAD_UP is not consumed, so the grid's own key handling can move
                // focus out of the list.
                if (grid().getSelectedPosition() <= 0) {
                    return false;
                }
                if (down) {
                    new TvGuideChannelsListFragment7(1, this, event).invoke();
                }
                return true;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (down) {
                    new TvGuideChannelsListFragment7(0, this, event).invoke();
                }
                return true;
            default:
                return false;
        }
    }

    public void dispatchKey(boolean up, boolean repeat) {
        ChannelsAdapter.ViewHolder holder = selectedHolder();
        // A locked row ignores keys, so the selection stays on a row that was just chosen.
        if (holder != null && holder.focusLocked) {
            return;
        }
        grid().moveSelection(up, repeat);
    }

    private ChannelsAdapter.ViewHolder selectedHolder() {
        CustomVerticalGridView grid = grid();
        // null when the grid is gone or no view holder is laid out at the selected position.
        return grid == null ? null : (ChannelsAdapter.ViewHolder) grid.findViewHolderForAdapterPosition(grid.getSelectedPosition());
    }

    public void updateChannel(int index, boolean programsOnly) {
        // Out-of-range indexes, such as the -1 that positionOf gives for an absent channel, are
        // ignored.
        if (index >= 0 && index < adapter.getItemCount()) {
            // A null payload rebinds the whole row.
            adapter.notifyItemChanged(index, programsOnly ? PROGRAMS : null);
        }
    }

    public void openPlayer(Channel channel, ViewMode viewMode, int number, boolean forceReload) {
        // Recorded before leaving, so that submitChannels marks this channel as current.
        viewModel.setLastChannelId(channel.id);
        adapter.setCurrent(channel.id);
        if (ChannelOptions.useExternalPlayer(channel.id)) {
            startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(channel.url), "video/*"));
        } else {
            ChannelGroupData group = new ChannelGroupData(channel.playlistId, channel.groupId);
            AppContainer.navigator.openChannel(getActivity(), channel.id, group, null, forceReload);
        }
    }

    public void onButtonFocusChanged(Button button, boolean hasFocus) {
        // Grows a focused button by 10% over 150 ms and returns it to full size when focus leaves.
        float scale = hasFocus ? 1.1f : 1f;
        button.animate().scaleX(scale).scaleY(scale).setDuration(150);
    }

    private void showChannelMenu(Channel channel, View anchor) {
        PopupMenu popup = new PopupMenu(requireContext(), anchor);
        Menu menu = popup.getMenu();
        menu.add(Menu.NONE, MENU_OPTIONS, 0, R.string.tv_guide_channel_options);
        // The second entry's label follows the channel's current favorite state.
        menu.add(Menu.NONE, MENU_FAVORITE, 1, channel.favorite ? R.string.player_remove_favorite : R.string.player_add_favorite);
        menu.add(Menu.NONE, MENU_ASSIGN_TVG, 2, R.string.tv_guide_assign_tvg);
        popup.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == MENU_OPTIONS) {
                openChannelOptions(channel);
            } else if (item.getItemId() == MENU_FAVORITE) {
                programs.toggleFavorite(channel);
            } else {
                openAssignTvg(channel);
            }
            return true;
        });
        popup.show();
    }

    private void openChannelOptions(Channel channel) {
        AppContainer.navigator.openChannelOptions(this, channel.id, new ChannelGroupData(channel.playlistId, channel.groupId));
    }

    private void openAssignTvg(Channel channel) {
        TvGuideFragment guide = (TvGuideFragment) requireParentFragment();
        // The assign screen joins the guide's parent fragment manager on the back stack, so Back
        // or the popBackStack in AssignTvgChannelsFragment.assignChannels returns to the guide.
        guide.hide(guide.getParentFragmentManager().beginTransaction())
                .add(R.id.container, AssignTvgChannelsFragment.forChannel(channel.id))
                .addToBackStack(null)
                .commit();
    }

    private void addPlaylist(String location) {
        // Empty text adds nothing, and this includes input made only of spaces, since the text is
        // trimmed before this check.
        if (location.isEmpty()) {
            return;
        }
        // The application context outlives this fragment, so the toast can still be shown if the
        // callback arrives after the fragment is gone.
        Context context = requireContext().getApplicationContext();
        viewModel.addPlaylist(location, added -> {
            if (!added) {
                Toast.makeText(context, R.string.tv_guide_playlist_not_read, Toast.LENGTH_LONG).show();
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Unless forced, nothing runs while the view model is busy. This variant keeps the list
     * visible and shows the refreshing label, while runWithLoading below swaps the list for the
     * progress bar.
     */
    public static void runWithProgress(TvGuideChannelsListFragment fragment, boolean force, Function0<Unit> block) {
        if (force || !fragment.viewModel.isBusy()) {
            fragment.setRefreshing();
            block.invoke();
        }
    }

    public static void runWithLoading(TvGuideChannelsListFragment fragment, boolean force, Function0<Unit> block) {
        if (force || !fragment.viewModel.isBusy()) {
            fragment.setLoading(true);
            block.invoke();
        }
    }

    public static void reloadGuide(TvGuideChannelsListFragment fragment) {
        fragment.viewModel.reloadSources();
    }

    public static void refreshGuide(TvGuideChannelsListFragment fragment) {
        fragment.viewModel.refreshPrograms(new TvGuideChannelsListFragment5(0, fragment));
    }

    public static void openChannels(TvGuideChannelsListFragment fragment) {
        // Shows all channels in place of the current view mode, such as favorites.
        fragment.viewModel.setViewMode(ViewMode.ALL);
    }

    public static void reload(TvGuideChannelsListFragment fragment) {
        fragment.reloadChannels();
    }

    public static void completeSelection(TvGuideChannelsListFragment fragment) {
        ChannelsAdapter.ViewHolder holder = fragment.selectedHolder();
        // The remote OK action defaults to play; only the value program shows the program instead
        // of opening the channel. With no selected row nothing happens.
        String ok = PreferenceManager.getDefaultSharedPreferences(fragment.requireContext()).getString("remote_tv_guide_ok", "play");
        if (holder != null && ok.equals("program")) {
            fragment.programs.showProgram(holder.channel);
        } else if (holder != null) {
            OpenPlayerKt.openChosenChannel(fragment, holder.channel.id);
        }
    }

    public static void handleSelection(TvGuideChannelsListFragment fragment, boolean longPress, Function0<Unit> block) {
        ChannelsAdapter.ViewHolder holder = fragment.selectedHolder();
        if (holder == null) {
            return;
        }
        // Locked before the menu or block runs, so keys pressed meanwhile keep the selection on
        // this row.
        fragment.programs.lockFocus(holder);
        if (longPress) {
            fragment.showChannelMenu(holder.channel, holder.containerView);
        } else if (block != null) {
            block.invoke();
        }
    }

    public static void handleSelectionDefault(TvGuideChannelsListFragment fragment, boolean longPress, Function0<Unit> block, int mask) {
        // Bit 1 of mask forces longPress to false and bit 2 drops the block. Example: mask 3 only
        // locks focus on the selected row, while mask 0 passes both through.
        handleSelection(fragment, (mask & 1) == 0 && longPress, (mask & 2) == 0 ? block : null);
    }

    public static void updateChannel$default(TvGuideChannelsListFragment fragment, int index, boolean programsOnly, int mask) {
        // Bit 2 of mask makes the update programs-only whatever programsOnly says. Example: mask 2
        // with false still sends the PROGRAMS payload.
        fragment.updateChannel(index, (mask & 2) != 0 || programsOnly);
    }

    public static void handleFocusChange(TvGuideChannelsListFragment fragment, View view, boolean hasFocus) {
        // While FocusState.suppressed is set, focus changes neither expand nor collapse rows, and
        // onResume clears it. The view must be a child of the grid.
        if (!FocusState.suppressed) {
            ((ChannelsAdapter.ViewHolder) fragment.grid().getChildViewHolder(view)).setExpanded(hasFocus);
        }
    }

    public static void onAddPlaylistClicked(TvGuideChannelsListFragment fragment) {
        EditText location = new EditText(fragment.requireContext());
        // Kept to a single line, and the text is trimmed before addPlaylist checks it for
        // emptiness.
        location.setSingleLine();
        location.setHint(R.string.tv_guide_add_playlist_hint);
        new AlertDialog.Builder(fragment.requireContext())
                .setTitle(R.string.tv_guide_add_playlist)
                .setView(location)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> fragment.addPlaylist(location.getText().toString().trim()))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public static void onSettingsClicked(TvGuideChannelsListFragment fragment) {
        AppContainer.navigator.openSettings(fragment);
    }

    public static TvGuideChannelsHolder getProgramDataSource(TvGuideChannelsListFragment fragment) {
        // Returns null once the view is gone, so callers never get a holder that belongs to a
        // destroyed view.
        return fragment.getView() == null ? null : fragment.programs;
    }

    public static final class ChannelsAdapter extends RecyclerView.Adapter<ChannelsAdapter.ViewHolder> {
        private final TvGuideChannelsListFragment fragment;
        /**
         * null until the first submit, and getItemCount reports 0 until then.
         */
        private State state;

        ChannelsAdapter(TvGuideChannelsListFragment fragment) {
            this.fragment = fragment;
        }

        public static final class State {
            public final List<Channel> channels;
            /**
             * Mutable so that setCurrent can move the mark without a new list.
             */
            long currentChannelId;

            State(List<Channel> channels, long currentChannelId) {
                this.channels = channels;
                this.currentChannelId = currentChannelId;
            }
        }

        public State getState() {
            return state;
        }

        void submit(List<Channel> channels, long currentChannelId) {
            state = new State(channels, currentChannelId);
            // Replaces the whole list, so every row rebinds.
            notifyDataSetChanged();
        }

        int positionOf(long channelId) {
            // A linear scan that returns the first match, or -1 when the id is absent or nothing
            // has been submitted yet, since the count is then 0.
            for (int i = 0; i < getItemCount(); i++) {
                if (state.channels.get(i).id == channelId) {
                    return i;
                }
            }
            return -1;
        }

        void setCurrent(long channelId) {
            // Both the old and the new row rebind fully, so their activated state flips. Example:
            // current at row 2 and new channel at row 5 rebind rows 2 and 5; a channel missing
            // from the list gives -1, which updateChannel ignores.
            int previous = positionOf(state.currentChannelId);
            state.currentChannelId = channelId;
            fragment.updateChannel(previous, false);
            fragment.updateChannel(positionOf(channelId), false);
        }

        @Override
        public int getItemCount() {
            return state == null ? 0 : state.channels.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tv_guide_channel, parent, false);
            return new ViewHolder(view, fragment);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            // Payloads can be merged, so any list that contains PROGRAMS rebinds programs only;
            // any other payload falls through to a full bind.
            if (payloads.contains(PROGRAMS)) {
                holder.bindPrograms(position);
            } else {
                onBindViewHolder(holder, position);
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            Channel channel = state.channels.get(position);
            // The row is activated when it holds the current channel.
            holder.bind(channel, channel.id == state.currentChannelId, position);
        }

        public static final class ViewHolder extends RecyclerView.ViewHolder {
            public final View containerView;
            /** Set just after the row is chosen, so that keys pressed meanwhile leave the selection on it. */
            public boolean focusLocked;
            Channel channel;
            private final TvGuideChannelsListFragment fragment;
            private final ProgramsAdapter programsAdapter;

            /**
             * Each row owns a horizontal program list with its own ProgramsAdapter, and its click,
             * long-click and focus listeners all report to the fragment.
             */
            ViewHolder(View view, TvGuideChannelsListFragment fragment) {
                super(view);
                this.containerView = view;
                this.fragment = fragment;
                programsAdapter = new ProgramsAdapter(fragment);
                ProgramsRecyclerView programs = view.findViewById(R.id.rvPrograms);
                programs.setLayoutManager(new LinearLayoutManager(view.getContext(), RecyclerView.HORIZONTAL, false));
                programs.setAdapter(programsAdapter);
                view.setOnClickListener(new TvGuideChannelsClickListener2(fragment));
                view.setOnLongClickListener(new TvGuideLongClickListener(0, fragment));
                view.setOnFocusChangeListener(new TvGuideChannelsFocusListener(fragment));
            }

            void bind(Channel channel, boolean current, int position) {
                this.channel = channel;
                ((TextView) containerView.findViewById(R.id.tvNumber)).setText(String.valueOf(channel.number));
                // Number and logo visibility follow the options tv_guide_channel_numbers and
                // logos_show at bind time, and a logo is only loaded when it is shown.
                containerView.findViewById(R.id.tvNumber).setVisibility(ChannelOptions.isOn("tv_guide_channel_numbers") ? View.VISIBLE : View.GONE);
                ((TextView) containerView.findViewById(R.id.tvName)).setText(channel.name);
                ImageView logo = containerView.findViewById(R.id.ivLogo);
                boolean logos = ChannelOptions.isOn("logos_show");
                logo.setVisibility(logos ? View.VISIBLE : View.GONE);
                if (logos) {
                    fragment.programs.loadLogo(logo, channel);
                }
                containerView.setActivated(current);
                // Details stay open when the focused row is rebound and closed on other rows,
                // matching setExpanded.
                containerView.findViewById(R.id.programDetails).setVisibility(containerView.hasFocus() ? View.VISIBLE : View.GONE);
                bindPrograms(position);
            }

            void bindPrograms(int position) {
                // A null result and an empty list differ: null leaves an empty strip with the
                // no-programs text hidden, while an empty list shows that text. Either way the
                // on-air text is blank; otherwise it comes from the first item.
                List<ProgramItem> items = fragment.programs.programsOf(channel, position);
                programsAdapter.submit(items == null ? Collections.emptyList() : items);
                boolean none = items != null && items.isEmpty();
                containerView.findViewById(R.id.tvNoPrograms).setVisibility(none ? View.VISIBLE : View.GONE);
                String onAir = items == null || items.isEmpty() ? "" : items.get(0).onAirText(containerView.getContext());
                ((TextView) containerView.findViewById(R.id.tvProgramTime)).setText(onAir);
            }

            void setExpanded(boolean expanded) {
                CustomConstraintLayout details = containerView.findViewById(R.id.programDetails);
                // Collapsing is immediate. Expanding when the details are already visible returns
                // early, so repeated focus events do not restart the fade.
                if (!expanded) {
                    details.setVisibility(View.GONE);
                    return;
                }
                if (details.getVisibility() == View.VISIBLE) {
                    return;
                }
                details.setVisibility(View.VISIBLE);
                // AnimationUnlockListener unlocks these and the divider when the fade ends.
                CustomConstraintLayout heading = containerView.findViewById(R.id.heading);
                heading.setLayoutLocked(true);
                details.setLayoutLocked(true);
                ((ProgramsRecyclerView) containerView.findViewById(R.id.rvPrograms)).setDrawDivider(true);
                // Fades the details in from transparent over 200 ms.
                ObjectAnimator fade = ObjectAnimator.ofFloat(details, View.ALPHA, 0f, 1f).setDuration(200);
                fade.addListener(new AnimationUnlockListener(this, (int) channel.groupId, (int) channel.id));
                fade.start();
            }
        }
    }

    public static final class ProgramItem {
        /**
         * The start, read through getTime, and the stop are both epoch milliseconds.
         */
        private final ProgramStart startTime;
        private final long stop;

        public ProgramItem(ProgramStart startTime, long stop) {
            this.startTime = startTime;
            this.stop = stop;
        }

        public ProgramStart getStartTime() {
            return startTime;
        }

        String timeText(Context context) {
            // Uses the device's 12- or 24-hour time setting, giving for example 20:00 – 21:30.
            java.text.DateFormat format = DateFormat.getTimeFormat(context);
            return format.format(new Date(startTime.getTime())) + " – " + format.format(new Date(stop));
        }

        String onAirText(Context context) {
            // Example: 90 500 ms left gives 90500 / 60000 ≈ 1.51, rounded up to 2 minutes. A
            // program that has ended or has not yet begun shows only its time range.
            long left = stop - System.currentTimeMillis();
            if (left <= 0 || progress(System.currentTimeMillis()) < 0) {
                return timeText(context);
            }
            return context.getString(R.string.tv_guide_minutes_left, timeText(context), (int) Math.ceil(left / 60000.0));
        }

        float progress(long now) {
            long start = startTime.getTime();
            // Returns -1 before the start, and otherwise the elapsed share, which passes 1 after
            // the stop. Example: a one-hour program 15 minutes in gives 900000 / 3600000 = 0.25.
            // Math.max keeps a zero-length program from dividing by zero.
            return now < start ? -1f : (float) (now - start) / Math.max(1, stop - start);
        }
    }

    static final class ProgramsAdapter extends RecyclerView.Adapter<ProgramViewHolder> {
        private final TvGuideChannelsListFragment fragment;
        private List<ProgramItem> items = Collections.emptyList();

        ProgramsAdapter(TvGuideChannelsListFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * Replaces the list and rebinds all program cells.
         */
        void submit(List<ProgramItem> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public ProgramViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tv_guide_program, parent, false);
            return new ProgramViewHolder(view, fragment);
        }

        @Override
        public void onBindViewHolder(ProgramViewHolder holder, int position) {
            holder.bind(items.get(position));
        }
    }

    public static final class ProgramViewHolder extends RecyclerView.ViewHolder {
        private final TvGuideChannelsListFragment fragment;
        /**
         * The title load for the item last bound here, cancelled on rebind.
         */
        private Job titleJob;

        ProgramViewHolder(View view, TvGuideChannelsListFragment fragment) {
            super(view);
            this.fragment = fragment;
        }

        public TvGuideChannelsListFragment getFragment() {
            return fragment;
        }

        void bind(ProgramItem item) {
            if (titleJob != null) {
                // This holder is reused for another item, so the load started for the previous
                // item is cancelled first.
                titleJob.cancel(null);
            }
            ProgramTextView title = itemView.findViewById(R.id.tvProgram);
            // The title is cleared and the progress set at once; the title itself arrives through
            // the job returned by programs.loadTitle.
            title.setText("");
            title.setProgress(item.progress(System.currentTimeMillis()));
            ((TextView) itemView.findViewById(R.id.tvTime)).setText(item.timeText(itemView.getContext()));
            titleJob = fragment.programs.loadTitle(this, item);
        }
    }
}
