/*
 * Makes an activity's window extend into the display cutout and reports the cutout's bounding
 * rectangles to a callback once the window's insets exist. init changes the window layout mode;
 * addListener waits for the decor view to be attached before reading insets. Both do nothing
 * cutout-specific below Android P, where the listener still gets an empty result.
 */
package app.notch;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells a screen whether its window has a display cutout (notch) and where.
 */
public class StatusBarHelper {
    /**
     * The class keeps no instance fields, so one eager instance is shared by every caller.
     */
    private static final StatusBarHelper INSTANCE = new StatusBarHelper();

    public static StatusBarHelper getInstance() {
        return INSTANCE;
    }

    /** Lets the window draw into the cutout area, so the screen can pad its own title bar. */
    public void init(Activity activity) {
        // Below API 28 the cutout layout mode doesn't exist, so the window stays unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            // The params object is a copy until it is set back, so the mode takes effect only
            // here.
            activity.getWindow().setAttributes(params);
        }
    }

    /** Reports the cutout once the window is attached and its insets are known. */
    public void addListener(Activity activity, CutoutListener listener) {
        View decor = activity.getWindow().getDecorView();
        // Posting defers the read until the decor view is attached; before that
        // getRootWindowInsets returns null and every screen would report no cutout.
        decor.post(() -> {
            CutoutInfo info = new CutoutInfo();
            WindowInsets insets = decor.getRootWindowInsets();
            // Below P, or when insets are still null, no rectangles are added and hasCutout comes
            // out false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && insets != null) {
                DisplayCutout cutout = insets.getDisplayCutout();
                if (cutout != null) {
                    info.cutoutRects.addAll(cutout.getBoundingRects());
                }
            }
            info.hasCutout = !info.cutoutRects.isEmpty();
            // Runs on the main thread, once for each addListener call.
            listener.onResult(info);
        });
    }

    public static class CutoutInfo {
        public boolean hasCutout;
        /**
         * Never null; empty when no cutout was found.
         */
        public List<Rect> cutoutRects = new ArrayList<>();
    }

    public interface CutoutListener {
        void onResult(CutoutInfo info);
    }
}
