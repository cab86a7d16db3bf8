/*
 * Drives the travel watermark screen in Robolectric the way a caller does: a JPEG is written with
 * a chosen EXIF orientation, its path is stored under the customBg preference, and the activity is
 * built with a watermarkId extra. A shadowed geocoder and a fixed last known GPS location give the
 * screen a place, so the template texts can be checked against fixed strings. The photo and the
 * mark are finished asynchronously, so every check after opening goes through waitFor, which
 * advances the main looper and real time together. The other tests cover template switching, the
 * time dialog, the scale-and-turn handle, saving to the album, the event subscription and the
 * AppUtil date helpers.
 */
package com.raldator.traveltimemark.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import app.itemstorage.helper.ViewUtils;
import travel.time.mark.support.AppUtil;
import travel.time.mark.support.BusEvent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The watermark screen, opened as its callers open it, on a photo and a device location the test sets. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WaterPhotoActivityTest.PlaceGeocoder.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WaterPhotoActivityTest {

    /** The device's geocoder: the place of any location. */
    @Implements(Geocoder.class)
    public static class PlaceGeocoder {
        /**
         * Ignores the coordinates and the result cap: every lookup yields the same single address,
         * so the screen's place text is the same wherever the device is set. The tests expect
         * locality, sub-locality and feature name joined with no separator, and no thoroughfare in
         * the place text.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setLocality("杭州市");
            address.setSubLocality("西湖区");
            address.setFeatureName("灵隐街道");
            address.setThoroughfare("天竺路");
            return Collections.singletonList(address);
        }
    }

    /**
     * Grants both location permissions and sets a last known GPS fix of 30.24, 120.1. A test that
     * skips this call has no fix, which the network-warning test relies on. The fifth template
     * prints these coordinates back.
     */
    static void locateDevice() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.24);
        here.setLongitude(120.1);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    /** A landscape photo stored as turned by 90 degrees, as a camera would. */
    static String photo(int exifOrientation) throws Exception {
        // The bitmap is 160 wide and 80 high, so with ORIENTATION_ROTATE_90 the screen is expected
        // to show it 80 wide and 160 high.
        Bitmap bitmap = Bitmap.createBitmap(160, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(40, 120, 200));
        // The orientation is part of the file name, so photos with different orientations opened
        // in one test do not overwrite each other.
        File file = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "trip" + exifOrientation + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The tag is added after compressing because Bitmap.compress writes no orientation tag.
        // ExifInterface then rewrites the saved file in place.
        ExifInterface exif = new ExifInterface(file.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(exifOrientation));
        exif.saveAttributes();
        return file.getPath();
    }

    static WaterPhotoActivity open(int watermarkId, int exifOrientation) throws Exception {
        return screen(watermarkId, exifOrientation).get();
    }

    /**
     * The path has to be stored before setup(), because setup() runs the whole create, start,
     * resume and visible cycle before it returns.
     */
    static ActivityController<WaterPhotoActivity> screen(int watermarkId, int exifOrientation) throws Exception {
        PreferenceUtil.put("customBg", photo(exifOrientation));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WaterPhotoActivity.class);
        intent.putExtra("watermarkId", watermarkId);
        return Robolectric.buildActivity(WaterPhotoActivity.class, intent).setup();
    }

    /**
     * Polls up to 300 times. Each round advances the paused main looper by 20 ms and also sleeps
     * 20 ms of real time, so background work can finish and the callbacks it posts to the main
     * thread get run. That allows about 6 seconds before the final assertion fails with "never
     * happened".
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue("never happened", condition.getAsBoolean());
    }

    /**
     * Opens an upright photo on a located device and returns once exactly one mark exists and its
     * edit frame is showing, the state most tests start from.
     */
    static WaterPhotoActivity openWithMark(int watermarkId) throws Exception {
        locateDevice();
        WaterPhotoActivity activity = open(watermarkId, ExifInterface.ORIENTATION_NORMAL);
        waitFor(() -> activity.markCount == 1 && activity.editLayout.getVisibility() == View.VISIBLE);
        return activity;
    }

    static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void thePhotoShowsTurnedAndTheFilledTemplateBecomesAMark() throws Exception {
        locateDevice();
        WaterPhotoActivity activity = open(2, ExifInterface.ORIENTATION_ROTATE_90);
        // imageRotation is already set when setup() returns, before the bitmap has loaded.
        assertEquals(90, activity.imageRotation);
        waitFor(() -> activity.markCount == 1 && activity.bgBitmap != null);
        // A 160 by 80 photo turned by 90 degrees becomes 80 wide and 160 high.
        assertEquals(80, activity.bgBitmap.getWidth());
        assertEquals(160, activity.bgBitmap.getHeight());

        assertEquals("杭州市西湖区灵隐街道", activity.locationText);
        // The expected strings come from the activity's own year, month, day, hour and minute
        // fields, so the check does not depend on the clock. Month and day are zero-padded with
        // dots between them, followed by two spaces and the weekday.
        String date = String.format(Locale.ROOT, "%d.%02d.%02d", activity.year, activity.month, activity.day);
        assertEquals(String.format(Locale.ROOT, "%02d:%02d", activity.hour, activity.minute), text(activity.mark3TimeText));
        assertEquals(date + "  " + AppUtil.getWeekday(AppUtil.formatDate(activity.year, activity.month, activity.day)), text(activity.mark3DateText));
        assertEquals("杭州市西湖区灵隐街道", text(activity.mark3LocalText));

        ImageView mark = activity.markViews.get(0);
        assertEquals(activity.pictureLayout, mark.getParent());
        assertNotNull(mark.getDrawable());
        assertEquals(View.VISIBLE, activity.editLayout.getVisibility());
        // Building the mark leaves exactly one PNG in the cache's travel folder, and its name ends
        // in the template id 2.
        File[] cached = new File(activity.getExternalCacheDir(), "travel").listFiles();
        assertEquals(1, cached.length);
        assertTrue(cached[0].getName().endsWith("2.png"));
    }

    @Test
    public void eachTemplateGetsItsText() throws Exception {
        WaterPhotoActivity first = openWithMark(0);
        // The first template shows month and day on separate lines with a slash between them, each
        // zero-padded to two digits.
        assertEquals(String.format(Locale.ROOT, "%02d\n  /\n%02d", first.month, first.day), text(first.mark1DateText));
        WaterPhotoActivity fifth = openWithMark(4);
        assertEquals("地点：杭州市西湖区灵隐街道", text(fifth.mark5LocalText));
        // The coordinates appear as they were set, 30.24 and 120.1, with no padding of decimals.
        assertEquals("经纬度：30.24°N, 120.1°E", text(fifth.mark5LocalText2));
        WaterPhotoActivity eighth = openWithMark(7);
        assertEquals("I am here", text(eighth.mark6TitleText));
        assertEquals(AppUtil.getWeekday(eighth.dateText), text(eighth.mark6WeekText));
    }

    @Test
    public void withoutALocationTheScreenAsksToCheckTheNetwork() throws Exception {
        // There is no locateDevice call here, so there is no last known fix. After one idle the
        // screen shows the network toast, sets itself to retry the location and builds no mark.
        WaterPhotoActivity activity = open(2, ExifInterface.ORIENTATION_NORMAL);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请检查网络状态", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.needLocationRetry);
        assertEquals(0, activity.markCount);
    }

    @Test
    public void aTemplateTapSwitchesTheMarkAndTheTimeDialogRedatesIt() throws Exception {
        WaterPhotoActivity activity = openWithMark(1);
        ImageView firstMark = activity.markViews.get(0);
        RecyclerView list = activity.watermarkList;
        // The RecyclerView is measured and laid out by hand at 2000 by 48 pixels, so that at least
        // four template cells are attached and child 3 exists to be clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(48, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 48);
        list.getChildAt(3).performClick();
        assertEquals(3, activity.watermarkId);
        // A switch appends a new view to markViews instead of replacing the old entry. The list
        // grows to 2 while the old view is detached from the picture and markCount stays 1.
        waitFor(() -> activity.markViews.size() == 2 && activity.editLayout.getVisibility() == View.VISIBLE);
        assertEquals(null, firstMark.getParent());
        assertEquals(1, activity.markCount);

        activity.setTimeText.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(Calendar.getInstance().get(Calendar.YEAR), activity.pickedYear);
        // Drags the year wheel two items; see drag for how far the finger moves.
        drag(dialog.findViewById(R.id.wheelYearView), -2);
        dialog.findViewById(R.id.tv_sure).performClick();
        int year = Calendar.getInstance().get(Calendar.YEAR) - 2;
        // After confirming, the fourth template's date starts with the year two back. The mark is
        // then rebuilt once more, adding a third entry to markViews while markCount stays 1.
        assertTrue(text(activity.mark4DateText).startsWith(year + "."));
        waitFor(() -> activity.markViews.size() == 3 && activity.editLayout.getVisibility() == View.VISIBLE);
        assertEquals(1, activity.markCount);
    }

    /**
     * Sends a single finger stroke at x 10 from y 300: down, one move, then up. The step is
     * scaledDensity × 16 × 2 per item. For items = -2 at a scaledDensity of 1 that is -64, so the
     * finger moves down by 64 pixels to y 364.
     */
    static void drag(View wheel, int items) {
        float step = wheel.getResources().getDisplayMetrics().scaledDensity * 16 * 2 * items;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 300 - step, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, 300 - step, 0));
    }

    @Test
    public void theHandleScalesAndTurnsTheMarkTheLeftButtonDeletesItAndCancelDeselects() throws Exception {
        WaterPhotoActivity activity = openWithMark(5);
        ImageView mark = activity.markViews.get(0);
        int[] picture = new int[2];
        activity.pictureLayout.getLocationOnScreen(picture);
        // The mark's centre on screen is the picture's screen offset plus the mark's stored x and
        // y. The handle arithmetic below treats this point as the centre of scaling and turning.
        float cx = picture[0] + activity.markXs.get(0);
        float cy = picture[1] + activity.markYs.get(0);
        long t = SystemClock.uptimeMillis();
        // The handle is pressed 50 px right of the centre and moved to 100 px below it. The
        // distance grows from 50 to 100, giving scale 2, and the direction turns from 0 to 90
        // degrees, giving rotation 90 on both the mark and its edit frame.
        activity.bottomRightView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, cx + 50, cy, 0));
        activity.bottomRightView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, cx, cy + 100, 0));
        assertEquals(2f, mark.getScaleX(), 0.01f);
        assertEquals(90f, mark.getRotation(), 0.5f);
        assertEquals(90f, activity.editLayout.getRotation(), 0.5f);

        // Cancel sets selectedIndex to 10000 and hides the edit frame, while the mark stays on the
        // picture.
        activity.cancelLayout.performClick();
        assertEquals(10000, activity.selectedIndex);
        assertEquals(View.INVISIBLE, activity.editLayout.getVisibility());

        // touching the mark selects it again, and the left button deletes it
        mark.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(0, activity.selectedIndex);
        // With the mark selected again, the left button detaches it and the count drops to 0. With
        // no mark left, the edit frame stays hidden.
        activity.leftView.performClick();
        assertEquals(null, mark.getParent());
        assertEquals(0, activity.markCount);
        assertEquals(View.INVISIBLE, activity.editLayout.getVisibility());
    }

    @Test
    public void saveWritesThePictureIntoTheAlbumAndABusEventCloses() throws Exception {
        WaterPhotoActivity activity = openWithMark(2);
        ByteArrayOutputStream album = new ByteArrayOutputStream();
        // the album's first new picture
        shadowOf(activity.getContentResolver()).registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), album);
        // ViewUtils.lastClickTime is shared static state. Setting it 600 ms back means the save
        // click is counted as a new click rather than a repeat.
        ViewUtils.lastClickTime = System.currentTimeMillis() - 600;
        activity.saveButton.performClick();
        // The first toast appears during the click itself. The saved toast appears only once the
        // picture has been written, hence the wait.
        assertEquals("图片生成中", ShadowToast.getTextOfLatestToast());
        waitFor(() -> "已保存到相册".equals(ShadowToast.getTextOfLatestToast()));
        // The album bytes must decode to a picture exactly the size of pictureLayout, and the
        // first media-store insert must be named after outputPath.
        Bitmap saved = BitmapFactory.decodeByteArray(album.toByteArray(), 0, album.size());
        assertEquals(activity.pictureLayout.getWidth(), saved.getWidth());
        assertEquals(activity.pictureLayout.getHeight(), saved.getHeight());
        assertEquals(activity.outputPath, shadowOf(activity.getContentResolver()).getInsertStatements().get(0)
                .getContentValues().getAsString(MediaStore.Images.Media.DISPLAY_NAME));

        // isFinishing is checked straight after the post, without idling the looper, so the
        // delivery itself must finish the activity.
        EventBus.getDefault().post(new BusEvent(4));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closingTheScreenEndsItsEventSubscription() throws Exception {
        // The controller is kept rather than just the activity, so the lifecycle can be driven
        // through to destroy. Registration is present right after setup and gone after destroy.
        ActivityController<WaterPhotoActivity> screen = screen(0, ExifInterface.ORIENTATION_NORMAL);
        assertTrue(EventBus.getDefault().isRegistered(screen.get()));
        screen.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(screen.get()));
    }

    @Test
    public void aFailedSaveShowsTheErrorToast() throws Exception {
        WaterPhotoActivity activity = openWithMark(2);
        // Every write throws, so the save fails on its first byte. The screen then shows the
        // failure toast and stays open.
        OutputStream broken = new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                throw new IOException("disk full");
            }
        };
        shadowOf(activity.getContentResolver()).registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), broken);
        ViewUtils.lastClickTime = System.currentTimeMillis() - 600;
        activity.saveButton.performClick();
        waitFor(() -> "保存失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void datesWeekdaysSizeCapsAndRotations() throws Exception {
        assertEquals("2024-03-07", AppUtil.formatDate(2024, 3, 7));
        assertEquals("星期四", AppUtil.getWeekday("2024-03-07"));
        assertEquals("星期六", AppUtil.getWeekday("2000-01-01"));
        // An impossible date gives an empty weekday rather than an exception.
        assertEquals("", AppUtil.getWeekday("2024-13-40"));

        // Each open writes and opens its own photo. A mirrored photo yields rotation 0, because a
        // flip is not turned into a rotation.
        assertEquals(180, open(0, ExifInterface.ORIENTATION_ROTATE_180).imageRotation);
        assertEquals(270, open(0, ExifInterface.ORIENTATION_ROTATE_270).imageRotation);
        assertEquals(0, open(0, ExifInterface.ORIENTATION_FLIP_HORIZONTAL).imageRotation);

        WaterPhotoActivity activity = openWithMark(1);
        // Marks taller than 700 px are scaled to 700 high, keeping their ratio. 700 by 1400 halves
        // to 350 by 700, 200 by 1000 scales by 0.7 to 140 by 700, and 300 by 200 is left as it is.
        assertMarkSize(activity, 700, 1400, 350, 700);
        assertMarkSize(activity, 200, 1000, 140, 700);
        assertMarkSize(activity, 300, 200, 300, 200);
    }

    /**
     * Writes a blank PNG of the given size, hands its path to displayImage, and checks the layout
     * size of the view that call adds.
     */
    static void assertMarkSize(WaterPhotoActivity activity, int width, int height, int shownWidth, int shownHeight) throws Exception {
        File file = new File(activity.getExternalCacheDir(), "mark" + width + "x" + height + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The new view is found by index, so the size is read before the call.
        int before = activity.markViews.size();
        WaterPhotoActivity.displayImage(activity, file.getPath());
        waitFor(() -> activity.markViews.size() == before + 1);
        ImageView mark = activity.markViews.get(before);
        assertEquals(shownWidth, mark.getLayoutParams().width);
        assertEquals(shownHeight, mark.getLayoutParams().height);
    }
}
