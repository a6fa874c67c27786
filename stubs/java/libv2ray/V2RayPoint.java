// Stand-in for libv2ray, the v2ray core (a native engine, not on Maven Central): it reads the config
// it is given, reports start and stop through the app's callbacks, and measures a delay by opening a
// TCP connection to the config's first outbound server. It relays no traffic.
package libv2ray;

import java.net.InetSocketAddress;
import java.net.Socket;

import org.json.JSONObject;

public class V2RayPoint {
    private final V2RayVPNServiceSupportsSet callbacks;
    private String configureFileContent;
    private boolean isRunning;

    public V2RayPoint(V2RayVPNServiceSupportsSet callbacks) {
        this.callbacks = callbacks;
    }

    public void setConfigureFileContent(String config) {
        this.configureFileContent = config;
    }

    public boolean getIsRunning() {
        return isRunning;
    }

    /**
     * Fails when the config names no outbound server.
     */
    public void runLoop() throws Exception {
        server();
        isRunning = true;
        callbacks.setup(configureFileContent);
    }

    public void stopLoop() {
        if (isRunning) {
            isRunning = false;
            callbacks.shutdown();
        }
    }

    /**
     * Milliseconds taken to open a TCP connection to the outbound server.
     */
    public long measureDelay() throws Exception {
        JSONObject server = server();
        long start = System.currentTimeMillis();
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(server.getString("address"), server.getInt("port")), 10000);
        }
        return System.currentTimeMillis() - start;
    }

    private JSONObject server() throws Exception {
        return new JSONObject(configureFileContent).getJSONArray("outbounds").getJSONObject(0)
                .getJSONObject("settings").getJSONArray("vnext").getJSONObject(0);
    }
}
