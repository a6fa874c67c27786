/*
 * Binds the server list screen: a ConstraintLayout root holding a SmartRefreshLayout and a
 * RecyclerView. bind looks up refresh_layout first, then rv_server, and builds the binding only
 * when both are found.
 */
package org.quarotia.free.superconnect.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.quarotia.free.superconnect.R;

public final class FragmentServerBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;

    /**
     * The rv_server view passed in here is stored under the name recyclerView.
     */
    public FragmentServerBinding(ConstraintLayout rootView, SmartRefreshLayout refreshLayout, RecyclerView rvServer) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = rvServer;
    }

    public static FragmentServerBinding bind(View view) {
        // id tracks the lookup in progress, so a missing refresh_layout is reported before
        // rv_server is even searched for.
        int id = R.id.refresh_layout;
        SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(view, id);
        if (refreshLayout != null) {
            id = R.id.rv_server;
            RecyclerView rvServer = ViewBindings.findChildViewById(view, id);
            if (rvServer != null) {
                // The cast throws ClassCastException if the root is not a ConstraintLayout.
                return new FragmentServerBinding((ConstraintLayout) view, refreshLayout, rvServer);
            }
        }
        // Reports the first missing id by its full resource name; for example, if only rv_server
        // is missing, it reports rv_server.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
