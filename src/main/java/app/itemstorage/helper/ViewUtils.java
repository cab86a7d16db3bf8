/*
 * Static view helpers: click debouncing through one shared timestamp, spacer height below the
 * status bar or notch, a press scale animation and a long toast.
 */
package app.itemstorage.helper;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import app.notch.StatusBarHelper;

public class ViewUtils {
    /**
     * 防止快速连续点击，有延迟
     */
    public static synchronized boolean isFastClick(){
        long currentTime = System.currentTimeMillis();
        // Example: accepted click at 1000 ms, next at 1300 returns true and the stamp stays 1000;
        // a click at 1600 is accepted. abs covers a clock that moves backward.
        if(Math.abs(currentTime - lastClickTime) < 500){
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }
    /**
     * Shared by every caller, so a click anywhere starts the 500 ms window for all.
     */
    public static long lastClickTime = 0;

    /**
     * 刘海屏处理
     */
    public static void applyStatusBarPadding(Activity activity, View target) {
        StatusBarHelper.getInstance().init(activity);
        StatusBarHelper.getInstance().addListener(activity, info -> {
            ViewGroup.LayoutParams layoutParams = target.getLayoutParams();
            if (info.hasCutout && info.cutoutRects.size() > 0) {
                // With a notch, the spacer reaches the bottom of the first cutout rectangle.
                layoutParams.height = info.cutoutRects.get(0).bottom;
            } else {
                // Otherwise 20 dp in pixels, rounded: density 3 gives 60.5, which becomes 60.
                layoutParams.height = (int) (20 * Resources.getSystem().getDisplayMetrics().density + 0.5f);
            }
            target.setLayoutParams(layoutParams);
        });
    }


    /**
     * 点击缩放
     */
    public static void addPressScaleEffect(View target) {
        target.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        target.animate().scaleX(0.92f).scaleY(0.92f).setDuration(50).start();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        target.animate().scaleX(1.0f).scaleY(1.0f).setDuration(50).start();
                        break;
                }
                // Returning false leaves the event unconsumed, so click listeners on the view
                // still fire.
                return false;
            }
        });
    }

    /**
     * 吐司
     */
    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
