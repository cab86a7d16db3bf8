/*
 * Checks the standalone widgets and helpers of the item screens: SelectTimeView's year ranges,
 * date parsing, month lengths and day clamping, the ViewUtils fast-click guard, and
 * RoundImageView's corner clipping. Date views are built straight from an attribute set that
 * carries the before_today_or_later mode. Their wheels are moved with the same kind of synthetic
 * drag as the flow tests, at 24 px per item.
 */
package com.raldator.itemstorage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import com.raldator.itemstorage.ui.R;
import com.raldator.itemstorage.view.RoundImageView;
import com.raldator.itemstorage.view.SelectTimeView;

import app.itemstorage.helper.ViewUtils;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class ItemStorageViewsTest {

    static SelectTimeView selectTimeView(String mode) {
        // The mode is passed as a string attribute, as it would come from XML.
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.before_today_or_later, mode).build();
        return new SelectTimeView(RuntimeEnvironment.getApplication(), attrs);
    }

    @Test
    public void selectTimeViewModesBoundTheYearsAndSetTimeRoundTrips() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Mode 0 spans 1900 to 2100 and starts on the current year. Mode 1 ends at the current
        // year, and setMode(2) switches an existing view to run from the current year to 2100.
        SelectTimeView any = selectTimeView("0");
        assertEquals("1900年", any.yearList.get(0));
        assertEquals("2100年", any.yearList.get(any.yearList.size() - 1));
        assertEquals(year + "年", any.selectedYear);

        SelectTimeView past = selectTimeView("1");
        assertEquals(year + "年", past.yearList.get(past.yearList.size() - 1));
        past.setMode(2);
        assertEquals(year + "年", past.yearList.get(0));
        assertEquals("2100年", past.yearList.get(past.yearList.size() - 1));

        any.setTime("2024年2月29日");
        assertEquals("2024年2月29日", any.getTime());
        // setTime also takes the dash-separated year-month-day form, while getTime always returns
        // the 年月日 form.
        any.setTime("2021-11-3");
        assertEquals("2021年11月3日", any.getTime());
    }

    @Test
    public void daysFollowLeapYearsAndAreClampedToTheMonth() {
        // Leap years follow the century rule: 2000 has 29 February days and 1900 only 28. A month
        // outside 1 to 12 gives 0.
        assertEquals(29, SelectTimeView.daysInMonth(2000, 2));
        assertEquals(28, SelectTimeView.daysInMonth(1900, 2));
        assertEquals(29, SelectTimeView.daysInMonth(2024, 2));
        assertEquals(28, SelectTimeView.daysInMonth(2023, 2));
        assertEquals(30, SelectTimeView.daysInMonth(2023, 4));
        assertEquals(0, SelectTimeView.daysInMonth(2023, 13));

        SelectTimeView view = selectTimeView("0");
        view.setTime("2023年1月31日");
        // moving the month wheel to February keeps the day inside it
        drag(view.monthPicker, 1);
        // January 31, moved to February in 2023, is clamped to 28.
        assertEquals("2023年2月28日", view.getTime());
        drag(view.yearPicker, 1);
        // Changing the year to 2024 keeps day 28 rather than jumping to the new last day; only the
        // day wheel then reaches 29.
        assertEquals("2024年2月28日", view.getTime());
        drag(view.dayPicker, 1);
        assertEquals("2024年2月29日", view.getTime());
    }

    @Test
    public void twoDateViewsKeepTheirOwnDay() {
        SelectTimeView start = selectTimeView("0");
        SelectTimeView end = selectTimeView("0");
        start.setTime("2023年1月10日");
        end.setTime("2023年1月10日");
        // Each view keeps its own selection, so moving one view's wheels never changes the other's
        // day or month.
        drag(start.dayPicker, 5);
        drag(end.monthPicker, 1);
        assertEquals("2023年1月15日", start.getTime());
        assertEquals("2023年2月10日", end.getTime());
    }

    /** Drags a wheel whose items are 12 px high (the view's default text size) by whole items. */
    static void drag(View wheel, int items) {
        // Two items move the finger from y 100 up to 52; negative counts move it down.
        float step = 24 * items;
        long t = android.os.SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, 100, 0));
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10, android.view.MotionEvent.ACTION_MOVE, 10, 100 - step, 0));
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20, android.view.MotionEvent.ACTION_UP, 10, 100 - step, 0));
    }

    @Test
    public void clicksWithinHalfASecondOfTheLastAcceptedOneAreFast() {
        // 600 ms ago is past the 500 ms window, so the first call is not fast and records now as
        // the last accepted click, which makes the next call fast. 499 ms ago is still inside the
        // window.
        ViewUtils.lastClickTime = System.currentTimeMillis() - 600;
        assertFalse(ViewUtils.isFastClick());
        assertTrue(ViewUtils.isFastClick());
        ViewUtils.lastClickTime = System.currentTimeMillis() - 499;
        assertTrue(ViewUtils.isFastClick());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void roundImageViewDrawsTheImageWithRoundedCorners() {
        // Native graphics mode makes the canvas really rasterize, so pixels can be read back. The
        // radius attribute is 20 px.
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.radius, "20").build();
        RoundImageView view = new RoundImageView(RuntimeEnvironment.getApplication(), attrs);
        Bitmap red = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        view.setImageBitmap(red);
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 100);
        Bitmap drawn = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));
        // The 50 px image fills the 100 px view, so the centre and the middle of the right edge
        // are red. The corner pixel lies outside the 20 px rounding and stays fully transparent.
        assertEquals(Color.RED, drawn.getPixel(50, 50));
        assertEquals(Color.RED, drawn.getPixel(99, 50));
        assertEquals(0, Color.alpha(drawn.getPixel(0, 0)));
    }
}
