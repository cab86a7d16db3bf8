/*
 * Renders the given template view through AppUtil.drawOnUiThread while this worker waits, then
 * writes it as lossless PNG to imagePath. Only after the file is closed does it post
 * WaterPhotoActivity.displayImage to load it as a mark. Any exception is logged and no mark
 * appears.
 */
package travel.time.mark.support;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.raldator.traveltimemark.ui.WaterPhotoActivity;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Off the screen's thread: draws the filled template into the PNG at the path, then shows it as a
 * new mark.
 */
public class WatermarkSaveTask implements Runnable {
    private final WaterPhotoActivity activity;
    private final View view;
    private final String imagePath;

    public WatermarkSaveTask(WaterPhotoActivity activity, View view, String imagePath) {
        this.activity = activity;
        this.view = view;
        this.imagePath = imagePath;
    }

    @Override
    public void run() {
        try {
            Bitmap mark = AppUtil.drawOnUiThread(activity, view);
            // A null render returns here, so no file is written.
            if (mark == null) {
                return;
            }
            File file = new File(imagePath);
            // Creates missing parent folders. If that fails, opening the stream throws and the
            // catch logs it.
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                mark.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // This is posted after try-with-resources has closed the stream, so the file is
            // complete when displayImage reads it.
            activity.runOnUiThread(() -> WaterPhotoActivity.displayImage(activity, imagePath));
        } catch (Exception e) {
            Log.e("WatermarkSaveTask", "can't write " + imagePath, e);
        }
    }
}
