package sessions;

/**
 * A unit of work on the sessions that answers a value when it runs.
 */
public interface SessionTask {
    Object execute();
}
