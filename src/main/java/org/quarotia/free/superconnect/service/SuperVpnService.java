/*
 * Runs a VPN service whose connectToServer opens TCP connections to every configured server at
 * once, keeps the first that completes, sends a configured HTTP-style request and reads a
 * "code,timeout,size" triple from the reply body. readResponses then strips HTTP headers from the
 * server stream and writes each body of Content-Length bytes to the tunnel descriptor, while
 * startTunnelReader hands the tunnel's input side to a TunnelReader thread. wrapPacket splits an
 * outgoing packet at a random point and interleaves little-endian length fields with random
 * filler. The connection state (selector, channel, shared buffer and bufferLength) lives in public
 * fields shared with the task objects. Stop commands, onRevoke and closeAll end the loops through
 * stopRequested and running.
 */
package org.quarotia.free.superconnect.service;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.VpnService;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.preference.PreferenceManager;
import android.util.Log;

import org.quarotia.superconnect.FrontNotification;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import analytics.EventTracker;

import app.AppContextHolder;

import org.quarotia.free.advertise.beans.ConnectStatus;
import org.quarotia.free.superconnect.beans.ServerConfigV2;

import support.AppLog;

import org.quarotia.free.superconnect.R;

import connect.Protocol;
import connect.VpnConnectTask;

import com.free.ai.camelvpn.net.NetWorkMonitorReceiver;

import monitor.NetworkMonitor;

public class SuperVpnService extends VpnService {
    /**
     * Static, so the totals survive across service instances; readResponses adds every TCP read to
     * totalReceived.
     */
    public static long totalReceived = 0L;
    public static long totalSent = 0L;
    /**
     * Overwritten on every start command from the COUNTRY_SELECTED_NAME extra, and becomes null if
     * that extra is absent.
     */
    public static String selectedCountry = "";
    /**
     * Evaluated at class initialization, so AppContextHolder.context must already be set when this
     * class is first loaded or initialization throws.
     */
    public final static String fastServerName
            = AppContextHolder.context.getString(R.string.fast_server);
    /**
     * One instance in mode 2 is reused by every start command's worker thread, while modes 0 and 1
     * are built fresh each time.
     */
    public final VpnConnectTask connectTask = new VpnConnectTask(this, 2);
    public Handler handler;
    public boolean connecting = false;
    public boolean running = false;
    /**
     * Both strings hold only a request line and headers; connectToServer appends one
     * Accept-Encoding header and the blank line that ends each request.
     */
    public String connectRequest, probeRequest;
    public List<ServerConfigV2.Server> servers;
    public ServerConfigV2.Server server;
    /**
     * Count of random filler bytes wrapPacket inserts after the first length field, taken from the
     * third number of the session reply.
     */
    public int payloadSize;
    public int  sessionCode;
    public int  sessionTimeout;
    /**
     * bufferLength is the number of valid bytes at the start of buffer; connectToServer may seed
     * it with leftover bytes and readResponses appends to it and compacts it, so buffer must be
     * allocated before either runs.
     */
    public int bufferLength;
    public byte[] buffer;
    public final Random random = new Random();
    public ParcelFileDescriptor tunnelFd;
    public SharedPreferences prefs;
    public Selector selector;
    public SocketChannel channel;
    public Protocol protocol;
    public final int port = 8400;
    /**
     * Volatile because the main thread writes it from commands while worker loops poll it; it
     * starts true, so loops exit until a start command clears it.
     */
    public volatile boolean stopRequested = true;
    public Thread worker;
    public NetWorkMonitorReceiver networkReceiver;


@Override
public final void onCreate() {
    super.onCreate();
    prefs = PreferenceManager.getDefaultSharedPreferences(this);

    // These defaults apply only when the preference is missing; the strings are read again on
    // every start command.
    connectRequest = prefs.getString("private_connect.cf_string", "GET /index HTTP/1.1\r\nHost: www.bing.net\r\n");
    probeRequest = prefs.getString("private_connect.ph_string", "POST /login HTTP/1.1\r\nHost: www.bing.net\r\n");
    handler = new Handler(Looper.getMainLooper());
    ConnectStatus.getInstance().setStatus(ConnectStatus.NotConnected);
    IntentFilter filter = new IntentFilter();
    filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
    // The receiver is kept in a field so that onDestroy can unregister the same instance.
    registerReceiver(networkReceiver = new NetWorkMonitorReceiver(new NetworkMonitor(this)), filter);

}

@    Override
    public final void onRevoke() {
        // Set before closeAll so that a loop woken by the selector wakeup sees the stop and exits
        // instead of selecting again.
        stopRequested = true;
        closeAll();
        ConnectStatus.getInstance().setStatus(ConnectStatus.NotConnected);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        stopForeground(true);
        super.onRevoke();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {

        if (intent != null && intent.hasExtra("SERVICE_COMMAND")) {
        // Since hasExtra was checked, the default of 1 applies only if the extra has a non-int
        // type, which starts a connection.
        int  command = intent.getIntExtra("SERVICE_COMMAND", 1);
            switch (command) {
                case 1:  // start connection
                    stopRequested = false;
                    Log.d("PrivateVpnServiceDebug", "onStartCommand: set stopConnect false");
                    selectedCountry = intent.getStringExtra("COUNTRY_SELECTED_NAME");

                    AppLog.log("landingCountry " + intent.getStringExtra("COUNTRY_SELECTED_NAME"));

                    worker = new Thread(connectTask);
                    worker.start();

                    connectRequest = prefs.getString("private_connect.cf_string", "GET /index HTTP/1.1\r\nHost: www.bing.net\r\n");
                    probeRequest = prefs.getString("private_connect.ph_string", "POST /login HTTP/1.1\r\nHost: www.bing.net\r\n");
                    AppLog.log("!string " + connectRequest + "\n" + probeRequest);

                    ConnectStatus.getInstance().setStatus(ConnectStatus.Connecting);

                    startForeground(FrontNotification.getNotifyId(), FrontNotification.getInstance().getNotification(this));
                    // Drops callbacks still pending from an earlier start before posting the
                    // mode-0 task, which then runs on the main looper with no delay.
                    handler.removeCallbacksAndMessages(null);
                    handler.postDelayed(new VpnConnectTask(this, 0), 0);

                    break;
                case 2:
                    // stop connection
                    stopRequested = true;
                    if (handler != null)
                        handler.removeCallbacksAndMessages(null);
                    stopForeground(true);

                    // Resources are closed first, and then the mode-1 task runs on its own thread,
                    // off the main thread.
                    closeAll();
                    new Thread(new VpnConnectTask(this, 1)).start();
                    break;
            }
        }
    return super.onStartCommand(intent, flags, startId);
}

    @Override
    public final void onDestroy() {
        unregisterReceiver(networkReceiver);
        super.onDestroy();
    }

    /**
     * Tunnel, then selector, then channel are each closed only if set; running is cleared so
     * readResponses stops, and wakeup releases any thread blocked in select. An IOException from
     * one close skips the steps after it.
     */
    public final void closeAll() {

        try {
            if (tunnelFd != null) {
                tunnelFd.close();
            }
            running = false;
            if (selector != null && selector.isOpen()) {
                selector.wakeup();
                selector.close();
            }
            if (channel != null) channel.close();
        } catch (IOException e) {
            e.printStackTrace();
        }


    }

    /**
     * Returns true only after a server accepted the connection and sent a session reply with
     * nonzero code and timeout; stopRequested or 50 rounds of up to 100 ms without that outcome
     * give false.
     */
    public final boolean connectToServer() throws IOException {
        String get = connectRequest + "Accept-Encoding: deflate\r\n\r\n";
        String post = probeRequest + "Accept-Encoding: gzip\r\n\r\n";
        boolean connected = false;
        // start a non-blocking connect to every server at once
        SocketChannel[] sockets = new SocketChannel[servers.size()];
        for (int index = 0; index != servers.size(); ++index) {
            ServerConfigV2.Server server = servers.get(index);
            sockets[index] = SocketChannel.open();
            sockets[index].configureBlocking(false);
            // The server index is attached to the key so a ready key maps back to servers and
            // sockets.
            sockets[index].register(selector, SelectionKey.OP_CONNECT).attach(index);
            sockets[index].connect(new InetSocketAddress(server.ip, server.port));
        }
        HashSet<Integer> failed = new HashSet<>();
        int time = 0;
        // the first server that accepts wins, the others are closed
        while (++time <= 50) {
            // 50 rounds of at most 100 ms each cap the connect race at about five seconds.
            selector.select(100L);
            if (stopRequested) {
                break;
            }
            Set<SelectionKey> keys = selector.selectedKeys();
            Iterator<SelectionKey> iterator = keys.iterator();
            while (iterator.hasNext()) {
                SelectionKey selectionKey = iterator.next();
                if (selectionKey.isConnectable()) {
                    SocketChannel socket = (SocketChannel) selectionKey.channel();
                    int index = (Integer) selectionKey.attachment();
                    boolean found = false;
                    try {
                        // finishConnect returns false while the connection is still pending; an
                        // exception marks the server failed so it is not closed a second time
                        // below.
                        found = socket.finishConnect();
                    } catch (IOException e) {
                        socket.close();
                        failed.add(index);
                    }
                    if (found) {
                        channel = socket;
                        server = servers.get(index);
                        for (int nextIndex = 0; nextIndex != sockets.length; ++nextIndex) {
                            if (nextIndex != index && sockets[nextIndex] != null
                                    && !failed.contains(nextIndex))
                                sockets[nextIndex].close();
                        }
                        AppLog.log("!connected start " + server.country + " " + server.ip);

                        // protect keeps this socket's traffic out of the VPN itself, so the
                        // tunnel's own data is not routed back into the tunnel.
                        protect(channel.socket());
                        EventTracker.getInstance(this).track(1,
                                String.format("start_connect,%s,%s", server.country, server.ip));
                        connected = true;
                        break;
                    }
                }
                iterator.remove();
            }
            if (connected) break;
        }
        if (!connected) {
            for (SocketChannel socket : sockets) socket.close();
            return false;
        }
        // request the session parameters
        channel.write(ByteBuffer.wrap(post.getBytes()));
        // The TCP attachment is what readResponses checks to decide how a ready key is read.
        SelectionKey key = channel.register(selector, SelectionKey.OP_READ);
        key.attach(Protocol.PROTOCOL_TCP);
        ByteBuffer buffer = ByteBuffer.allocate(2800);
        String response = "";
        int packageSize = 0;
        boolean done = false;
        String regext = "(\\d+),(\\d+),(\\d+)";
        Pattern pattern = Pattern.compile(regext);
        time = 0;
        while (++time <= 50) {
            selector.select(100);
            selector.selectedKeys().clear();
            if (stopRequested) break;
            // Read on every round, even after a select timeout; a non-blocking read then just
            // returns 0.
            int read = channel.read(buffer);
            if (read == -1) {
                break;
            }
            byte[] data = buffer.array();
            // ISO-8859-1 maps each byte to one char, so indexes into response equal byte offsets
            // and getBytes below returns the exact bytes.
            response += new String(data, 0, read, StandardCharsets.ISO_8859_1);
            buffer.clear();
            if (packageSize == 0) {
                // The header is searched only until a Content-Length is found; without one
                // packageSize stays 0 and reading continues until the rounds run out.
                int pos = response.indexOf("\r\n\r\n");
                if (pos >= 0) {
                    String head = response.substring(0, pos);
                    pattern = Pattern.compile("Content-Length: (\\d+)");
                    Matcher matcher = pattern.matcher(head);
                    if (matcher.find()) {
                        try {
                            packageSize = Integer.parseInt(matcher.group(1));
                        } catch (NumberFormatException e) {
                            break;
                        }
                        response = response.substring(pos + 4);
                    }
                }
            }
            // Example: "HTTP/1.1 200 OK\r\nContent-Length: 8\r\n\r\n12,30,64AB" gives packageSize
            // 8 and body "12,30,64", so sessionCode 12, sessionTimeout 30, payloadSize 64, and the
            // two extra bytes "AB" go to the start of buffer with bufferLength 2.
            if (response.length() >= packageSize && packageSize > 0) {
                String content = response.substring(0, packageSize);
                pattern = Pattern.compile(regext);
                Matcher matcher = pattern.matcher(content);
                if (matcher.find()) {
                    sessionCode = Integer.parseInt(matcher.group(1));
                    sessionTimeout = Integer.parseInt(matcher.group(2));
                    payloadSize = Integer.parseInt(matcher.group(3));
                }
                // A zero code or timeout still ends the loop, but done stays false and the method
                // returns false.
                if (sessionCode != 0 && sessionTimeout != 0) {
                    if (response.length() > packageSize) {
                        bufferLength = response.length() - packageSize;
                        System.arraycopy(response.getBytes(StandardCharsets.ISO_8859_1), packageSize,
                                this.buffer, 0, bufferLength);
                    }
                    done = true;
                }
                break;
            }
        }
        if (!done) {
            return false;
        }
        // The connect request is sent only when protocol is TCP; otherwise the method returns true
        // with only the probe request sent.
        if (protocol == Protocol.PROTOCOL_TCP) {
            channel.write(ByteBuffer.wrap(get.getBytes()));
        }
        return true;
    }

    /**
     * tunnelFd must already be open, since its descriptor is wrapped directly.
     */
    public final void startTunnelReader() {
        FileInputStream tunnel = new FileInputStream(tunnelFd.getFileDescriptor());
        new Thread(new TunnelReader(this, tunnel, 6)).start();
    }

    /**
     * Loops until closeAll, a stop request, end of stream, a full shared buffer or an invalid
     * Content-Length clears running; an IOException is rethrown unchecked.
     */
    public final void readResponses() {
        try {
            String regex = "Content-Length: (\\d+)";
            Pattern pattern = Pattern.compile(regex);
            int fullSize = 0;
            // The 5600-byte staging buffer is limited below to the free space in the shared
            // buffer, so a copy never overruns it.
            ByteBuffer buffer = ByteBuffer.allocate(1400 * 4);
            FileOutputStream tunnel = new FileOutputStream(tunnelFd.getFileDescriptor());
            running = true;

            while (running) {
                selector.select(1000);
                if (!running) break;
                if (stopRequested) break;
                Set<SelectionKey> keys = selector.selectedKeys();
                Iterator<SelectionKey> iterator = keys.iterator();
                while (iterator.hasNext()) {
                    SelectionKey key = iterator.next();
                    int readBytes;
                    if (key.attachment() == Protocol.PROTOCOL_TCP && key.isReadable()) {
                        int space = this.buffer.length - bufferLength;
                        // No free space means no complete body can fit, so the loop stops rather
                        // than discard data.
                        if (space <= 0) {
                            running = false;
                            break;
                        }
                        buffer.limit(Math.min(buffer.capacity(), space));
                        // Reads are serialized with any other block that locks the same interned
                        // string literal.
                        synchronized ("tcp_lock") {
                            readBytes = channel.read(buffer);
                        }
                        if (readBytes == -1) {
                            running = false;
                            break;
                        }
                        if (readBytes > 0) {
                            System.arraycopy(buffer.array(), 0, this.buffer, bufferLength, readBytes);
                            buffer.clear();
                            totalReceived += readBytes;
                            bufferLength += readBytes;

                            // strip headers and write complete bodies until nothing more can be done
                            boolean processed = false;
                            // Each pass may strip one header and write one body; the loop ends
                            // after a pass that did neither. Example: a header with Content-Length
                            // 3 followed by "xyz" is stripped in pass one, "xyz" is written in
                            // pass two, and pass three changes nothing.
                            while (!processed) {
                                processed = true;
                                int pos;
                                if (fullSize == 0) {
                                    String slice = new String(this.buffer, 0, bufferLength,
                                            StandardCharsets.US_ASCII);
                                    pos = slice.indexOf("\r\n\r\n");
                                    if (pos >= 0) {
                                        Matcher matcher = pattern.matcher(new String(this.buffer, 0,
                                                pos));
                                        if (matcher.find()) {
                                            try {
                                                fullSize = Integer.parseInt(matcher.group(1));
                                            } catch (NumberFormatException e) {
                                                fullSize = -1;
                                            }
                                            // A body larger than the whole shared buffer could
                                            // never be held, so such a length stops reading.
                                            if (fullSize < 0 || fullSize > this.buffer.length) {
                                                fullSize = 0;
                                                running = false;
                                                break;
                                            }
                                        } else {
                                            // A header block without Content-Length is dropped
                                            // together with its terminator, and fullSize stays 0.
                                            Log.d("PrivateVpnServiceDebug", "drop error bytes  " + (pos + 4));

                                        }
                                        bufferLength -= pos + 4;
                                        System.arraycopy(this.buffer, pos + 4, this.buffer, 0, bufferLength);
                                        processed = false;
                                    }
                                }
                                // A body is written only once all fullSize bytes are present; the
                                // rest is shifted to index 0 and the next header is searched.
                                if (fullSize > 0 && bufferLength >= fullSize) {
                                    tunnel.write(this.buffer, 0, fullSize);
                                    bufferLength -= fullSize;
                                    System.arraycopy(this.buffer, fullSize, this.buffer, 0, bufferLength);
                                    fullSize = 0;
                                    processed = false;
                                }
                            }
                        }
                    } else if (key.attachment() == Protocol.PROTOCOL_UDP && key.isReadable()) {
                        // UDP reading is not supported
                        synchronized ("udp_lock") {
                            throw new NullPointerException();
                        }
                    }
                    iterator.remove();
                }
            }
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Hex-encodes the MD5 digest, keeps only its decimal digits and returns the first five, or "0"
     * if there are none. Example: a hex digest beginning "a1b2c3d4e5f6" yields digits "123456…",
     * returned as "12345".
     */
    public static String md5(SuperVpnService service, byte[] input) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(input);
            byte[] bytes = digest.digest();
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                int value = b & 255;
                String str = Integer.toHexString(value);
                while (str.length() < 2) {
                    str = "0" + str;
                }
                hex.append(str);
            }
            String encryptString = hex.toString();
            String digits = "";
            for (int i = 0; i != encryptString.length(); i++) {
                if (encryptString.charAt(i) >= '0' && encryptString.charAt(i) <= '9')
                    digits = digits + encryptString.charAt(i);
            }
            return digits.length() == 0 ? "0" : digits.length() <= 5 ? digits : digits.substring(0, 5);
        } catch (NoSuchAlgorithmException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Little-endian: 0x01020304 becomes {4, 3, 2, 1}.
     */
    public static byte[] intToBytes(int value) {
        byte[] result = new byte[4];
        result[0] = (byte) ((value >> 0) & 0xFF);
        result[1] = (byte) ((value >> 8) & 0xFF);
        result[2] = (byte) ((value >> 16) & 0xFF);
        result[3] = (byte) ((value >> 24) & 0xFF);
        return result;
    }

    /**
     * Builds [length1 as 4 bytes][payloadSize random bytes][input 0..length1][length2 as 4
     * bytes][length2 random bytes][input length1..length]. length1 is between 1 and length-1, so
     * length must be at least 2 or nextInt throws. Example: length 100, payloadSize 16, length1 40
     * and length2 5 give 100+8+16+5 = 129 bytes.
     */
    public static byte[] wrapPacket(SuperVpnService service, byte[] input, int length) {
        Random random = service.random;
        int length1 = random.nextInt(length - 1) + 1;
        int length2 = random.nextInt(20) + 1;
        byte[] result = new byte[length + 8 + service.payloadSize + length2];
        System.arraycopy(intToBytes(length1), 0, result, 0, 4);
        byte[] data = new byte[service.payloadSize];
        random.nextBytes(data);
        System.arraycopy(data, 0, result, 4, service.payloadSize);
        System.arraycopy(input, 0, result, 4 + service.payloadSize, length1);
        System.arraycopy(intToBytes(length2), 0, result, 4 + service.payloadSize + length1,
                4);
        data = new byte[length2];
        random.nextBytes(data);
        System.arraycopy(data, 0, result, 8 + service.payloadSize + length1, length2);
        System.arraycopy(input, length1, result,
                8 + service.payloadSize + length1 + length2, length - length1);
        return result;
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T, which is inferred as an unchecked type at each call site, lets
        // a checked exception pass without a throws clause; the return type only lets callers
        // write throw.
        throw (T) thrown;
    }
}
