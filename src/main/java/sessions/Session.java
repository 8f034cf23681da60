package sessions;

public final class Session {
    // Replaced as the session moves on, so readers take it afresh.
    public SessionState state;
    public final int versionCode;

    public Session(SessionState state, int versionCode) {
        this.state = state;
        this.versionCode = versionCode;
    }
}
