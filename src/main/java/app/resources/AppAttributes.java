/*
 * The theme attributes ThemeContextHelper reads: AppCompat's app theme, and Material's theme
 * overlay as the view's style.
 */
package app.resources;

import com.ralrenor.R;

public final class AppAttributes {
    public static final int theme = R.attr.theme;
    public static final int style = R.attr.materialThemeOverlay;

    private AppAttributes() {
    }
}
