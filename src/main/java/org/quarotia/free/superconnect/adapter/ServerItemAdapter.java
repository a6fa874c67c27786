/*
 * Adapter for a list of country names, with one placeholder row when the list is empty. setList
 * and setEmptyView replace their state and redraw every row; view type EMPTY picks the placeholder
 * layout, and a tap on a country row passes its name to listener.
 */
package org.quarotia.free.superconnect.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.quarotia.free.superconnect.R;

import serverlist.RefreshListener;

/**
 * The mode-0 countries, one row each; a tapped row goes to listener. With no countries it shows
 * the layout given to setEmptyView.
 */
public class ServerItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int EMPTY = 1;
    public boolean vip;
    public RefreshListener listener;
    private List<String> countries = new ArrayList<>();
    private int emptyLayout;

    public void setEmptyView(int layoutRes) {
        emptyLayout = layoutRes;
        notifyDataSetChanged();
    }

    public void setList(List<String> countries) {
        this.countries = countries;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether the list is empty, so all positions share one type:
        // every row is a country or the single row is the placeholder.
        return countries.isEmpty() ? EMPTY : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == EMPTY ? emptyLayout : R.layout.item_server;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The placeholder row has nothing to bind.
        if (countries.isEmpty()) {
            return;
        }
        String country = countries.get(position);
        ((TextView) holder.itemView).setText(country);
        holder.itemView.setOnClickListener(v -> listener.onItemClick(country));
    }

    @Override
    public int getItemCount() {
        // An empty list gives one row only once a layout is set; with emptyLayout still 0 it gives
        // none. Example: 3 countries give 3.
        return countries.isEmpty() && emptyLayout != 0 ? 1 : countries.size();
    }
}
