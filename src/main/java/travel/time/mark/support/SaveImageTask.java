/*
 * Inserts a new MediaStore image row named by the activity's outputPath and streams the holder's
 * bitmap into it as lossless PNG. It reports through SaveResultCallback: onSuccess with the row's
 * Uri, or onFailure with the exception. It runs off the UI thread, and the callback posts its own
 * work back to it.
 */
package travel.time.mark.support;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.raldator.traveltimemark.ui.WaterPhotoActivity;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Off the screen's thread: writes the picture as a PNG into the album (MediaStore, Pictures)
 * under the screen's outputPath, and reports how it went.
 */
public class SaveImageTask implements Runnable {
    private final WaterPhotoActivity.BitmapHolder holder;
    private final SaveResultCallback callback;

    public SaveImageTask(WaterPhotoActivity.BitmapHolder holder, SaveResultCallback callback) {
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    public void run() {
        ContentResolver resolver = callback.activity.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, callback.activity.outputPath);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // The RELATIVE_PATH column exists only from API 29 (Q), so it is set only on those
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        }
        try {
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // insert returns null when the provider refuses the row. Throwing here sends that case
            // to onFailure like any other failure.
            if (uri == null) throw new IOException("the album refused the picture");
            try (OutputStream out = resolver.openOutputStream(uri)) {
                // A null stream and a false result from compress both count as failure.
                // try-with-resources closes the stream before onSuccess is called.
                if (out == null || !holder.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                    throw new IOException("can't write " + uri);
                }
            }
            callback.onSuccess(uri);
        } catch (Exception e) {
            callback.onFailure(e);
        }
    }
}
