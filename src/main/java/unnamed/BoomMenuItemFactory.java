/*
 * Static entry point that creates a BoomMenuItemBuilder from text and sub text.
 */
package unnamed;

public class BoomMenuItemFactory {
    public static BoomMenuItemBuilder create(String text, String subText) {
        return new BoomMenuItemBuilder(text, subText);
    }
}
