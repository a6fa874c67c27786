package v3;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.quarotia.free.superconnect.fragment.ServerFragment;

// TODO(issue 4): skeleton
public final class RefreshListener implements OnRefreshListener {
    public final ServerFragment fragment;

    public RefreshListener(ServerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
    }
}
