/*
 * Immutable status, pack name and pack version of a session; changing any of them means replacing
 * the whole object.
 */
package sessions;

public final class SessionState {
    public final int status;
    public final String packName;
    public final long packVersion;

    public SessionState(int status, String packName, long packVersion) {
        this.status = status;
        this.packName = packName;
        this.packVersion = packVersion;
    }
}
