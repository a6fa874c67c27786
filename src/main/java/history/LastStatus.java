package history;

import org.quarotia.free.advertise.beans.ConnectStatus;

/**
 * The last connection status the screen saw.
 */
public final class LastStatus {
    public static int status;

    /**
     * Whether the last status seen was connected.
     */
    public static boolean isConnected() {
        return status == ConnectStatus.Connected;
    }
}
