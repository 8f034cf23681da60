/*
 * Closes a socket, ignoring any IOException; a null socket still throws NullPointerException.
 */
package net;

import java.io.IOException;
import java.net.Socket;

public final class NetUtils {

    private NetUtils() {
    }

    public static void closeQuietly(Socket socket) {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }
}
