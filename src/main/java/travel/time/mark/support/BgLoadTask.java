/*
 * Decodes the screen's chosen background photo at a reduced sample size, rotates it when needed,
 * and hands it to the UI thread to set bgBitmap and bgView. It reads customBgPath, screenWidth and
 * imageRotation from the activity, so these must be set before the task runs.
 */
package travel.time.mark.support;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.raldator.traveltimemark.ui.WaterPhotoActivity;

/**
 * Off the screen's thread: decodes the photo, no wider than twice the screen, turns it by the
 * screen's imageRotation, then shows it as the picture's background.
 */
public class BgLoadTask implements Runnable {
    private final WaterPhotoActivity activity;

    public BgLoadTask(WaterPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(activity.customBgPath, options);
        options.inSampleSize = 1;
        // Doubles inSampleSize while the next halving would still leave the image at least twice
        // the screen's width. With outWidth 4000 and a 1000 px screen, 4000/2=2000 is at least
        // 2000, so the size becomes 2; then 4000/4=1000 is below 2000, so decoding stops at 2000
        // wide. A screenWidth of zero skips sampling.
        while (activity.screenWidth > 0 && options.outWidth / (options.inSampleSize * 2) >= activity.screenWidth * 2) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap photo = BitmapFactory.decodeFile(activity.customBgPath, options);
        // A missing or undecodable file returns early, so the current background stays.
        if (photo == null) {
            return;
        }
        if (activity.imageRotation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(activity.imageRotation);
            photo = Bitmap.createBitmap(photo, 0, 0, photo.getWidth(), photo.getHeight(), matrix, true);
        }
        // Copied into an effectively final local so the lambda can capture it.
        Bitmap shown = photo;
        activity.runOnUiThread(() -> {
            activity.bgBitmap = shown;
            activity.bgView.setImageBitmap(shown);
        });
    }
}
