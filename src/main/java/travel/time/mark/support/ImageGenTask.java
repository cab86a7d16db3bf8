/*
 * Renders pictureLayout to a bitmap with AppUtil.drawOnUiThread, waiting for it on this worker
 * thread. It then posts WaterPhotoActivity.saveToAlbum back to the UI thread with the result.
 */
package travel.time.mark.support;

import android.graphics.Bitmap;
import android.util.Log;

import com.raldator.traveltimemark.ui.WaterPhotoActivity;

/**
 * Off the screen's thread: draws the finished picture (the photo and its marks) and hands it to
 * saveToAlbum.
 */
public class ImageGenTask implements Runnable {
    private final WaterPhotoActivity activity;

    public ImageGenTask(WaterPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Bitmap picture = AppUtil.drawOnUiThread(activity, activity.pictureLayout);
            activity.runOnUiThread(() -> WaterPhotoActivity.saveToAlbum(activity, picture));
        } catch (InterruptedException e) {
            Log.e("ImageGenTask", "interrupted", e);
        }
    }
}
