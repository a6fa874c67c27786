/*
 * Adapter for V2rayServer rows, with one placeholder row when the list is empty. setList and
 * setEmptyView replace their state and redraw every row; view type EMPTY selects the placeholder
 * layout, and a tap on a server row hands that server to onItemChildClickListener.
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
import org.quarotia.free.superconnect.beans.v2ray.dto.V2rayServer;

import serverlist.ServerListener;

/**
 * The v2ray servers, one row each with its name and country; a tapped row goes to
 * onItemChildClickListener. With no servers it shows the layout given to setEmptyView.
 */
public class V2rayServerItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int EMPTY = 1;
    public boolean vip;
    public ServerListener onItemChildClickListener;
    private List<V2rayServer> servers = new ArrayList<>();
    private int emptyLayout;

    public void setEmptyView(int layoutRes) {
        emptyLayout = layoutRes;
        notifyDataSetChanged();
    }

    public void setList(List<V2rayServer> servers) {
        this.servers = servers;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Only emptiness decides the type, so a list has either all server rows or the one
        // placeholder.
        return servers.isEmpty() ? EMPTY : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == EMPTY ? emptyLayout : R.layout.item_v2ray_server;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The placeholder needs no data.
        if (servers.isEmpty()) {
            return;
        }
        V2rayServer server = servers.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(server.getName());
        ((TextView) holder.itemView.findViewById(R.id.tv_country)).setText(server.getCountry());
        // The server is captured at bind time, so a recycled row reports the server it was bound
        // to last.
        holder.itemView.setOnClickListener(v -> onItemChildClickListener.onItemChildClick(server));
    }

    @Override
    public int getItemCount() {
        // With no servers and no empty layout set the list shows nothing; with one set it shows
        // the single placeholder.
        return servers.isEmpty() && emptyLayout != 0 ? 1 : servers.size();
    }
}
