/*
 * Stand-in for the AnyLayer dialog library (per.goweii.anylayer), which is not served: a layer is
 * a full-screen Dialog with a dimmed background and the content view, with the members the
 * screens call.
 */
package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class AnimHelper {

    public static Animator createAlphaInAnim(View target) {
        return ObjectAnimator.ofFloat(target, View.ALPHA, 0f, 1f);
    }

    public static Animator createAlphaOutAnim(View target) {
        return ObjectAnimator.ofFloat(target, View.ALPHA, target.getAlpha(), 0f);
    }
}
