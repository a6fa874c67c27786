/*
 * Replaces VpnService.Builder under Robolectric for tests that list it in @Config(shadows). A test
 * calls openTun() before starting a VPN service, and the service's builder calls then reach these
 * methods. Routes and app lists go into static lists the test reads, and establish() returns the
 * descriptor openTun stored. Every builder shares these statics, which is why reset() clears them
 * between tests.
 */
package org.quarotia.free.superconnect.testing;

import android.net.VpnService;
import android.os.ParcelFileDescriptor;

import java.io.FileDescriptor;
import java.net.StandardProtocolFamily;
import java.net.UnixDomainSocketAddress;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * The tun device for tests: establish() hands out one end of a socket pair (openTun), the test
 * keeps the other; the builder calls that need Android's libcore are recorded instead.
 */
@Implements(VpnService.Builder.class)
public class ShadowVpnBuilder {
    /**
     * Null until openTun() runs and again after reset(), in which case establish() returns null.
     */
    public static ParcelFileDescriptor tun;
    public static final List<String> routes = new ArrayList<>();
    public static final List<String> disallowed = new ArrayList<>();
    public static final List<String> allowed = new ArrayList<>();
    /**
     * Holds both socket channels of every pair, so they stay reachable while their descriptors are
     * in use; reset() does not clear it.
     */
    private static final List<Object> channels = new ArrayList<>();
    /**
     * Robolectric injects the builder being shadowed, and each method returns it so that chained
     * calls keep working.
     */
    @RealObject
    private VpnService.Builder builder;

    public static void reset() {
        tun = null;
        routes.clear();
        disallowed.clear();
        allowed.clear();
    }

    /**
     * A connected pair of local sockets: establish() will give one end, this returns the other.
     */
    public static FileDescriptor openTun() throws Exception {
        // A new temp directory per call gives each pair its own socket path, so binding never
        // meets an existing file.
        Path path = Files.createTempDirectory("tun").resolve("socket");
        ServerSocketChannel server = ServerSocketChannel.open(StandardProtocolFamily.UNIX)
                .bind(UnixDomainSocketAddress.of(path));
        SocketChannel client = SocketChannel.open(UnixDomainSocketAddress.of(path));
        // The client connect has already completed into the listen backlog, so this blocking
        // accept returns at once.
        SocketChannel accepted = server.accept();
        channels.add(client);
        channels.add(accepted);
        // The accepted end becomes the tun that establish() hands out, and the client end goes
        // back to the test.
        tun = new ParcelFileDescriptor(fdOf(accepted));
        return fdOf(client);
    }

    // needs --add-opens java.base/sun.nio.ch (surefire's argLine)
    private static FileDescriptor fdOf(SocketChannel channel) throws Exception {
        // getFD is looked up on the runtime channel class and made accessible, since
        // SocketChannel's API does not offer it.
        java.lang.reflect.Method getFD = channel.getClass().getDeclaredMethod("getFD");
        getFD.setAccessible(true);
        return (FileDescriptor) getFD.invoke(channel);
    }

    @Implementation
    protected VpnService.Builder addAddress(String address, int prefixLength) {
        // Addresses and DNS servers are not recorded; returning builder keeps the chain going.
        return builder;
    }

    @Implementation
    protected VpnService.Builder addRoute(String address, int prefixLength) {
        routes.add(address + "/" + prefixLength);
        return builder;
    }

    @Implementation
    protected VpnService.Builder addDnsServer(String address) {
        return builder;
    }

    // as on a device, allowed and disallowed apps don't mix
    @Implementation
    protected VpnService.Builder addDisallowedApplication(String packageName) {
        if (!allowed.isEmpty()) throw new UnsupportedOperationException("addAllowedApplication already called");
        disallowed.add(packageName);
        return builder;
    }

    @Implementation
    protected VpnService.Builder addAllowedApplication(String packageName) {
        if (!disallowed.isEmpty()) throw new UnsupportedOperationException("addDisallowedApplication already called");
        allowed.add(packageName);
        return builder;
    }

    @Implementation
    protected ParcelFileDescriptor establish() {
        // Returns whatever openTun() stored last, as the same object on every call.
        return tun;
    }
}
