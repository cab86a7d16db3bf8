/*
 * Builds an ImageView for a freshly loaded mark bitmap and adds it to pictureLayout at
 * size[0]×size[1] pixels. It appends matching entries to the activity's parallel lists markViews,
 * markXs, markYs and texts. It then selects the new mark, sizes editLayout around it and defers
 * placeMark until the view is attached.
 */
package travel.time.mark.support;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldator.traveltimemark.ui.WaterPhotoActivity;

import app.util.ui.metrics.DensityConverter;

/**
 * On the screen's thread: puts the loaded mark on the picture at the given size, registers it,
 * selects it, frames it with the edit frame and places it.
 */
public class SizeUpdateTask implements Runnable {
    private final WaterPhotoActivity activity;
    private final Bitmap bitmap;
    private final int[] size;

    public SizeUpdateTask(WaterPhotoActivity activity, Bitmap bitmap, int[] size) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.size = size;
    }

    @Override
    public void run() {
        // A finishing screen gets no new view.
        if (activity.isFinishing()) return;
        ImageView mark = new ImageView(activity);
        mark.setScaleType(ImageView.ScaleType.FIT_XY);
        mark.setImageBitmap(bitmap);
        mark.setOnTouchListener(new TouchListener(activity));
        activity.pictureLayout.addView(mark, new ConstraintLayout.LayoutParams(size[0], size[1]));
        // These four lists are indexed together, so the new mark has the same index in each. Its
        // stored offset starts at 0,0.
        activity.markViews.add(mark);
        activity.markXs.add(0f);
        activity.markYs.add(0f);
        activity.texts.add(activity.tempText);
        activity.markCount++;
        activity.selectedIndex = activity.markViews.size() - 1;
        // the edit frame reaches 13dp past each side of the mark
        ViewGroup.LayoutParams frame = activity.editLayout.getLayoutParams();
        // If dp2px(13) returns 26, a 300×200 mark gets a 352×252 frame. TouchListener.frame later
        // recovers the 26 px margin from this difference.
        frame.width = size[0] + 2 * DensityConverter.dp2px(13);
        frame.height = size[1] + 2 * DensityConverter.dp2px(13);
        activity.editLayout.setLayoutParams(frame);
        // The mark was added after the frame, so without this the new mark would cover the frame.
        activity.editLayout.bringToFront();
        SizeInfo info = new SizeInfo(size[0], size[1]);
        // Posted to the mark so placeMark runs on a later UI-thread turn, after the view is
        // attached.
        mark.post(() -> activity.placeMark(mark, info));
    }
}
