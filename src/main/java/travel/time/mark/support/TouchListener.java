/*
 * When attached to bottomRightView, the listener routes touches to scaleAndRotate; on any other
 * view it treats the view as a mark and routes to move. move stores the pointer's raw screen
 * position in initialX/initialY and shifts the mark, editLayout and the stored markXs/markYs by
 * each delta. On press, scaleAndRotate stores a base distance and a base angle relative to the
 * selected mark's current scale and rotation. On move, it divides by and subtracts from them to
 * get the new scale and rotation. All state lives in the activity, so marks and the handle share
 * the selection and the touch mode.
 */
package travel.time.mark.support;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.raldator.traveltimemark.ui.WaterPhotoActivity;

/**
 * Gestures on the picture. On a mark: a touch selects it and a drag moves it with its edit frame.
 * On the corner handle: the selected mark (and its frame) scales with the distance from its centre
 * and turns with the angle around it; with two fingers, with their distance and angle.
 */
public class TouchListener implements View.OnTouchListener {
    private final WaterPhotoActivity activity;

    public TouchListener(WaterPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // This is an identity comparison: only that exact handle view scales and turns, and every
        // other view is moved.
        return v == activity.bottomRightView ? scaleAndRotate(event) : move(v, event);
    }

    private boolean move(View mark, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The touched mark becomes the selection, so a later handle gesture acts on it.
                activity.selectedIndex = activity.markViews.indexOf((ImageView) mark);
                activity.touchMode = WaterPhotoActivity.TouchMode.DOWN;
                activity.initialX = event.getRawX();
                activity.initialY = event.getRawY();
                // frame runs before the frame is made visible, so it appears already on the mark.
                frame(mark);
                activity.editLayout.setVisibility(View.VISIBLE);
                return true;
            case MotionEvent.ACTION_MOVE:
                activity.touchMode = WaterPhotoActivity.TouchMode.MOVE;
                // Raw screen coordinates are used because the view moves under the finger, and
                // event.getX would be relative to the moved view. Resetting the start point each
                // time makes the motion incremental: raw x 100, then 130, then 125 gives +30, then
                // -5.
                float dx = event.getRawX() - activity.initialX;
                float dy = event.getRawY() - activity.initialY;
                activity.initialX = event.getRawX();
                activity.initialY = event.getRawY();
                ViewPosUtil.setX(mark, ViewPosUtil.getX(mark) + dx);
                ViewPosUtil.setY(mark, ViewPosUtil.getY(mark) + dy);
                ViewPosUtil.setX(activity.editLayout, ViewPosUtil.getX(activity.editLayout) + dx);
                ViewPosUtil.setY(activity.editLayout, ViewPosUtil.getY(activity.editLayout) + dy);
                int index = activity.selectedIndex;
                // The stored offsets move by the same delta. centerX/centerY add them to the
                // layout's screen position to find the pivot for scaling and turning.
                activity.markXs.set(index, activity.markXs.get(index) + dx);
                activity.markYs.set(index, activity.markYs.get(index) + dy);
                return true;
            default:
                // Up, cancel and any other action only reset the mode, because position changes
                // are already applied.
                activity.touchMode = WaterPhotoActivity.TouchMode.NONE;
                return true;
        }
    }

    /** The edit frame takes the mark's place, scale and rotation. */
    private void frame(View mark) {
        // Half the width difference is the margin SizeUpdateTask put around the mark: a 352 px
        // frame and a 300 px mark give 26. The frame's translation therefore sits 26 px left of
        // and above the mark's. Layout widths ignore scale, and the frame adds the same amount to
        // width and height, so this one margin serves both axes at any scale.
        float margin = (activity.editLayout.getLayoutParams().width - mark.getLayoutParams().width) / 2f;
        ViewPosUtil.setX(activity.editLayout, ViewPosUtil.getX(mark) - margin);
        ViewPosUtil.setY(activity.editLayout, ViewPosUtil.getY(mark) - margin);
        activity.editLayout.setScaleX(mark.getScaleX());
        activity.editLayout.setScaleY(mark.getScaleY());
        activity.editLayout.setRotation(mark.getRotation());
    }

    private boolean scaleAndRotate(MotionEvent event) {
        int index = activity.selectedIndex;
        // With no valid selection the handle ignores the gesture and reports it as not consumed.
        if (index < 0 || index >= activity.markViews.size()) return false;
        ImageView mark = activity.markViews.get(index);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                activity.touchMode = WaterPhotoActivity.TouchMode.DOWN;
                // Dividing by the current scale keeps the size continuous. At scale 1.5 with the
                // finger 150 px from the centre, scaleBase becomes 100; a move at 150 px gives 1.5
                // again, and one at 200 px gives 2.0. startRotation works the same way for the
                // angle. A second finger going down re-bases on the two-finger distance and angle,
                // so the switch does not jump.
                activity.scaleBase = distance(event) / mark.getScaleX();
                activity.startRotation = angle(event) - mark.getRotation();
                return true;
            case MotionEvent.ACTION_MOVE:
                // A base of zero or less, as from a press exactly on the centre, would give an
                // infinite or negative scale, so such moves are skipped.
                if (activity.scaleBase <= 0) return true;
                activity.touchMode = WaterPhotoActivity.TouchMode.MOVE;
                // The mark and the edit frame get identical scale and rotation, so the frame stays
                // around the mark.
                activity.scale = distance(event) / activity.scaleBase;
                float rotation = angle(event) - activity.startRotation;
                mark.setScaleX(activity.scale);
                mark.setScaleY(activity.scale);
                mark.setRotation(rotation);
                activity.editLayout.setScaleX(activity.scale);
                activity.editLayout.setScaleY(activity.scale);
                activity.editLayout.setRotation(rotation);
                return true;
            default:
                activity.touchMode = WaterPhotoActivity.TouchMode.NONE;
                return true;
        }
    }

    private float distance(MotionEvent event) {
        // With two pointers, the activity's helper measures between the fingers; with one, the
        // distance runs from the selected mark's centre to the raw pointer.
        if (event.getPointerCount() > 1) return WaterPhotoActivity.distanceBetween(activity, event);
        return (float) Math.hypot(event.getRawX() - centerX(), event.getRawY() - centerY());
    }

    private float angle(MotionEvent event) {
        if (event.getPointerCount() > 1) return WaterPhotoActivity.angleBetween(activity, event);
        // atan2 in degrees ranges from -180 to 180, and y grows downward. A positive change
        // therefore turns clockwise on screen, the same direction as View.setRotation.
        return (float) Math.toDegrees(Math.atan2(event.getRawY() - centerY(), event.getRawX() - centerX()));
    }

    /** The selected mark's centre on the screen. */
    private float centerX() {
        // getLocationOnScreen fills the shared offsetPos array in place. It is refreshed on every
        // call, so a moved layout is picked up.
        activity.pictureLayout.getLocationOnScreen(activity.offsetPos);
        return activity.offsetPos[0] + activity.markXs.get(activity.selectedIndex);
    }

    private float centerY() {
        // Same lookup for the vertical axis, with the stored markYs offset added to the layout's
        // top.
        activity.pictureLayout.getLocationOnScreen(activity.offsetPos);
        return activity.offsetPos[1] + activity.markYs.get(activity.selectedIndex);
    }
}
