/*
 * Reads the screen width in pixels from system-wide display metrics rather than from any window.
 */
package app.util.ui.metrics;

import android.content.res.Resources;

/**
 * The device screen's size.
 */
public class ScreenUtil {

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
