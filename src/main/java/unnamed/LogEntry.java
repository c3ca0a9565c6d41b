/*
 * Immutable holder; the message is set once in the constructor.
 */
package unnamed;

/**
 * One line of the VPN log, as HTML text.
 */
public class LogEntry {
    public final String message;

    public LogEntry(String message) {
        this.message = message;
    }
}
