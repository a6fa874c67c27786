package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.quarotia.free.superconnect.v2ray.QSTileService;

// TODO(issue 6): skeleton
public final class TileStateReceiver extends BroadcastReceiver {
    public final QSTileService service;

    public TileStateReceiver(QSTileService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
