/*
 * DurationFetcher sets all three fields before posting an instance; the JSON values arrive as
 * strings.
 */
package unnamed;

/**
 * The account's remaining time per server category, as the account server writes it.
 */
public class DurationInfo {
    public String premiumDuration;
    public String vipDuration;
    public String privateDuration;
}
