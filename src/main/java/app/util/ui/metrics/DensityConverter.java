/*
 * Converts dp and sp to whole pixels using the system display metrics, rounding to the nearest
 * pixel.
 */
package app.util.ui.metrics;

import android.content.res.Resources;

/**
 * dp and sp to pixels on this device's screen.
 */
public class DensityConverter {

    public static int dp2px(float dp) {
        // Adding 0.5 before truncating rounds positive values: 10dp at density 2.75 is 27.5, which
        // gives 28.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(float sp) {
        // scaledDensity includes the user's font-size setting, so sp results grow with it.
        return (int) (sp * Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
