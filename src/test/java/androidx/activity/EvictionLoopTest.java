package androidx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import http.Connection;
import http.ConnectionPool;

import java.lang.ref.WeakReference;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Test;

/** i_2's default kind, the eviction loop a ConnectionPool starts on put, on loopback sockets. */
public class EvictionLoopTest {

    private static void await(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(5);
        while (!condition.getAsBoolean() && System.nanoTime() < deadline) {
            Thread.sleep(5);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void evictsIdleConnectionsKeepsBusyOnesAndEndsWhenEmpty() throws Exception {
        try (ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            ConnectionPool pool = new ConnectionPool(1, 1, TimeUnit.SECONDS);
            Connection[] c = new Connection[4];
            for (int i = 0; i < c.length; i++) {
                c[i] = new Connection(new Socket(server.getInetAddress(), server.getLocalPort()));
            }
            Connection busy = c[0], stale = c[1], older = c[2], newer = c[3];
            busy.users.add(new WeakReference<>(this));
            stale.idleAtNanos -= TimeUnit.SECONDS.toNanos(10);
            synchronized (pool) { // the loop's first pass sees all four
                for (Connection connection : c) {
                    pool.put(connection);
                }
            }
            // stale is past keep-alive; then two idle ones exceed maxIdleConnections 1: the older goes
            await(() -> stale.socket.isClosed() && older.socket.isClosed());
            synchronized (pool) {
                assertEquals(List.of(busy, newer), new ArrayList<>(pool.connections));
            }
            assertFalse(busy.socket.isClosed() || newer.socket.isClosed());

            await(() -> newer.socket.isClosed()); // its keep-alive ran out
            assertFalse(busy.socket.isClosed());

            busy.users.get(0).clear(); // its user is gone: it is idle since it was made
            await(() -> {
                synchronized (pool) {
                    return busy.socket.isClosed() && pool.connections.isEmpty() && !pool.cleanupRunning;
                }
            });
            await(() -> ConnectionPool.executor.getActiveCount() == 0); // the loop returned
        }
    }
}
