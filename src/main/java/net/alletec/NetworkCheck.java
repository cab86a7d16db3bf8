/*
 * Probes reachability by opening a TCP connection to the configured address and closing it at
 * once; only whether the connect succeeds within the timeout matters.
 */
package net.alletec;

import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * 网络连通性检测：连接设置中的探测地址
 */
public final class NetworkCheck {
    private static final int TIMEOUT_MS = 3000;

    /** Whether a connection to the ping address (setting "ping_address", host:port) opens. */
    public static boolean ping() {
        String address = PingConfig.get(PingConfig.PING_ADDRESS);
        // Parsing sits inside the try: with no colon, colon is -1, substring throws, and the
        // result is false.
        int colon = address.lastIndexOf(':');
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(address.substring(0, colon), Integer.parseInt(address.substring(colon + 1))), TIMEOUT_MS);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
