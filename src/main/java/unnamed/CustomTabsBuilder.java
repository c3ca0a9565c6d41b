package unnamed;

import android.support.customtabs.CustomTabsIntent;

/**
 * The custom tabs intent builder of the support library, under the name Client uses.
 * CustomTabsIntent.Builder is final, so this class hands the calls Client makes to one.
 */
public class CustomTabsBuilder {
    private final CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

    public CustomTabsBuilder setToolbarColor(int color) {
        builder.setToolbarColor(color);
        return this;
    }

    public CustomTabsBuilder setShowTitle(boolean showTitle) {
        builder.setShowTitle(showTitle);
        return this;
    }

    // Each build() shares the builder's one intent, so a package set on one is kept by the next.
    public CustomTabsIntent build() {
        return builder.build();
    }
}
