package unnamed;

/**
 * Where the profile shown on the form came from.
 */
public enum ProfileSource {
    NONE,
    CURRENT,
    OVERRIDE,
    SPINNER,
    SAVED,
    FIRST
}
