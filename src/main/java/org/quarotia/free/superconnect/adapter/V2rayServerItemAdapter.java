package org.quarotia.free.superconnect.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import serverlist.ServerListener;

// TODO(issue 4): skeleton
public class V2rayServerItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public boolean vip;
    public ServerListener onItemChildClickListener;

    public void setEmptyView(int layoutRes) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
