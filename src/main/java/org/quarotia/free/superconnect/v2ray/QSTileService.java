/*
 * Drives a Quick Settings tile that shows whether the connection is up and lets the user stop a
 * running connection. Each time the tile starts listening, it is reset to inactive. It then
 * registers a TileStateReceiver that is built with this service, and broadcasts a request with key
 * 1 and empty content. onStopListening unregisters the receiver from the field that
 * onStartListening set, so the two calls must stay paired. A click acts only on an active tile.
 */
package org.quarotia.free.superconnect.v2ray;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import util.Utils;

import receiver.TileStateReceiver;

import java.io.Serializable;

import org.quarotia.free.superconnect.R;

@TargetApi(Build.VERSION_CODES.N)
public final class QSTileService extends TileService {
    /**
     * Set in onStartListening and cleared in onStopListening; it holds the same instance that was
     * registered, so it can be unregistered.
     */
    public TileStateReceiver receiver;

    /**
     * Only STATE_INACTIVE and STATE_ACTIVE change the tile. Any other value just pushes the
     * current tile to the system. getQsTile() is checked before each use because it can return
     * null outside a listening session.
     */
    public final void updateTileState(int state) {
        switch (state) {
            case Tile.STATE_INACTIVE: {
                Tile qsTile = getQsTile();
                if (qsTile != null) {
                    qsTile.setState(Tile.STATE_INACTIVE);
                }
                Tile qsTile2 = getQsTile();
                if (qsTile2 != null) {
                    qsTile2.setLabel(getString(R.string.app_name));
                }
                Tile qsTile3 = getQsTile();
                if (qsTile3 != null) {
                    qsTile3.setIcon(Icon
                            .createWithResource(getApplicationContext(),
                                    R.drawable.icon));
                }
                break;
            }
            case Tile.STATE_ACTIVE: {
                Tile qsTile4 = getQsTile();
                if (qsTile4 != null) {
                    qsTile4.setState(Tile.STATE_ACTIVE);
                }
                Tile qsTile5 = getQsTile();
                if (qsTile5 != null) {
                    // The active tile clears its label, while the inactive tile shows the app
                    // name.
                    qsTile5.setLabel(null);
                }
                Tile qsTile6 = getQsTile();
                if (qsTile6 != null) {
                    qsTile6.setIcon(Icon
                            .createWithResource(getApplicationContext(), R.drawable.icon));
                }
                break;
            }
        }
        Tile qsTile7 = getQsTile();
        if (qsTile7 != null) {
            qsTile7.updateTile();
        }
    }

    @Override
    public final void onClick() {
        super.onClick();
        // A click on an inactive tile does nothing, because this tile never starts a connection;
        // an active tile hands the stop to Utils.stopService.
        if (getQsTile().getState() != Tile.STATE_ACTIVE) {
            return;
        }
        Utils.stopService(this);
    }

    @Override
    public final void onStartListening() {
        super.onStartListening();
        // Reset happens before the receiver is registered, so any state change the receiver brings
        // lands on top of the inactive default.
        updateTileState(Tile.STATE_INACTIVE);
        TileStateReceiver tileStateReceiver = new TileStateReceiver(this);
        receiver = tileStateReceiver;
        // RECEIVER_EXPORTED lets the receiver get broadcasts from outside this process, which a
        // context-registered receiver needs on newer platforms.
        ContextCompat.registerReceiver(this, tileStateReceiver, new IntentFilter("com.v2ray.ang.action.activity"), ContextCompat.RECEIVER_EXPORTED);
        try {
            Intent intent = new Intent();
            intent.setAction("com.v2ray.ang.action.service");
            intent.setPackage("org.quarotia.superconnect");
            intent.putExtra("key", 1);
            intent.putExtra("content", (Serializable) "");
            // LocalBroadcastManager delivers only to receivers registered with it in this process,
            // not to the context-registered receiver above; any failure here is logged and the
            // tile keeps listening.
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onStopListening() {
        super.onStopListening();
        unregisterReceiver(receiver);
        receiver = null;
    }
}
