/*
 * Enum of four constants, with waiting for permission split into pending and retry states.
 */
package unnamed;

/**
 * What the client screen waits for: nothing, a warning to be acknowledged, or the VPN permission.
 */
public enum ConnState {
    NONE,
    WARNING,
    PERMISSION_PENDING,
    PERMISSION_RETRY
}
