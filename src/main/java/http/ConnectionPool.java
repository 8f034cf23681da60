package http;

import androidx.activity.i_2;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Keeps connections for reuse. The eviction loop (i_2's default kind) runs on the executor while
 * the pool holds any connection.
 */
public final class ConnectionPool {

    public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE,
            60L, TimeUnit.SECONDS, new SynchronousQueue<>(), runnable -> {
                Thread thread = new Thread(runnable, "ConnectionPool");
                thread.setDaemon(true);
                return thread;
            });

    public final Deque<Connection> connections = new ArrayDeque<>();
    public final int maxIdleConnections;
    public final long keepAliveDurationNs;
    public boolean cleanupRunning;

    public ConnectionPool(int maxIdleConnections, long keepAliveDuration, TimeUnit unit) {
        this.maxIdleConnections = maxIdleConnections;
        this.keepAliveDurationNs = unit.toNanos(keepAliveDuration);
    }

    public synchronized void put(Connection connection) {
        if (!cleanupRunning) {
            cleanupRunning = true;
            executor.execute(new i_2(this, 20));
        }
        connections.add(connection);
    }

    /** Drops the references of users that are gone and returns how many users are left. */
    public int pruneAndGetAllocationCount(Connection connection, long now) {
        connection.users.removeIf(user -> user.get() == null);
        return connection.users.size();
    }
}
