package monitor;

// TODO(issue 5): skeleton
public class NetworkMonitor {
    public static void onConnectivityChanged(NetworkMonitor monitor) {
    }
}
