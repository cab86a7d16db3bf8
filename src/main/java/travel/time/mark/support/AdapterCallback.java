/*
 * Handles a template tap on the watermark screen. It first removes the selected mark, if there is
 * one, then switches the screen to the tapped template.
 */
package travel.time.mark.support;

import android.view.View;

import com.raldator.traveltimemark.ui.WaterPhotoActivity;

/**
 * A tap in the template list: the selected mark gives way to one drawn from the tapped template.
 */
public class AdapterCallback {
    private final WaterPhotoActivity activity;

    public AdapterCallback(WaterPhotoActivity activity) {
        this.activity = activity;
    }

    public void onTemplateClick(WatermarkItem item) {
        if (activity.selectedIndex >= 0 && activity.selectedIndex < activity.markViews.size()) {
            activity.pictureLayout.removeView(activity.markViews.get(activity.selectedIndex));
            // The text is blanked rather than removed, so the remaining marks keep their list
            // positions.
            activity.texts.set(activity.selectedIndex, "");
            WaterPhotoActivity.decrementMarkCount(activity);
            // While there are fewer marks than this, the check above fails, so a second tap
            // removes nothing more.
            activity.selectedIndex = 10000;
            activity.editLayout.setVisibility(View.INVISIBLE);
        }
        activity.watermarkId = item.id;
        activity.refreshWatermark();
    }
}
