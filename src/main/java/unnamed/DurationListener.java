/*
 * DurationFetcher calls at most one of these per start(), always through a main-looper Handler.
 */
package unnamed;

/**
 * Receives DurationFetcher's answer on the main thread.
 */
public interface DurationListener {
    void onDurationInfo(DurationInfo info);
    void onDurationError(String message);
}
