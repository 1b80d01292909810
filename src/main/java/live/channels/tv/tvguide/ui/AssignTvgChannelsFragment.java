/*
 * Lets the user pick which TV guide channel id a playlist channel uses. The fragment is created
 * through forChannel and loads the channel and the guide ids through AssignTvgViewModel. It lists
 * the ids in a TextListAdapter and filters them as the search text changes. The chosen id starts
 * as the channel's current one and changes on each row click. assignChannels stores it, asks the
 * activity's TvGuideViewModel to update and pops this screen off the back stack.
 */
package live.channels.tv.tvguide.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentManager;
import androidx.leanback.widget.VerticalGridView;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ar.tvplayer.core.ui.BaseFragment;

import kotlin.Pair;
import kotlin.Unit;

import live.channels.tv.R;

import unnamed.AssignChannelsClickListener;
import unnamed.AssignTvgSearchClickListener;
import unnamed.Channel;
import unnamed.Resource;

public final class AssignTvgChannelsFragment extends BaseFragment {
    private static final String CHANNEL_ID = "channelId";

    private AssignTvgViewModel viewModel;
    /**
     * Row clicks report the adapter position, which onIdClicked maps through shownIds.
     */
    private final TextListAdapter adapter = new TextListAdapter(this::onIdClicked);
    private List<String> shownIds = new ArrayList<>();
    /**
     * Kept across refilters, so a choice hidden by the search text is still the one assigned.
     */
    private String chosenId;

    public AssignTvgChannelsFragment() {
        super(R.layout.fragment_assign_tvg_channels);
    }

    public static AssignTvgChannelsFragment forChannel(long channelId) {
        AssignTvgChannelsFragment fragment = new AssignTvgChannelsFragment();
        fragment.setArguments(BundleKt.bundleOf(new Pair<>(CHANNEL_ID, channelId)));
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(this).get(AssignTvgViewModel.class);
        // The view model ignores this call once it holds a value, so a recreated view does not
        // reload.
        viewModel.load(requireArguments().getLong(CHANNEL_ID));
        ((VerticalGridView) findCachedViewById(R.id.vgvTvgChannels)).setAdapter(adapter);
        findCachedViewById(R.id.btnSearch).setOnClickListener(new AssignTvgSearchClickListener(this));
        findCachedViewById(R.id.btnAssign).setOnClickListener(new AssignChannelsClickListener(this));
        ((EditText) findCachedViewById(R.id.etSearch)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                showIds();
            }
        });
        // Both this observer and the search watcher call showIds, so the list follows either
        // change.
        viewModel.assignTvgChannels.observe(getViewLifecycleOwner(), snapshot -> showIds());
        findCachedViewById(R.id.btnSearch).requestFocus();
    }

    public static AssignTvgViewModel viewModelOf(AssignTvgChannelsFragment fragment) {
        return fragment.viewModel;
    }

    public static void assignChannels(AssignTvgChannelsFragment fragment) {
        // Nothing has been chosen yet, so there is nothing to assign.
        if (fragment.chosenId == null) {
            return;
        }
        TvGuideViewModel guide = new ViewModelProvider(fragment.requireActivity()).get(TvGuideViewModel.class);
        // Read now, while the fragment is attached, because the callback runs later from the view
        // model's coroutine.
        FragmentManager fragments = fragment.getParentFragmentManager();
        fragment.viewModel.assign(fragment.chosenId, () -> {
            guide.update();
            fragments.popBackStack();
            return Unit.INSTANCE;
        });
    }

    public void showSearch(boolean show) {
        findCachedViewById(R.id.etSearch).setVisibility(View.VISIBLE);
    }

    private void showIds() {
        Resource.Snapshot<List<String>> snapshot = viewModel.assignTvgChannels.getValue();
        Channel channel = viewModel.getChannel();
        // Draws nothing until loading has succeeded and the channel is known.
        if (snapshot == null || snapshot.status != Resource.Status.SUCCESS || channel == null) {
            return;
        }
        ((TextView) findCachedViewById(R.id.tvTitle)).setText(getString(R.string.tv_guide_assign_tvg_title, channel.name));
        if (chosenId == null) {
            // Set only on the first successful show, so later refilters keep the user's pick.
            chosenId = channel.epgId;
        }
        // Matching is a case-insensitive substring test, and an empty query keeps every id; for
        // example, the query bbc keeps both BBC.One and bbc.news.
        String query = ((EditText) findCachedViewById(R.id.etSearch)).getText().toString().toLowerCase(Locale.ROOT);
        shownIds = new ArrayList<>();
        for (String id : snapshot.data) {
            if (id.toLowerCase(Locale.ROOT).contains(query)) {
                shownIds.add(id);
            }
        }
        // indexOf gives -1 when the chosen id is filtered out, and then no row is marked.
        adapter.submit(shownIds, shownIds.indexOf(chosenId));
    }

    private void onIdClicked(int position) {
        chosenId = shownIds.get(position);
        adapter.setChosen(position);
    }
}
