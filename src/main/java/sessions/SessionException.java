/*
 * Unchecked exception that carries the id of the session it concerns.
 */
package sessions;

public class SessionException extends RuntimeException {
    public final int sessionId;

    public SessionException(String message, int sessionId) {
        super(message);
        this.sessionId = sessionId;
    }
}
