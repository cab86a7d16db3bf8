/*
 * Thin wrappers that map position reads and writes to View translation, so a move changes no
 * layout params and requests no relayout. Callers read with getX/getY, add a delta and write back
 * with setX/setY.
 */
package travel.time.mark.support;

import android.view.View;

/**
 * A mark's position on the picture, kept as the view's translation from its layout place.
 */
public class ViewPosUtil {

    public static void setX(View view, float x) {
        view.setTranslationX(x);
    }

    public static float getX(View view) {
        return view.getTranslationX();
    }

    public static void setY(View view, float y) {
        view.setTranslationY(y);
    }

    public static float getY(View view) {
        return view.getTranslationY();
    }
}
