/*
 * Drives the item storage screens end to end under Robolectric. Each test starts from
 * ItemStorageActivity.startActivity and follows the intent each screen starts with next, so every
 * activity is built from the intent its predecessor really sent. Records are seeded and checked
 * directly through DataDB against the default Realm, and list rows are read by forcing a
 * RecyclerView layout. Taps backdate ViewUtils.lastClickTime so the fast-click guard never
 * swallows them, and idle the main looper so posted work has run before the asserts. Time dialog
 * wheels are moved with synthetic touch drags, and the chosen values are read back from
 * DateTimePicker's static fields.
 */
package com.raldator.itemstorage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldator.itemstorage.bean.DataDB;
import com.raldator.itemstorage.ui.BigPictureActivity;
import com.raldator.itemstorage.ui.ItemDetailActivity;
import com.raldator.itemstorage.ui.ItemEditActivity;
import com.raldator.itemstorage.ui.ItemStorageActivity;
import com.raldator.itemstorage.ui.R;

import app.itemstorage.helper.DateTimePicker;
import app.itemstorage.helper.PermissionRequester;
import app.itemstorage.helper.ViewUtils;
import io.realm.Realm;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Every flow of the item storage module, each from ItemStorageActivity.startActivity. */
@RunWith(RobolectricTestRunner.class)
public class ItemStorageFlowTest {

    /**
     * Runs before every test, ahead of any FileProvider URI that test builds.
     */
    @org.junit.Before
    public void forgetFileProviderRoots() throws Exception {
        testsupport.FileProviderRoots.forget();
    }

    /** The host's permission helper: grants at once. */
    static final PermissionRequester GRANTING = (activity, error, subError, permissions, listener) -> listener.onSuccess();

    static ItemStorageActivity start() {
        // Launching from the application context only records the intent under Robolectric, so the
        // next line takes it back from the application's shadow with the extras that startActivity
        // put on it.
        ItemStorageActivity.startActivity(RuntimeEnvironment.getApplication(), "not-a-licence", GRANTING);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // setup takes the activity through create, start and resume, so the list has loaded and
        // registered before the test looks at it.
        return Robolectric.buildActivity(ItemStorageActivity.class, intent).setup().get();
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails with both class names if the screen launched something other than the expected
        // activity, instead of building the wrong one.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A tap after the fast-click window has passed: the last accepted click was 600 ms ago. */
    static void tap(View view) {
        // ViewUtils counts a click within 500 ms of the last accepted one as fast (see
        // ItemStorageViewsTest). Backdating the stamp by 600 ms lets this click through even when
        // taps follow each other at once.
        ViewUtils.lastClickTime = System.currentTimeMillis() - 600;
        view.performClick();
        // Runs everything the click posted to the main looper, such as toasts and list reloads,
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 100 times with 30 ms pauses, about 3 seconds, idling the main looper each
        // round so results that finish off the main thread can be delivered.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
        // Checks once more after the loop, so a condition that never became true fails the test
        // instead of passing silently.
        assertTrue(condition.getAsBoolean());
    }

    static String photo(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes a real 60 by 40 PNG, so screens that decode the stored path get an actual
            // image.
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    static List<View> rows(ItemStorageActivity list) {
        RecyclerView recycler = list.recyclerView;
        // A RecyclerView creates no child views until it is measured and laid out. The 480 by 800
        // frame is tall enough for the few rows these tests seed, and only rows inside it are
        // returned.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 480, 800);
        List<View> rows = new java.util.ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) rows.add(recycler.getChildAt(i));
        return rows;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void theListShowsItemsNewestFirstUnderTheSecurityLabel() throws Exception {
        // The last argument decides the order: this record gets 100 and the next one 200, and the
        // row asserts below expect the 200 record first.
        DataDB.saveRecord(Realm.getDefaultInstance(), "雨伞", "3月4日 10:05", photo("a.png"), "门后", "", 100L);
        DataDB.saveRecord(Realm.getDefaultInstance(), "钥匙", "3月5日 08:00", photo("b.png"), "", "", 200L);
        ItemStorageActivity list = start();

        assertEquals(View.VISIBLE, list.findViewById(R.id.tvSecurity).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.cl_none).getVisibility());
        List<View> rows = rows(list);
        assertEquals(2, rows.size());
        assertEquals("钥匙", text(rows.get(0), R.id.tv_name));
        // The row puts its label in front of the stored time string; the stored value is only the
        // part after the colon.
        assertEquals("收纳时间：3月5日 08:00", text(rows.get(0), R.id.tv_time));
        assertEquals("雨伞", text(rows.get(1), R.id.tv_name));
    }

    @Test
    public void anEmptyListShowsTheEmptyLayout() {
        ItemStorageActivity list = start();
        // With no records seeded, the empty layout is shown and the recycler is hidden rather than
        // left empty.
        assertEquals(View.VISIBLE, list.findViewById(R.id.cl_none).getVisibility());
        assertEquals(View.GONE, list.recyclerView.getVisibility());
    }

    @Test
    public void closingTheListEndsItsEventSubscription() {
        ItemStorageActivity.startActivity(RuntimeEnvironment.getApplication(), "not-a-licence", GRANTING);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<ItemStorageActivity> list = Robolectric.buildActivity(ItemStorageActivity.class, intent).setup();
        // Registration happens during setup, and pause, stop and destroy together must undo it, or
        // the default EventBus would keep the destroyed activity.
        assertTrue(EventBus.getDefault().isRegistered(list.get()));
        list.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(list.get()));
    }

    @Test
    public void addingChecksTheFormThenSavesAndTheListReloads() throws Exception {
        ItemStorageActivity list = start();
        tap(list.findViewById(R.id.iv_add));
        ItemEditActivity edit = next(list, ItemEditActivity.class);
        // A new item is prefilled with the current time in the month, day, hour:minute pattern:
        // month and day take one or two digits, hour and minute always two.
        assertTrue(text(edit.getWindow().getDecorView(), R.id.tv_time).matches("\\d{1,2}月\\d{1,2}日 \\d{2}:\\d{2}"));

        tap(edit.findViewById(R.id.tv_edit));
        // Saving is refused with a toast while no photo exists. It is the first of three form
        // checks, made in the order photo, name, time.
        assertEquals("你还没有拍照哦", ShadowToast.getTextOfLatestToast());

        // the camera, through the host's permission helper and the app's FileProvider
        tap(edit.findViewById(R.id.cl_add_photo));
        // The permission helper grants at once, so the tap goes straight to a capture intent
        // started for a result. Its output URI points at photoFilePath through the FileProvider's
        // external_cache root and keeps the file name.
        Intent capture = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals("content://com.raldator.driving_test.fileprovider/external_cache/" + new File(edit.photoFilePath).getName(),
                capture.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT).toString());
        // No camera runs under Robolectric, so the test writes the image to the path the capture
        // was told to fill and then reports success.
        try (FileOutputStream out = new FileOutputStream(edit.photoFilePath)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(edit).receiveResult(capture, Activity.RESULT_OK, null);
        ImageView photo = edit.findViewById(R.id.iv_photo);
        // The photo shows only after the captured file has been read, which may take more than one
        // looper pass.
        waitFor(() -> photo.getDrawable() != null);
        assertEquals(View.VISIBLE, edit.findViewById(R.id.iv_remake).getVisibility());

        tap(edit.findViewById(R.id.tv_edit));
        assertEquals("你还没有填写物品名称哦", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.tv_name)).setText("充电器");
        ((TextView) edit.findViewById(R.id.tv_time)).setText("");
        // Clearing the prefilled time is the only way to reach the third check, since a new item
        // always starts with a time.
        tap(edit.findViewById(R.id.tv_edit));
        assertEquals("你还没有填写收纳时间哦", ShadowToast.getTextOfLatestToast());

        ((TextView) edit.findViewById(R.id.tv_time)).setText("6月1日 09:30");
        ((EditText) edit.findViewById(R.id.et_address)).setText("抽屉");
        tap(edit.findViewById(R.id.tv_edit));
        // With all three fields valid, saving finishes the edit screen; the optional address is
        // stored as typed.
        assertTrue(edit.isFinishing());

        List<DataDB> saved = DataDB.getAll(Realm.getDefaultInstance());
        assertEquals(1, saved.size());
        // The stored path is the capture file's own path.
        assertEquals(edit.photoFilePath, saved.get(0).getPath());
        assertEquals("抽屉", saved.get(0).getAddress());
        // The list reloads without a restart: the save reaches it while it stays open behind the
        // edit screen.
        List<View> rows = rows(list);
        assertEquals(1, rows.size());
        assertEquals("收纳时间：6月1日 09:30", text(rows.get(0), R.id.tv_time));

        // the shown photo opens full screen
        tap(edit.findViewById(R.id.cl_add_photo));
        assertEquals(edit.photoFilePath, next(edit, BigPictureActivity.class).getIntent().getStringExtra("path"));
    }

    /** Drags a wheel by whole items: a positive count moves to later entries. */
    static void drag(View wheel, int items) {
        // Item height is taken as twice a 16 sp text size. At a scaled density of 1 that is 32 px,
        // so dragging 3 items moves the finger from y 200 up to 104, and a negative count moves it
        // down towards earlier entries.
        float step = ((View) wheel).getResources().getDisplayMetrics().scaledDensity * 16 * 2;
        long t = SystemClock.uptimeMillis();
        // Down, one move and up, 10 ms apart on one timeline, form a single drag gesture.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 200, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 200 - items * step, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, 200 - items * step, 0));
    }

    @Test
    public void theTimeDialogStartsAtNowAndItsWheelsSetTheEditScreensTime() throws Exception {
        ItemStorageActivity list = start();
        tap(list.findViewById(R.id.iv_add));
        ItemEditActivity edit = next(list, ItemEditActivity.class);
        String prefilled = text(edit.getWindow().getDecorView(), R.id.tv_time);

        // Opening the dialog and saving at once must leave the prefilled time untouched and close
        // the dialog.
        tap(edit.findViewById(R.id.tv_time));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        tap(dialog.findViewById(R.id.tv_save));
        assertEquals(prefilled, text(edit.getWindow().getDecorView(), R.id.tv_time));
        assertTrue(!dialog.isShowing());

        tap(edit.findViewById(R.id.tv_time));
        dialog = ShadowDialog.getLatestDialog();
        // Calendar months count from 0, so one is added to get the 1 to 12 value the picker uses.
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        // Moving to last year first, as the next test shows, opens every month and hour, so the
        // month step below is not held back by the present.
        drag(dialog.findViewById(R.id.wheelpicker_year), -1);
        // In December the month wheel has no later entry, so it moves back instead. In March, for
        // example, the expected month is 4, and in December it is 11.
        drag(dialog.findViewById(R.id.wheelpicker_month), month == 12 ? -1 : 1);
        // Dragging far past the start pins hour and minute on their first entries, which is why
        // the expected text ends in 00:00.
        drag(dialog.findViewById(R.id.wheelpicker_hour), -30);
        drag(dialog.findViewById(R.id.wheelpicker_minute), -70);
        tap(dialog.findViewById(R.id.tv_save));
        int expectedMonth = month == 12 ? 11 : month + 1;
        assertEquals(expectedMonth, DateTimePicker.selectedMonth);
        assertEquals(expectedMonth + "月" + DateTimePicker.selectedDay + "日 00:00", text(edit.getWindow().getDecorView(), R.id.tv_time));
    }

    @Test
    public void anEarlierYearOpensEveryHourAndComingBackKeepsTheTimePast() throws Exception {
        ItemStorageActivity list = start();
        tap(list.findViewById(R.id.iv_add));
        ItemEditActivity edit = next(list, ItemEditActivity.class);
        tap(edit.findViewById(R.id.tv_time));
        Dialog dialog = ShadowDialog.getLatestDialog();
        drag(dialog.findViewById(R.id.wheelpicker_year), -1);
        // 31 days, 30 hours and 70 minutes are more than the wheels hold, so each lands on its
        // last entry; in an earlier year that means 23 and 59.
        drag(dialog.findViewById(R.id.wheelpicker_day), 31);
        drag(dialog.findViewById(R.id.wheelpicker_hour), 30);
        drag(dialog.findViewById(R.id.wheelpicker_minute), 70);
        assertEquals(23, DateTimePicker.selectedHour);
        assertEquals(59, DateTimePicker.selectedMinute);

        // back in this year the last day of the month at 23:59 is pulled back to now at the latest
        drag(dialog.findViewById(R.id.wheelpicker_year), 1);
        tap(dialog.findViewById(R.id.tv_save));
        // Rebuilds the saved choice from the picker's fields, with the month shifted back to
        // Calendar's 0-based count, and requires it to be no later than now.
        Calendar chosen = Calendar.getInstance();
        chosen.set(DateTimePicker.selectedYear, DateTimePicker.selectedMonth - 1, DateTimePicker.selectedDay,
                DateTimePicker.selectedHour, DateTimePicker.selectedMinute);
        assertFalse(chosen.after(Calendar.getInstance()));
        // noon is read as 12, not as midnight
        assertFalse(DateTimePicker.isBefore("2024-5-3 12:30", "2024-5-3 11:00"));
    }

    @Test
    public void aRowOpensTheDetailAndAnEditReplacesTheItem() throws Exception {
        String path = photo("c.png");
        // The fourth argument is the address, left empty, and the fifth a remark. So the detail
        // hides cl_item2 and shows cl_item4.
        DataDB.saveRecord(Realm.getDefaultInstance(), "相机", "1月2日 03:04", path, "", "备用电池在包里", 1L);
        ItemStorageActivity list = start();
        // the row's own view sits in the swipe layout's content frame
        tap(((ViewGroup) rows(list).get(0).findViewById(R.id.swipe_content)).getChildAt(0));
        ItemDetailActivity detail = next(list, ItemDetailActivity.class);
        assertEquals("相机", text(detail.getWindow().getDecorView(), R.id.tv_name_top));
        assertEquals(View.GONE, detail.findViewById(R.id.cl_item2).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.cl_item4).getVisibility());

        // saving unchanged gives 0
        tap(detail.findViewById(R.id.tv_edit));
        // The detail starts the edit screen for a result, so the intent is taken from the detail's
        // shadow and the screen is built by hand.
        Intent editIntent = shadowOf(detail).getNextStartedActivityForResult().intent;
        ItemEditActivity edit = Robolectric.buildActivity(ItemEditActivity.class, editIntent).setup().get();
        // Waits until the item's photo has loaded into the edit screen before saving.
        waitFor(() -> ((ImageView) edit.findViewById(R.id.iv_photo)).getDrawable() != null);
        tap(edit.findViewById(R.id.tv_edit));
        assertEquals(0, shadowOf(edit).getResultCode());

        detail.onResume();
        tap(detail.findViewById(R.id.tv_edit));
        editIntent = shadowOf(detail).getNextStartedActivityForResult().intent;
        ItemEditActivity edit2 = Robolectric.buildActivity(ItemEditActivity.class, editIntent).setup().get();
        waitFor(() -> ((ImageView) edit2.findViewById(R.id.iv_photo)).getDrawable() != null);
        ((EditText) edit2.findViewById(R.id.et_address)).setText("书柜");
        tap(edit2.findViewById(R.id.tv_edit));
        // A changed field ends with result code 1 and the new values as extras, read here by the
        // address key.
        assertEquals(1, shadowOf(edit2).getResultCode());
        Intent result = shadowOf(edit2).getResultIntent();
        assertEquals("书柜", result.getStringExtra("address"));

        // Delivered back to the detail with the same code 1, the result fills the address and
        // reveals its section.
        shadowOf(detail).receiveResult(editIntent, 1, result);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.cl_item2).getVisibility());
        assertEquals("书柜", text(detail.getWindow().getDecorView(), R.id.tv_address));

        List<DataDB> stored = DataDB.getAll(Realm.getDefaultInstance());
        // Still one record: the edit replaces the stored item rather than adding a second.
        assertEquals(1, stored.size());
        assertEquals("书柜", stored.get(0).getAddress());
        // The list, still alive under the detail, shows the same single row.
        List<View> rows = rows(list);
        assertEquals(1, rows.size());
        assertEquals("相机", text(rows.get(0), R.id.tv_name));
    }

    @Test
    public void theSwipeMenusDeleteRemovesTheRow() throws Exception {
        DataDB.saveRecord(Realm.getDefaultInstance(), "雨伞", "t1", photo("d.png"), "", "", 1L);
        DataDB.saveRecord(Realm.getDefaultInstance(), "钥匙", "t2", photo("e.png"), "", "", 2L);
        ItemStorageActivity list = start();

        // The first row holds the record with the larger last argument (2), so deleting it leaves
        // the record saved first.
        deleteRow(list, 0);
        assertEquals(1, DataDB.getAll(Realm.getDefaultInstance()).size());
        assertEquals("雨伞", text(rows(list).get(0), R.id.tv_name));

        deleteRow(list, 0);
        assertTrue(DataDB.getAll(Realm.getDefaultInstance()).isEmpty());
        // Deleting the last row brings back the empty layout.
        assertEquals(View.VISIBLE, list.findViewById(R.id.cl_none).getVisibility());
    }

    static void deleteRow(ItemStorageActivity list, int index) {
        // Each row already holds its right swipe menu, so the menu's first child can be clicked
        // without performing the swipe.
        ViewGroup rightMenu = rows(list).get(index).findViewById(R.id.swipe_right);
        assertNotNull(rightMenu);
        rightMenu.getChildAt(0).performClick();
        // Advances the main looper clock by 250 ms, so work the delete posts with a delay has run
        // before the caller reads the store and the rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
    }
}
