// Stand-in for libv2ray, the v2ray core (a native engine, not on Maven Central): the callbacks the
// app hands the core, which reports through them that it has started and stopped.
package libv2ray;

public interface V2RayVPNServiceSupportsSet {
    void setup(String config);

    void shutdown();
}
