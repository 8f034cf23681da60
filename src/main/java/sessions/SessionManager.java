package sessions;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the sessions by id and the storage their files live in.
 */
public final class SessionManager {
    public final SessionStorage storage;
    public final Map<Integer, Session> sessions = new HashMap<>();

    public SessionManager(SessionStorage storage) {
        this.storage = storage;
    }

    public Session getSession(int sessionId) {
        return sessions.get(sessionId);
    }
}
