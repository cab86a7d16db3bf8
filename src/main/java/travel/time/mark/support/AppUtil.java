/*
 * Date text helpers and small screen utilities for the watermark screen: formatting a date and
 * looking up its weekday, storing the marks' date in AppState, drawing a view into a bitmap from a
 * worker thread, and short toasts.
 */
package travel.time.mark.support;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

/**
 * 日期文字与提示
 */
public class AppUtil {
    private static final String[] WEEKDAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /** The screen width in pixels, read once by the first watermark screen. */
    public static int screenWidth;

    /** 2024, 3, 7 gives "2024-03-07". */
    public static String formatDate(int year, int month, int day) {
        // Locale.ROOT keeps ASCII digits; month is 1-based, as in the example, so March is 3.
        return String.format(Locale.ROOT, "%04d-%02d-%02d", year, month, day);
    }

    /** The weekday of a formatDate text, e.g. "2024-03-07" gives "星期四"; "" for another text. */
    public static String getWeekday(String date) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
            // Strict parsing: "2024-02-30" is rejected and gives "" instead of rolling over into
            // March.
            format.setLenient(false);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(date));
            // DAY_OF_WEEK is 1 for Sunday, so subtracting 1 makes Sunday index 0, which is 星期日.
            return WEEKDAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
        } catch (ParseException e) {
            return "";
        }
    }

    /** Keeps the date the marks show for the screen's helpers. */
    public static void saveDate(String date) {
        AppState.get().date = date;
    }

    /** The same as saveDate. */
    public static void recordDate(String date) {
        saveDate(date);
    }

    /** The same as saveDate. */
    public static void cacheDate(String date) {
        saveDate(date);
    }

    /** From a worker thread: the view drawn into a bitmap on the screen's thread, null if it has no size. */
    public static Bitmap drawOnUiThread(Activity activity, View view) throws InterruptedException {
        // A one-element array, so the lambda can hand its bitmap back to the waiting thread.
        Bitmap[] drawn = new Bitmap[1];
        CountDownLatch done = new CountDownLatch(1);
        activity.runOnUiThread(() -> {
            if (view.getWidth() > 0 && view.getHeight() > 0) {
                // ARGB_8888 takes four bytes a pixel, so a 1080 by 1920 view needs about 8.3 MB.
                drawn[0] = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                view.draw(new Canvas(drawn[0]));
            }
            // Counted down outside the size check, so a zero-size view still releases the waiting
            // thread, which then gets null.
            done.countDown();
        });
        done.await();
        return drawn[0];
    }

    public static void showErrorToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
