package http;

import java.lang.ref.Reference;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * A pooled connection: its socket, when it went idle, and a reference per user that holds it.
 */
public final class Connection {

    public final Socket socket;
    public final List<Reference<Object>> users = new ArrayList<>();
    public long idleAtNanos = System.nanoTime();

    public Connection(Socket socket) {
        this.socket = socket;
    }
}
