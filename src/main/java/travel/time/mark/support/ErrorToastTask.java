/*
 * Runnable that SaveResultCallback.onFailure posts with runOnUiThread. It shows one fixed error
 * toast through AppUtil.showErrorToast and keeps no other state.
 */
package travel.time.mark.support;

import com.raldator.traveltimemark.ui.WaterPhotoActivity;

/**
 * On the screen's thread: tells the user that the picture was not saved.
 */
public class ErrorToastTask implements Runnable {
    private final WaterPhotoActivity activity;

    public ErrorToastTask(WaterPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AppUtil.showErrorToast(activity, "保存失败，请重试");
    }
}
