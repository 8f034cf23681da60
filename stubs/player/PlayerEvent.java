// Stand-in for the Smaato SDK's obfuscated VAST player events (not served): the one androidx.activity uses.
package player;

public enum PlayerEvent {
    CLICKED
}
