/*
 * Stand-in for the AnyLayer dialog library (per.goweii.anylayer), which is not served: a layer is
 * a full-screen Dialog with a dimmed background and the content view, with the members the
 * screens call.
 */
package per.goweii.anylayer;

import android.animation.Animator;
import android.view.View;

public class LayerManager {

    public interface IDataBinder {
        void bind(AnyLayer layer);
    }

    public interface OnLayerClickListener {
        void onClick(AnyLayer layer, View v);
    }

    public interface IAnim {
        Animator inAnim(View content);

        Animator outAnim(View content);
    }
}
