/*
 * Runnable whose only job number, 6, loops reading packets from the tun stream until a stop is
 * requested or the stream ends. Each packet goes through SuperVpnService.wrapPacket, gets its
 * head, and is written whole to service.channel before totalSent grows by the bytes written. Any
 * other job number returns at once, and an IOException ends the loop with a log line.
 */
package org.quarotia.free.superconnect.service;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

import support.AppLog;

/**
 * The tun reader (job 6). Each packet read from the tun is wrapped and sent to the server under
 * the probe head with its Content-Length, the way readResponses reads the downstream.
 */
public final class TunnelReader implements Runnable {
    public final SuperVpnService service;
    public final FileInputStream tunnel;
    public final int which;

    public TunnelReader(SuperVpnService service, FileInputStream tunnel, int which) {
        this.service = service;
        this.tunnel = tunnel;
        this.which = which;
    }

    @Override
    public void run() {
        switch (which) {
            case 6:
                byte[] packet = new byte[1400 * 4];
                try {
                    int n;
                    while (!service.stopRequested && (n = tunnel.read(packet)) != -1) {
                        // Reads shorter than two bytes are dropped without sending.
                        if (n < 2) continue;
                        byte[] frame = SuperVpnService.wrapPacket(service, packet, n);
                        byte[] head = (service.probeRequest + "Content-Length: " + frame.length + "\r\n\r\n").getBytes();
                        ByteBuffer out = ByteBuffer.allocate(head.length + frame.length);
                        // flip sets the limit to the bytes put, so out.limit() is head plus frame;
                        // a 60-byte head and a 1,000-byte frame write and count 1,060.
                        out.put(head).put(frame).flip();
                        // The lock is the interned string literal, shared by any code
                        // synchronizing on "tcp_lock"; the inner loop repeats because one write
                        // may send only part of the buffer.
                        synchronized ("tcp_lock") {
                            while (out.hasRemaining()) service.channel.write(out);
                        }
                        SuperVpnService.totalSent += out.limit();
                    }
                } catch (IOException e) {
                    AppLog.log("tun reader stopped " + e);
                }
                break;
        }
    }
}
