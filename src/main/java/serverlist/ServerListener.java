package serverlist;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.LifecycleOwnerKt;

import com.blankj.utilcode.util.SPUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.quarotia.free.superconnect.beans.v2ray.dto.V2rayServer;
import org.quarotia.free.superconnect.fragment.V2rayServerFragment;

/**
 * V2rayServerFragment's pull to refresh (loads the servers again) and its row click (keeps the
 * server's id and returns its country and id to the caller).
 */
public final class ServerListener implements OnRefreshListener {
    public final V2rayServerFragment fragment;

    public ServerListener(V2rayServerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        LifecycleOwnerKt.getLifecycleScope(fragment).launchWhenResumed(new LoadServersAction(fragment, true, null));
    }

    public void onItemChildClick(V2rayServer server) {
        SPUtils.getInstance().put("service_id", server.getId());
        Activity activity = fragment.requireActivity();
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("country", server.getCountry())
                .putExtra("service_id", server.getId()));
        activity.finish();
    }
}
