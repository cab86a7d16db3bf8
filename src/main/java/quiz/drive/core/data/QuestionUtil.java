/*
 * Reads the bundled question bank into a static string for CardDataRequester to import. Also
 * checks submitted answers and builds media URLs for AnswerItem cards.
 */
package quiz.drive.core.data;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import quiz.drive.core.model.AnswerItem;

/**
 * 题库与题目工具
 */
public class QuestionUtil {
    /** The question bank that ships with the app. */
    public static final String BANK_ASSET = "timu.json";
    private static final String MEDIA_URL = "http://images.example/DrivingTestBook/tikuPhoto/";

    /** The bank's text, once prefetch has read it. */
    static String bank;

    public interface PrefetchListener {
        void onSuccess();

        void onError(String errorMsg);
    }

    /** Reads the bank from the app's assets; answers on the main thread. */
    public static void prefetch(Activity activity, PrefetchListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        try (InputStream in = activity.getAssets().open(BANK_ASSET)) {
            // Read synchronously on the calling thread; only the listener is posted to the main
            // thread.
            bank = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            main.post(listener::onSuccess);
        } catch (Exception e) {
            main.post(() -> listener.onError("题库读取失败: " + e.getMessage()));
        }
    }

    /** The submitted answer is right when it marks exactly the right options. */
    public static boolean isCorrect(AnswerItem item) {
        // Compares element by element and by length: right {true,false,true} against user
        // {true,false,false} gives false, and a missing or extra mark fails too.
        return Arrays.equals(item.getUserAnswers(), item.getRightAnswers());
    }

    /** A video question is shown as the animated GIF of its video. */
    public static String getMedia(AnswerItem item) {
        // replace swaps every "mp4" in the name, so "12.mp4" gives the base URL plus "12.gif"; an
        // empty media name yields the base URL alone.
        return MEDIA_URL + item.getMedia().replace("mp4", "gif");
    }
}
