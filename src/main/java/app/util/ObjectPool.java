/*
 * Serves two roles, chosen by constructor. Built with a capacity, it is a fixed-size stack pool:
 * pool holds an Object[] and size counts the occupied slots from index 0. pop takes the last slot,
 * and release appends after an identity check. Built with a SessionManager and id, pool holds the
 * manager, size holds the session id, and execute deletes that session's stored directories. Each
 * method casts pool to the type its role needs, so calling a method of the other role throws
 * ClassCastException.
 */
package app.util;

import sessions.Session;
import sessions.SessionException;
import sessions.SessionManager;
import sessions.SessionState;
import sessions.SessionStorage;
import sessions.SessionTask;

public class ObjectPool implements SessionTask {

    // Holds either the pooled items or the session manager, depending on the constructor.
    public final Object pool;
    public int size;

    public ObjectPool(SessionManager sessionManager, int sessionId) {
        this.pool = sessionManager;
        this.size = sessionId;
    }

    /**
     * Size starts at 0 and capacity is fixed at maxPoolSize, which must be positive.
     */
    public ObjectPool(int maxPoolSize) {
        if (maxPoolSize <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        } else {
            this.pool = new Object[maxPoolSize];
        }
    }

    @Override
    public final Object execute() {
        SessionManager sessionManager = (SessionManager) this.pool;
        int sessionId = this.size;
        Session session = sessionManager.getSession(sessionId);
        SessionState state = session.state;
        int status = state.status;
        // Only statuses 4, 5 and 6 pass; any other throws SessionException carrying the id before
        // anything is deleted.
        if (!(status == 5 || status == 6 || status == 4)) {
            throw new SessionException(String.format("Could not safely delete session %d because it is not in a terminal state.", Integer.valueOf(sessionId)), sessionId);
        }
        SessionStorage storage = sessionManager.storage;
        String packName = state.packName;
        int versionCode = session.versionCode;
        long packVersion = state.packVersion;
        // The version directory is removed for all three passing statuses.
        if (storage.getVersionDir(packName, versionCode, packVersion).exists()) {
            SessionStorage.deleteRecursively(storage.getVersionDir(packName, versionCode, packVersion));
        }
        SessionState currentState = session.state;
        int currentStatus = currentState.status;
        // State is read again after the delete, and the staging directory is removed only for
        // status 5 or 6, not 4.
        if (currentStatus == 5 || currentStatus == 6) {
            if (storage.getStagingDir(currentState.packName, versionCode, currentState.packVersion).exists()) {
                SessionStorage.deleteRecursively(storage.getStagingDir(currentState.packName, versionCode, currentState.packVersion));
            }
        }
        return null;
    }

    public Object pop() {
        int count = this.size;
        // An empty pool returns null rather than throwing.
        if (count <= 0) {
            return null;
        }
        Object[] items = (Object[]) this.pool;
        int last = count - 1;
        Object obj = items[last];
        // Clearing the slot drops the pool's reference: a pool of size 3 returns items[2] and is
        // left at size 2.
        items[last] = null;
        this.size--;
        return obj;
    }

    public boolean release(Object obj) {
        Object[] items = (Object[]) this.pool;
        int i = 0;
        boolean found = false;
        int count;
        while (true) {
            count = this.size;
            if (i >= count) {
                break;
            } else if (items[i] == obj) {
                found = true;
                break;
            } else {
                i++;
            }
        }
        if (!found) {
            Object[] slots = (Object[]) this.pool;
            // A full pool rejects the object with false instead of growing.
            if (count >= slots.length) {
                return false;
            }
            slots[count] = obj;
            this.size = count + 1;
            return true;
        }
        // Releasing an object the pool already holds is an error, not a no-op.
        throw new IllegalStateException("Already in the pool!");
    }
}
