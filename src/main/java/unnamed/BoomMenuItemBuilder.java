/*
 * Holds one menu entry's text and sub text, fixed at construction, plus image and colour resource
 * ids filled in by fluent setters; an id that is never set reads as 0, Java's int default.
 */
package unnamed;

/**
 * One item of the BoomMenuButton: text, sub text, image and colour (resource ids, 0 when unset).
 */
public class BoomMenuItemBuilder {
    private final String text;
    private final String subText;
    private int imageRes;
    private int colorRes;

    BoomMenuItemBuilder(String text, String subText) {
        this.text = text;
        this.subText = subText;
    }

    /**
     * Each setter returns this, so calls chain, e.g. BoomMenuItemFactory.create(text,
     * sub).setImageRes(img).setColorRes(col).
     */
    public BoomMenuItemBuilder setImageRes(int imageRes) {
        this.imageRes = imageRes;
        return this;
    }

    public BoomMenuItemBuilder setColorRes(int colorRes) {
        this.colorRes = colorRes;
        return this;
    }

    public String getText() {
        return text;
    }

    public String getSubText() {
        return subText;
    }

    public int getImageRes() {
        return imageRes;
    }

    public int getColorRes() {
        return colorRes;
    }
}
