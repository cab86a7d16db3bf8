/*
 * Receives the outcome from SaveImageTask on its worker thread and posts the matching toast to the
 * UI thread. Success shows a toast through ViewUtils; failure logs the exception and then runs an
 * ErrorToastTask. The activity field is public because SaveImageTask reads the content resolver
 * and outputPath through it.
 */
package travel.time.mark.support;

import android.net.Uri;
import android.util.Log;

import com.raldator.traveltimemark.ui.WaterPhotoActivity;

import app.itemstorage.helper.ViewUtils;

/**
 * Tells the user, on the screen's thread, whether the picture reached the album.
 */
public class SaveResultCallback {
    public final WaterPhotoActivity activity;

    public SaveResultCallback(WaterPhotoActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(Uri uri) {
        activity.runOnUiThread(() -> ViewUtils.showToast(activity, "已保存到相册"));
    }

    public void onFailure(Exception e) {
        Log.e("SaveResultCallback", "picture not saved", e);
        activity.runOnUiThread(new ErrorToastTask(activity));
    }
}
