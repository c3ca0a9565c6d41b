/*
 * Immutable holder of a challenge's prompt text and echo flag, both fixed by the package-private
 * constructor, so only this package creates instances.
 */
package unnamed;

/**
 * A challenge the profile puts to the user: its text and whether the answer is echoed.
 */
public class ChallengeInfo {
    private final String text;
    private final boolean echo;

    ChallengeInfo(String text, boolean echo) {
        this.text = text;
        this.echo = echo;
    }

    public String getText() {
        return text;
    }

    // A static challenge always asks for a response.
    public boolean needsResponse() {
        return true;
    }

    public boolean isEcho() {
        return echo;
    }
}
