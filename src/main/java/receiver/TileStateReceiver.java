package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.service.quicksettings.Tile;

import org.quarotia.free.superconnect.v2ray.QSTileService;

/**
 * Turns the v2ray service's state messages into the tile's state: running or started is active,
 * not running, failed or stopped is inactive.
 */
public final class TileStateReceiver extends BroadcastReceiver {
    public final QSTileService service;

    public TileStateReceiver(QSTileService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (intent.getIntExtra("key", 0)) {
            case 11:
            case 31:
                service.updateTileState(Tile.STATE_ACTIVE);
                break;
            case 12:
            case 32:
            case 41:
                service.updateTileState(Tile.STATE_INACTIVE);
                break;
        }
    }
}
