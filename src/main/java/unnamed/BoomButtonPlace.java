/*
 * Enum with a single constant, HAM_3, so it has one value.
 */
package unnamed;

// The one kind the app uses (BoomMenuButton shows it as a vertical list).
public enum BoomButtonPlace {
    HAM_3
}
