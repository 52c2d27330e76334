/*
 * Builds a themed Context for a view from its XML attributes. wrapWithStyle resolves a style
 * through getStyle, wraps the base in a ContextThemeWrapper built from that style, then layers any
 * theme found by getThemeOverlay on top with force on, so that theme's values win. The base comes
 * back unchanged when no style resolves or when the base already carries that style, so wrapping
 * twice adds no second layer.
 */
package app.style;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import app.resources.AppAttributes;

public class ThemeContextHelper {
    /**
     * getThemeOverlay reads this array by position: index 0 is android:theme and index 1 is the
     * app theme.
     */
    private static final int[] THEME_STYLE_FALLBACK = {
            android.R.attr.theme,
            AppAttributes.theme,
    };

    private static final int[] STYLE_STYLE = {
            AppAttributes.style,
    };

    private static int getThemeOverlay(Context context, AttributeSet attrs) {
        final TypedArray a = context.obtainStyledAttributes(attrs, THEME_STYLE_FALLBACK);
        final int theme = a.getResourceId(0, 0);
        final int themeFallback = a.getResourceId(1, 0);

        a.recycle();
        // android:theme wins, and the app theme counts only when the first is 0. A 0 from both
        // means no overlay is applied.
        return theme != 0 ? theme : themeFallback;
    }

    private static int getStyle(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        final TypedArray a = context.obtainStyledAttributes(attrs, STYLE_STYLE, defStyleAttr, defStyleRes);
        final int style = a.getResourceId(0, 0);

        a.recycle();
        return style;
    }

    public static Context wrapWithStyle(Context base, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        final int style = getStyle(base, attrs, defStyleAttr, defStyleRes);
        final boolean sameStyle = base instanceof ContextThemeWrapper
                && ((ContextThemeWrapper) base).getThemeResId() == style;

        // Don't wrap context if style wasn't found or is already applied
        if (style == 0 || sameStyle) {
            return base;
        }

        final Context wrapped = new ContextThemeWrapper(base, style);
        final int theme = getThemeOverlay(base, attrs);

        if (theme != 0) {
            wrapped.getTheme().applyStyle(theme, true);
        }

        return wrapped;
    }

}
