/*
 * Static helpers for the quiz screen: a cached screen width, loading a question's animated picture
 * into a 16:9 box, two two-button dialogs built by one shared builder, and the paging lock flag.
 * init stores the application context and the width, and update re-reads the width later. getWidth
 * falls back to the activity's own metrics until init has run.
 */
package quiz.drive.core.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import pl.droidsonroids.gif.GifImageView;

/**
 * 答题界面的媒体与弹窗：屏幕宽度、题目动图、退出与完成弹窗，以及翻页限制
 */
public class MediaLoader {
    /**
     * The application context, so holding it statically keeps no activity alive.
     */
    private static Context appContext;
    private static int screenWidth;
    /**
     * Paging past the fifth question is paid content. Nothing in the app unlocks it; only a test's
     * own call to setPagingLocked does.
     */
    private static boolean pagingLocked = true;

    public interface DialogCallback {
        /** which: 1 the positive button, 2 the negative one. */
        void onResult(int which);

        void onDismiss();
    }

    public static void init(Activity activity, String key) {
        appContext = activity.getApplicationContext();
        update();
    }

    /** Reads the screen width again (after a rotation or a window change). */
    public static void update() {
        // Does nothing before init, which leaves the width at 0.
        if (appContext != null) {
            screenWidth = appContext.getResources().getDisplayMetrics().widthPixels;
        }
    }

    public static int getWidth(Activity activity) {
        // 0 means no width has been read yet.
        if (screenWidth == 0) {
            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            return metrics.widthPixels;
        }
        return screenWidth;
    }

    public static boolean isPagingLocked() {
        return pagingLocked;
    }

    public static void setPagingLocked(boolean locked) {
        pagingLocked = locked;
    }

    /** Loads the animated picture into the view, as wide as given and 16:9. */
    public static void show(String url, GifImageView view, Drawable placeholder, Drawable error, int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        // Integer division: a width of 1080 gives 1080 * 9 / 16 = 607, with the fraction dropped.
        params.height = width * 9 / 16;
        view.setLayoutParams(params);
        // Glide shows the placeholder while loading and the error drawable if the load fails.
        Glide.with(view).load(url).placeholder(placeholder).error(error).into(view);
    }

    /** Asks whether to leave before the end: 1 keeps answering, 2 leaves. */
    public static void showExitDialog(Activity activity, DialogCallback callback) {
        show(activity, "还没有答完题，确定要退出吗？", "继续答题", "退出", callback);
    }

    /** Tells that the last question is answered: 1 finishes, 2 stays to look back. */
    public static void showFinishDialog(Activity activity, DialogCallback callback) {
        show(activity, "本次练习已完成", "完成", "再看看", callback);
    }

    private static void show(Activity activity, String message, String positive, String negative, DialogCallback callback) {
        // A button press calls onResult and then, as the dialog closes, onDismiss; closing it with
        // back calls only onDismiss.
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(positive, (dialog, which) -> callback.onResult(1))
                .setNegativeButton(negative, (dialog, which) -> callback.onResult(2))
                .setOnDismissListener(dialog -> callback.onDismiss())
                .show();
    }
}
