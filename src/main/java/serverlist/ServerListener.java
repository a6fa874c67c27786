package serverlist;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.quarotia.free.superconnect.fragment.V2rayServerFragment;

// TODO(issue 4): skeleton
public final class ServerListener implements OnRefreshListener {
    public final V2rayServerFragment fragment;

    public ServerListener(V2rayServerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
    }
}
