/*
 * Adapter for a list of text lines with at most one marked row, shown through the activated state.
 * submit replaces all lines and the marked index, while setChosen moves the mark and rebinds only
 * the old and new rows. Clicks report the row's position to the listener given in the constructor;
 * long clicks go to longClickListener when it is set.
 */
package live.channels.tv.tvguide.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import live.channels.tv.R;

final class TextListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    interface OnLineClickListener {
        void onLineClick(int position);
    }

    private final OnLineClickListener listener;
    OnLineClickListener longClickListener;
    private List<String> lines = Collections.emptyList();
    /**
     * -1 marks no row.
     */
    private int chosen = -1;

    TextListAdapter(OnLineClickListener listener) {
        this.listener = listener;
    }

    void submit(List<String> lines, int chosen) {
        this.lines = lines;
        this.chosen = chosen;
        notifyDataSetChanged();
    }

    void setChosen(int chosen) {
        // Rebinding the old row clears its mark, and the new row is rebound after the index
        // changes.
        notifyItemChanged(this.chosen);
        this.chosen = chosen;
        notifyItemChanged(chosen);
    }

    @Override
    public int getItemCount() {
        return lines.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tv_guide_group, parent, false);
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
        };
        view.setOnClickListener(v -> listener.onLineClick(holder.getBindingAdapterPosition()));
        view.setOnLongClickListener(v -> {
            if (longClickListener != null) {
                longClickListener.onLineClick(holder.getBindingAdapterPosition());
            }
            // The long click is consumed only when a listener took it.
            return longClickListener != null;
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(lines.get(position));
        holder.itemView.setActivated(position == chosen);
    }
}
