package engine;

import android.app.Service;

/**
 * A service that runs the core: CoreManager starts and stops its connection through this.
 */
public interface ServiceControl {
    Service getService();

    void startConnection();

    void stopConnection();

    boolean protectSocket(int fd);
}
