/*
 * Lets the user stamp one of ten date, time and location watermark templates onto a chosen
 * background photo, place it as a movable mark, and save the result. initBaseView binds the views
 * and reads the stored background's EXIF rotation. It also starts the background decode, fills the
 * template list and asks for one location fix. onLocationChanged and the time dialog both update
 * the shared date, time and location fields and call refreshWatermark. That fills the template
 * selected by watermarkId and posts generateWatermark, which reuses a cached PNG through
 * loadBackground or renders a new one on a worker thread. markViews, markXs, markYs and texts are
 * indexed in step, and selectedIndex 10000 means no mark is selected.
 */
package com.raldator.traveltimemark.ui;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.media.ExifInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.zyyoona7.wheel.WheelView;

import travel.time.mark.support.AdapterCallback;
import travel.time.mark.support.AppState;
import travel.time.mark.support.AppUtil;
import travel.time.mark.support.BgLoadTask;
import travel.time.mark.support.BusEvent;
import travel.time.mark.support.ErrorToastTask;
import travel.time.mark.support.ImageGenTask;
import travel.time.mark.support.SaveImageTask;
import travel.time.mark.support.SaveResultCallback;
import travel.time.mark.support.SizeInfo;
import travel.time.mark.support.SizeUpdateTask;
import travel.time.mark.support.TouchListener;
import travel.time.mark.support.ViewPosUtil;
import travel.time.mark.support.WatermarkAdapter;
import travel.time.mark.support.WatermarkItem;
import travel.time.mark.support.WatermarkSaveTask;
import app.itemstorage.helper.ViewUtils;
import app.util.ui.metrics.DensityConverter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * Interface/activity for:WaterPhotoActivity
 */
public class WaterPhotoActivity extends BFYBaseActivity implements TencentLocationListener {
    //手指移动
    public enum TouchMode {NONE, DOWN, MOVE}

    /**
     * Index of the mark placed last, -1 until placeMark first runs. When copyPrevious is true,
     * placeMark reads markViews.get(lastIndex) to copy its position, rotation and scale.
     */
    public int lastIndex = -1;//上一张选择的贴图
    /**
     * placeMark computes this as originPos[0] plus half the mark's width, then adds the view's
     * translation before storing it in markXs.
     */
    public int centerX;//点击的位置X
    public int centerY;//点击的位置Y
    /**
     * Two-element x,y origin that placeMark adds half the mark's width and height to when deriving
     * centerX and centerY.
     */
    public int[] originPos = new int[2];
    public int[] offsetPos = new int[2];
    /**
     * One text slot per mark, indexed like markViews. Deleting a mark blanks its slot instead of
     * removing it, so later indexes keep pointing at the same marks.
     */
    public List<String> texts = new ArrayList<>();
    /**
     * Lowered through decrementMarkCount whenever a mark is deleted. The time dialog's confirm
     * handler checks it is at least 1 before touching the selected mark.
     */
    public int markCount = 0;
    /**
     * Clockwise degrees (0, 90, 180 or 270) taken from the background file's EXIF orientation in
     * initBaseView.
     */
    public int imageRotation = 0;
    /**
     * Index into markViews of the mark being edited; 10000 is the value every deselect path
     * writes.
     */
    public int selectedIndex;
    /**
     * Read from the "customBg" preference; when it is not empty, initBaseView starts BgLoadTask on
     * a new thread.
     */
    public String customBgPath;
    public Bitmap bgBitmap;
    /**
     * Set by saveToAlbum to the bitmap's toString followed by ".png".
     */
    public String outputPath = "";
    public String tempText = "";
    /**
     * Template number from the "watermarkId" intent extra, 0 when absent. It picks the branch in
     * refreshWatermark and forms the end of the cached watermark file name.
     */
    public int watermarkId;

    {
        new Handler();
    }

    /**
     * All view fields below are bound in initBaseView, so they are null before that call.
     */
    public ConstraintLayout rootLayout;
    public ConstraintLayout pictureLayout;
    public ImageView screenView;
    public ConstraintLayout blackLeftLayout;
    public ConstraintLayout blackBottomLayout;
    public ImageView bgView;
    public ConstraintLayout editLayout;
    public ImageView closeButton, userTestView, userTestView2;
    public TextView saveButton;
    public ConstraintLayout cancelLayout;
    public ImageView leftView, bottomRightView;
    public ConstraintLayout bottomLayout;
    public TextView setTimeText;
    public RecyclerView watermarkList;
    /**
     * Five template layouts exist; refreshWatermark uses mark6Layout for templates 5 through 9,
     * restyling its title, line and location icon for 6 to 9.
     */
    public ConstraintLayout mark1Layout;
    public TextView mark1DateText;
    public ConstraintLayout mark2Layout;
    public TextView mark2DateText;
    public ConstraintLayout mark3Layout;
    public TextView mark3TimeText;
    public TextView mark3DateText;
    public TextView mark3LocalText;
    public ConstraintLayout mark4Layout;
    public TextView mark4DateText;
    public TextView mark4TimeText;
    public TextView mark4LocalText;
    public ConstraintLayout mark5Layout;
    public TextView mark5TimeText;
    public TextView mark5LocalText;
    public TextView mark5LocalText2;
    public ConstraintLayout mark6Layout;
    public TextView mark6TimeText;
    public TextView mark6WeekText;
    public TextView mark6DateText;
    public TextView mark6LocalText;
    public TextView mark6TitleText;
    public ImageView mark6LineView;


    /**
     * 手势处理相关参数
     */

    public List<ImageView> markViews = new ArrayList<>();
    /**
     * Parallel to markViews. placeMark writes with set(selectedIndex), so an entry must already
     * exist at that index.
     */
    public List<Float> markXs = new ArrayList<>();
    public List<Float> markYs = new ArrayList<>();
    /**
     * Assigned only in the branch that registers with EventBus; onMessageEvent forwards every
     * event to it.
     */
    public MessageListener messageListener;
    public TouchMode touchMode = TouchMode.NONE;
    public float initialX;
    public float initialY;
    public float startRotation = 0;
    public float scale = 1;
    public float scaleBase;
    /**
     * Screen width in pixels copied from AppUtil.screenWidth, used to centre a new mark
     * horizontally.
     */
    public int screenWidth;


    /**
     * Ten items numbered 0 to 9, built in initBaseView, one per refreshWatermark branch.
     */
    public List<WatermarkItem> watermarkItems = new ArrayList<>();
    /**
     * The pickedYear to pickedMinute fields are written only by the wheel listeners. The dialog's
     * confirm handler copies them into year, month, day, hour and minute.
     */
    public int pickedYear;
    public int pickedMonth;
    public int pickedDay;
    public int pickedHour;
    public int pickedMinute;

    /**
     * Part of the cached watermark file name. The time dialog renews it so the next
     * generateWatermark call builds a new file name and does not reuse the previous PNG.
     */
    public long timestamp = System.currentTimeMillis();
    public Calendar calendar = Calendar.getInstance();
    public int year = calendar.get(Calendar.YEAR);
    /**
     * Calendar.MONTH counts from 0, so 1 is added to get 1 to 12.
     */
    public int month = calendar.get(Calendar.MONTH) + 1;
    public int day = calendar.get(Calendar.DAY_OF_MONTH);
    public int minute = calendar.get(Calendar.MINUTE);
    public int hour = calendar.get(Calendar.HOUR_OF_DAY);
    /**
     * Set once when the activity is created; the time dialog never changes it, but template 4
     * still prints it.
     */
    public int second = calendar.get(Calendar.SECOND);
    /**
     * Field initializers and instance blocks run in source order, so dateText is ready before the
     * block below reads it.
     */
    public String dateText = AppUtil.formatDate(year, month, day);
    public String weekText;


    {
        // Hands the starting date to the three AppUtil date stores and derives the weekday label
        // from it. The time dialog repeats the same four steps after a new time is confirmed.
        AppUtil.saveDate(dateText);
        AppUtil.recordDate(dateText);
        AppUtil.cacheDate(dateText);
        weekText = AppUtil.getWeekday(dateText);
    }

    public String locationText = "";
    //在获取到定位数据之前，编辑控件将不可见
    public boolean noLocationYet = true;
    /**
     * Set when a location request fails with a network error; onResume then requests again once
     * the GPS provider is enabled.
     */
    public boolean needLocationRetry;
    public TencentLocationManager locationManager;

    /**
     * Built as latitude + "°N, " + longitude + "°E"; for example 31.23 and 121.47 give "31.23°N,
     * 121.47°E".
     */
    public String latLngText = "";

    /**
     * When true, placeMark puts the new mark 40 px right and down from the previous one and copies
     * its rotation and horizontal scale.
     */
    public boolean copyPrevious;
    public int styleIndex = 0;

    /**
     * Supplies the layout resource id that this screen's views are found in.
     */
    @Override
    public int getBaseLayout() {

        return R.layout.activity_water_photo_travel;
    }

    /**
     * Finishes the screen on event type 4 and ignores every other type.
     */
    private void handleBusEvent(BusEvent event) {
        switch (event.type) {
            case 4:
                finish();
                break;
        }
    }

    /**
     * Binds the views, works out the background rotation and screen width, and starts the
     * background decode. It then registers for bus events, fills the template list, requests a
     * location fix and wires the close, save, delete, cancel and set-time buttons.
     */
    @Override
    public void initBaseView(Bundle savedInstanceState) {
        screenView = this.findViewById(R.id.iv_screen);
        bgView = this.findViewById(R.id.iv_bg);

        rootLayout = this.findViewById(R.id.flRoot);
        editLayout = this.findViewById(R.id.cl_edit);
        pictureLayout = this.findViewById(R.id.cl_picture);
        userTestView = this.findViewById(R.id.ivUserTest);
        userTestView2 = this.findViewById(R.id.ivUserTest2);

        blackLeftLayout = this.findViewById(R.id.cl_black_left);
        leftView = this.findViewById(R.id.ivLeft);
        bottomRightView = this.findViewById(R.id.ivBRight);

        blackBottomLayout = this.findViewById(R.id.cl_black_bottom);
        bottomLayout = this.findViewById(R.id.cl_bottom);

        closeButton = this.findViewById(R.id.iv_close);
        saveButton = this.findViewById(R.id.iv_save);
        cancelLayout = this.findViewById(R.id.cl_cancel);

        watermarkList = this.findViewById(R.id.rl_watermark);
        mark1Layout = this.findViewById(R.id.cl_mark_1);
        mark1DateText = this.findViewById(R.id.tv_date_1);
        mark2Layout = this.findViewById(R.id.cl_mark_2);
        mark2DateText = this.findViewById(R.id.tv_date_2);
        mark3Layout = this.findViewById(R.id.cl_mark_3);
        mark3TimeText = this.findViewById(R.id.tv_time_3);
        mark3DateText = this.findViewById(R.id.tv_date_3);
        mark3LocalText = this.findViewById(R.id.tv_local_3);
        mark4Layout = this.findViewById(R.id.cl_mark_4);
        mark4DateText = this.findViewById(R.id.tv_date_4);
        mark4TimeText = this.findViewById(R.id.tv_time_4);
        mark4LocalText = this.findViewById(R.id.tv_local_4);
        mark5Layout = this.findViewById(R.id.cl_mark_5);
        mark5TimeText = this.findViewById(R.id.tv_time_5);
        mark5LocalText = this.findViewById(R.id.tv_local_5);
        mark5LocalText2 = this.findViewById(R.id.tv_local_5_2);
        mark6Layout = this.findViewById(R.id.cl_mark_6);
        mark6TimeText = this.findViewById(R.id.tv_time_6);
        mark6WeekText = this.findViewById(R.id.tv_week_6);
        mark6DateText = this.findViewById(R.id.tv_date_6);
        mark6LocalText = this.findViewById(R.id.tv_local_6);
        mark6TitleText = this.findViewById(R.id.tv_title_6);
        mark6LineView = this.findViewById(R.id.iv_line_6);


        setTimeText = this.findViewById(R.id.tv_time_set);

        ViewUtils.applyStatusBarPadding(this, screenView);
        ViewUtils.addPressScaleEffect(saveButton);

        AppState.instance = null;
        tempText = "";
        int rotation = 0;
        if (getIntent() != null) {

            String path = PreferenceUtil.getString("customBg", "");
            // The preference defaults to "" rather than null, so this check passes whenever the
            // preference call returns a string.
            if (path != null) {
                try {
                    ExifInterface exifInterface = new ExifInterface(path);
                    int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

                    // Only the three plain rotations map to degrees. Every other orientation, and
                    // any read error caught below, leaves rotation at 0.
                    switch (orientation) {
                        case ExifInterface.ORIENTATION_ROTATE_90:
                            rotation = 90;
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_180:
                            rotation = 180;
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_270:
                            rotation = 270;
                            break;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            imageRotation = rotation;

            //传递过来的模板类型
            watermarkId = getIntent().getIntExtra("watermarkId", 0);

        }
        // The width is measured once and kept in the static AppUtil.screenWidth, so later screens
        // reuse it instead of asking the display again.
        if (AppUtil.screenWidth == 0) {
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            int sWidth = dm.widthPixels;

            AppUtil.screenWidth = sWidth;
        }

        screenWidth = AppUtil.screenWidth;

        customBgPath = PreferenceUtil.getString("customBg", "");

        if (!customBgPath.equals("")) {
            // Decoding runs off the UI thread; BgLoadTask gets this activity to report back.
            new Thread(new BgLoadTask(this)).start();
        }

        // The bottom-right handle of the edit frame takes raw touches through TouchListener, which
        // is given this activity.
        bottomRightView.setOnTouchListener(new TouchListener(this));
        //注册消息监听
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            messageListener = this::handleBusEvent;
        }

        //水印列表
        for (int i = 0; i < 10; i++) {
            WatermarkItem item = new WatermarkItem(i);
            watermarkItems.add(item);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        watermarkList.setLayoutManager(linearLayoutManager);
        final WatermarkAdapter watermarkAdapter = new WatermarkAdapter(watermarkItems, this, new AdapterCallback(this));
        watermarkList.setAdapter(watermarkAdapter);

        // POI level asks for address parts down to town and street. onLocationChanged removes the
        // updates after its first callback, so each request yields one fix.
        needLocationRetry = false;
        TencentLocationRequest request = TencentLocationRequest.create();
        locationManager = TencentLocationManager.getInstance(this);
        request.setRequestLevel(TencentLocationRequest.REQUEST_LEVEL_POI);
        locationManager.requestLocationUpdates(request, this);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores a second tap that comes too soon after the first.
                if (ViewUtils.isFastClick()) return;
                // Deselects and hides the edit frame before ImageGenTask builds the output image
                // on a worker thread.
                selectedIndex = 10000;
                editLayout.setVisibility(View.INVISIBLE);

                if (rootLayout != null) {
                    ViewUtils.showToast(WaterPhotoActivity.this, "图片生成中");
                    new Thread(new ImageGenTask(WaterPhotoActivity.this)).start();
                }

            }
        });

        leftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing when no mark is selected. The view is removed from the layout but
                // stays in markViews, so the indexes of the other marks do not shift.
                if (selectedIndex == 10000) return;
                pictureLayout.removeView(markViews.get(selectedIndex));
                if (selectedIndex < texts.size()) texts.set(selectedIndex, "");
                decrementMarkCount(WaterPhotoActivity.this);
                selectedIndex = 10000;
                editLayout.setVisibility(View.INVISIBLE);
            }
        });
        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling only deselects; the mark stays where it is.
                selectedIndex = 10000;
                editLayout.setVisibility(View.INVISIBLE);
            }
        });

        setTimeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimeDialog(WaterPhotoActivity.this);
            }
        });


    }

    /**
     * Static entry point that forwards to loadBackground.
     */
    public static void displayImage(WaterPhotoActivity activity, String imageUrl) {

        activity.loadBackground(imageUrl);
    }

    /**
     * Post-decrement, so it returns the count before the change: with markCount 3 it returns 3 and
     * leaves 2.
     */
    public static int decrementMarkCount(WaterPhotoActivity activity) {
        return activity.markCount--;
    }

    /**
     * 添加轴数据
     */
    private void initWheelViews(AnyLayer layer) {


        // Two hundred years, 1900 to 2099, so a wheel position is the year minus 1900.
        List<Integer> years = new ArrayList<>();
        for (int i = 0; i < 200; i++) {
            years.add(i + 1900);
        }

        // Labels "01" to "12"; position 0 is January, so position 6 means month 7.
        List<String> months = new ArrayList<>();
        for (int i = 1; i < 13; i++) {
            if (i < 10) {
                months.add("0" + i);
            } else {
                months.add(String.valueOf(i));
            }

        }

        // Always 31 entries, "01" to "31", whatever the month; position plus 1 is the day.
        List<String> days = new ArrayList<>();
        for (int i = 1; i < 32; i++) {
            if (i < 10) {
                days.add("0" + i);
            } else {
                days.add(String.valueOf(i));
            }
        }

        // Hours "00" to "23" and, below, minutes "00" to "59"; for both, the position equals the
        // value.
        List<String> hours = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                hours.add("0" + i);
            } else {
                hours.add(String.valueOf(i));
            }
        }

        List<String> minutes = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                minutes.add("0" + i);
            } else {
                minutes.add(String.valueOf(i));
            }
        }


        WheelView wheelYearView = layer.getView(R.id.wheelYearView);
        WheelView wheelMonthView = layer.getView(R.id.wheelMonthView);
        WheelView wheelDayView = layer.getView(R.id.wheelDayView);
        WheelView wheelHourView = layer.getView(R.id.wheelHourView);
        WheelView wheelMinuteView = layer.getView(R.id.wheelMinuteView);


        wheelYearView.setTypeface(null);
        wheelYearView.setData(years);

        wheelMonthView.setTypeface(null);
        wheelMonthView.setData(months);

        wheelDayView.setTypeface(null);
        wheelDayView.setData(days);

        wheelHourView.setTypeface(null);
        wheelHourView.setData(hours);

        wheelMinuteView.setTypeface(null);
        wheelMinuteView.setData(minutes);

        // Each listener turns the wheel position back into a number in the matching picked field.
        wheelYearView.setOnItemSelectedListener((WheelView.OnItemSelectedListener<Integer>) this::onYearSelected);
        wheelMonthView.setOnItemSelectedListener((WheelView.OnItemSelectedListener<String>) this::onMonthSelected);
        wheelDayView.setOnItemSelectedListener((WheelView.OnItemSelectedListener<String>) this::onDaySelected);
        wheelHourView.setOnItemSelectedListener((WheelView.OnItemSelectedListener<String>) this::onHourSelected);
        wheelMinuteView.setOnItemSelectedListener((WheelView.OnItemSelectedListener<String>) this::onMinuteSelected);

        // Pre-selects the screen's current values by reversing the mappings above; for example
        // month 7 selects position 6 and hour 14 selects position 14.
        wheelYearView.setSelectedItemPosition(year - 1900);
        wheelMonthView.setSelectedItemPosition(month - 1);
        wheelDayView.setSelectedItemPosition(day - 1);
        wheelHourView.setSelectedItemPosition(hour);
        wheelMinuteView.setSelectedItemPosition(minute);
    }

    private void onYearSelected(WheelView wheelView, Integer data, int position) {
        // Position 0 is 1900, matching the years list built in initWheelViews.
        pickedYear = position + 1900;
    }

    private void onMonthSelected(WheelView wheelView, String data, int position) {
        pickedMonth = position + 1;
    }

    private void onDaySelected(WheelView wheelView, String data, int position) {

        pickedDay = position + 1;
    }

    private void onHourSelected(WheelView wheelView, String data, int position) {

        pickedHour = position;
    }

    private void onMinuteSelected(WheelView wheelView, String data, int position) {

        pickedMinute = position;
    }

    /**
     * Left-pads single digits with a zero: 7 gives "07" and 12 gives "12".
     */
    public final String padTwoDigits(int n) {
        return n < 10 ? ("0" + n) : ("" + n);
    }

    @Override
    public void onStatusUpdate(String provider, int status, String reason) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The edit frame returns only after a location fix has arrived.
        if (!noLocationYet) {
            editLayout.setVisibility(View.VISIBLE);
        }
        // Selects the newest mark. This is -1 when there are no marks, and 10000 (none) when the
        // newest mark was deleted.
        selectedIndex = markViews.size() - 1;
        if (selectedIndex >= 0 && markViews.get(selectedIndex).getParent() == null) selectedIndex = 10000;
        // Below API 23, or when no LocationManager is available, GPS counts as enabled and the
        // request is sent again at once.
        if (needLocationRetry) {
            boolean gpsEnabled = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                if (lm != null) {
                    gpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
                }
            }
            if (gpsEnabled) {
                needLocationRetry = false;
                TencentLocationRequest request = TencentLocationRequest.create();
                locationManager = TencentLocationManager.getInstance(this);
                request.setRequestLevel(TencentLocationRequest.REQUEST_LEVEL_POI);
                locationManager.requestLocationUpdates(request, this);
            }
        }
    }

    /**
     * Distance in pixels between the first two pointers; for example (0,0) and (3,4) give 5. The
     * event needs at least two pointers.
     */
    public static float distanceBetween(WaterPhotoActivity activity, MotionEvent event) {
        float x = (event.getX(0) - event.getX(1));
        float y = (event.getY(0) - event.getY(1));
        return (float) Math.sqrt((x * x) + (y * y));
    }

    /**
     * Angle in degrees of the line from pointer 1 to pointer 0, between -180 and 180. For example,
     * pointer 0 at (0,10) and pointer 1 at (0,0) give 90.
     */
    public static float angleBetween(WaterPhotoActivity activity, MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.toDegrees(Math.atan2(y, x));
    }

    /**
     * Builds the location label and coordinates from one fix, then redraws the watermark. A
     * network error only flags a retry and shows a toast, and any other error changes nothing.
     * Updates are removed after every callback.
     */
    @Override
    public void onLocationChanged(TencentLocation location, int error, String reason) {
        if (error == TencentLocation.ERROR_OK) {
            String city = location.getCity();
            String district = location.getDistrict();
            String village = location.getTown();
            String road = location.getStreet();
            double lat = location.getLatitude();
            double lng = location.getLongitude();
            latLngText = lat + "°N, " + lng + "°E";
            // Town is preferred, then street when the town is "Unknown". When the street is
            // "Unknown", the label falls back to city plus district even if the town is known.
            locationText = city + district + village;
            if (village.equals("Unknown")) {
                locationText = city + district + road;
            }
            if (road.equals("Unknown")) {
                locationText = city + district;
            }
            noLocationYet = false;
            refreshWatermark();
        } else if (error == TencentLocation.ERROR_NETWORK) {
            needLocationRetry = true;
            AppUtil.showErrorToast(WaterPhotoActivity.this, "请检查网络状态");
        }
        //移除定位请求。
        locationManager.removeUpdates(this);
    }

    /**
     * Static entry point that forwards to openTimeDialog.
     */
    public static void showTimeDialog(WaterPhotoActivity activity) {
        activity.openTimeDialog();
    }

    /**
     * Shows a date and time picker whose wheels are filled by initWheelViews. Confirming applies
     * the picked values and redraws the watermark; cancelling or tapping outside changes nothing.
     */
    public final void openTimeDialog() {


        AnyLayer.with(this)
                .contentView(R.layout.dialog_choice_time)
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .backgroundColorInt(getResources().getColor(R.color.dialog_bg_travel))
                .gravity(Gravity.CENTER)
                .defaultContentAnimDuration(1000)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View content) {
                        return AnimHelper.createAlphaInAnim(content);
                    }

                    @Override
                    public Animator outAnim(View content) {
                        return AnimHelper.createAlphaOutAnim(content);
                    }
                })
                .bindData(layer -> {
                    initWheelViews(layer);
                })
                .onClickToDismiss(R.id.tv_sure, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        // With marks present, confirming first deletes the selected mark in the
                        // same way as the delete button. If none is selected, the handler returns
                        // before the new time is applied.
                        if (markCount >= 1) {
                            if (selectedIndex == 10000) return;

                            pictureLayout.removeView(markViews.get(selectedIndex));
                            if (selectedIndex < texts.size()) texts.set(selectedIndex, "");
                            decrementMarkCount(WaterPhotoActivity.this);
                            selectedIndex = 10000;
                            editLayout.setVisibility(View.INVISIBLE);

                        }

                        year = pickedYear;
                        month = pickedMonth;
                        day = pickedDay;
                        hour = pickedHour;
                        minute = pickedMinute;
                        // A new timestamp changes the cache file name in generateWatermark, so the
                        // watermark is rendered again with the new time.
                        timestamp = System.currentTimeMillis();
                        dateText = AppUtil.formatDate(year, month, day);
                        AppUtil.saveDate(dateText);
                        AppUtil.recordDate(dateText);
                        AppUtil.cacheDate(dateText);
                        weekText = AppUtil.getWeekday(dateText);
                        refreshWatermark();

                    }
                })
                .onClickToDismiss(R.id.tv_cancel)
                .show();
    }

    /**
     * Fills the template chosen by watermarkId with the current date, time, weekday and location.
     * It then posts generateWatermark so the render runs on a later turn of the main thread, after
     * the text changes. Each template is made invisible first.
     */
    public final void refreshWatermark() {
        Log.e("bdiagugduyg", "" + watermarkId);
        switch (watermarkId) {
            case 0:
                mark1Layout.setVisibility(View.INVISIBLE);
                // Stacks month over day, for example month 3 and day 9 give "03", "  /", "09" on
                // three lines.
                mark1DateText.setText(padTwoDigits(month) + "\n  /\n" + padTwoDigits(day));
                mark1Layout.post(new Runnable() {
                    @Override
                    public void run() {
                        generateWatermark(WaterPhotoActivity.this, mark1Layout);
                    }
                });

                break;


            case 1:
                mark2Layout.setVisibility(View.INVISIBLE);
                // For example year Y, month 3 and day 9 give "Y/03/09".
                mark2DateText.setText(year + "/" + padTwoDigits(month) + "/" + padTwoDigits(day));
                mark2Layout.post(new Runnable() {
                    @Override
                    public void run() {
                        generateWatermark(WaterPhotoActivity.this, mark2Layout);
                    }
                });

                break;
            case 2:

                mark3Layout.setVisibility(View.INVISIBLE);
                mark3TimeText.setText(padTwoDigits(hour) + ":" + padTwoDigits(minute));
                mark3DateText.setText(year + "." + padTwoDigits(month) + "." + padTwoDigits(day) + "  " + weekText);
                mark3LocalText.setText(locationText);

                mark3Layout.post(new Runnable() {
                    @Override
                    public void run() {
                        generateWatermark(WaterPhotoActivity.this, mark3Layout);
                    }
                });
                break;
            case 3:
                mark4Layout.setVisibility(View.INVISIBLE);
                mark4DateText.setText(year + "." + padTwoDigits(month) + "." + padTwoDigits(day) + "  " + weekText);
                mark4TimeText.setText(padTwoDigits(hour) + ":" + padTwoDigits(minute));
                mark4LocalText.setText(locationText);


                mark4Layout.post(new Runnable() {
                    @Override
                    public void run() {
                        generateWatermark(WaterPhotoActivity.this, mark4Layout);
                    }
                });
                break;
            case 4:

                mark5Layout.setVisibility(View.INVISIBLE);
                // The only template that prints seconds and the latitude and longitude.
                mark5TimeText.setText("时间：" + year + "." + padTwoDigits(month) + "." + padTwoDigits(day) + "  " + padTwoDigits(hour) + ":" + padTwoDigits(minute) + ":" + padTwoDigits(second));
                mark5LocalText.setText("地点：" + locationText);
                mark5LocalText2.setText("经纬度：" + latLngText);

                mark5Layout.post(new Runnable() {
                    @Override
                    public void run() {
                        generateWatermark(WaterPhotoActivity.this, mark5Layout);
                    }
                });
                break;
            case 5:
                // Template 5 takes mark6Layout's title, line and icon as they currently are; cases
                // 6 to 9 below restyle them before filling the same texts.
                mark6Layout.setVisibility(View.INVISIBLE);
                mark6TimeText.setText(padTwoDigits(hour) + ":" + padTwoDigits(minute));
                mark6WeekText.setText(weekText);
                mark6DateText.setText(year + "." + padTwoDigits(month) + "." + padTwoDigits(day));
                mark6LocalText.setText(locationText);

                mark6Layout.post(new Runnable() {
                    @Override
                    public void run() {
                        generateWatermark(WaterPhotoActivity.this, mark6Layout);
                    }
                });
                break;
            case 6:
                mark6Layout.setVisibility(View.INVISIBLE);
                mark6TitleText.setBackgroundResource(R.drawable.bg_mark_travel_7);
                mark6TitleText.setText("在这里");
                mark6LineView.setImageResource(R.color.color_fe3300);
                mark6LocalText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_mark_travel_bg_6, 0, 0, 0);


                mark6TimeText.setText(padTwoDigits(hour) + ":" + padTwoDigits(minute));
                mark6WeekText.setText(weekText);
                mark6DateText.setText(year + "." + padTwoDigits(month) + "." + padTwoDigits(day));
                mark6LocalText.setText(locationText);

                mark6Layout.post(new Runnable() {
                    @Override
                    public void run() {
                        generateWatermark(WaterPhotoActivity.this, mark6Layout);
                    }
                });
                break;
            case 7:
                mark6Layout.setVisibility(View.INVISIBLE);
                mark6TitleText.setBackgroundResource(R.mipmap.ic_mark_travel_bg_7_2);
                mark6LineView.setImageResource(R.color.color_3c3cee);
                mark6TitleText.setText("I am here");
                mark6LocalText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_mark_travel_bg_7, 0, 0, 0);


                mark6TimeText.setText(padTwoDigits(hour) + ":" + padTwoDigits(minute));
                mark6WeekText.setText(weekText);
                mark6DateText.setText(year + "." + padTwoDigits(month) + "." + padTwoDigits(day));
                mark6LocalText.setText(locationText);

                mark6Layout.post(new Runnable() {
                    @Override
                    public void run() {
                        generateWatermark(WaterPhotoActivity.this, mark6Layout);
                    }
                });
                break;
            case 8:
                mark6Layout.setVisibility(View.INVISIBLE);
                mark6TitleText.setText("留下足迹");
                mark6TitleText.setBackgroundResource(R.mipmap.ic_mark_travel_bg_8_2);
                mark6LineView.setImageResource(R.color.color_2ae019);
                mark6LocalText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_mark_travel_bg_8, 0, 0, 0);


                mark6TimeText.setText(padTwoDigits(hour) + ":" + padTwoDigits(minute));
                mark6WeekText.setText(weekText);
                mark6DateText.setText(year + "." + padTwoDigits(month) + "." + padTwoDigits(day));
                mark6LocalText.setText(locationText);

                mark6Layout.post(new Runnable() {
                    @Override
                    public void run() {
                        generateWatermark(WaterPhotoActivity.this, mark6Layout);
                    }
                });
                break;
            case 9:
                mark6Layout.setVisibility(View.INVISIBLE);
                mark6TitleText.setText("记录美好");
                mark6TitleText.setBackgroundResource(R.drawable.bg_mark_travel_10);
                mark6LineView.setImageResource(R.color.color_ffb301);

                mark6LocalText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_mark_travel_bg_9, 0, 0, 0);

                mark6TimeText.setText(padTwoDigits(hour) + ":" + padTwoDigits(minute));
                mark6WeekText.setText(weekText);
                mark6DateText.setText(year + "." + padTwoDigits(month) + "." + padTwoDigits(day));
                mark6LocalText.setText(locationText);

                mark6Layout.post(new Runnable() {
                    @Override
                    public void run() {
                        generateWatermark(WaterPhotoActivity.this, mark6Layout);
                    }
                });
                break;
        }

    }

    /**
     * The cache file name joins timestamp and watermarkId with no separator, for example timestamp
     * 1000 and id 3 give "watermark10003.png". An existing file is loaded straight away; otherwise
     * WatermarkSaveTask renders the view to that path on a new thread.
     */
    public static void generateWatermark(WaterPhotoActivity activity, View view) {
        String imagePath = activity.getExternalCacheDir() + "/travel/watermark" + activity.timestamp + activity.watermarkId + ".png";
        if (new File(imagePath).exists()) {
            Log.e("afafaf", "1");
            activity.loadBackground(imagePath);
        } else {
            Log.e("afafaf", "2");
            ViewUtils.showToast(activity, "水印生成中");
            new Thread(new WatermarkSaveTask(activity, view,imagePath)).start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initBaseView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPrepareCreate() {

    }

    @Override
    public void initAnylayerShow() {

    }

    /**
     * Receives bus events; the activity's instance is handleBusEvent.
     */
    public interface MessageListener {
        void onMessageEvent(BusEvent event);
    }


    /**
     * EventBus delivers on the main thread, so handlers may touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BusEvent event) {
        messageListener.onMessageEvent(event);
    }

    /**
     * Loads an image path or URL as a bitmap, fits it into at most 350 by 700 keeping its aspect
     * ratio, and passes the bitmap and size to SizeUpdateTask. Null or empty input returns at
     * once. Loading any image clears the "firstTips3" preference flag.
     */
    public final void loadBackground(String imageUrl) {
        if (imageUrl == null || imageUrl.equals("")) return;
        if (PreferenceUtil.getBoolean("firstTips3", true)) PreferenceUtil.put("firstTips3", false);
        RequestBuilder<Bitmap> bitmapRequestBuilder = Glide.with(this).asBitmap();//创建一个请求构追器对象
        bitmapRequestBuilder.load(imageUrl);//指定图片的URL地址
        bitmapRequestBuilder.into(new SimpleTarget() {
            @Override
            public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                // The target is declared without a type argument, so the resource arrives as
                // Object and is cast back.
                Bitmap bitmap = (Bitmap) resource;
                // 250 by 250 is used when the bitmap is null or has a zero dimension.
                int[] size = new int[]{250, 250};
                if (bitmap != null) {
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();

                    if (width > 0 && height > 0) {
                        // Width is capped first, then height, using integer division. For example
                        // 1000 by 3000 becomes 350 by 1050, then 233 by 700.
                        if (width > 350) {
                            //宽大于350，调整为350
                            height = 350 * height / width;
                            width = 350;
                        }

                        if (height > 700) {
                            //高大于700，调整为700
                            width = width * 700 / height;
                            height = 700;
                        }

                        size[0] = width;
                        size[1] = height;
                    }
                }
                Log.e("aasfasf", "10size=" + size[0]);
                WaterPhotoActivity.this.runOnUiThread(new SizeUpdateTask(WaterPhotoActivity.this, bitmap, size));
            }
        });

    }

    /**
     * Positions a newly added mark and moves the edit frame onto it. With no selection it picks
     * the newest mark, and it returns when there are none or screenView is unbound. It finishes by
     * recording the mark as lastIndex.
     */
    public final void placeMark(ImageView imageView, SizeInfo info) {
        if (screenView == null) return;

        if (selectedIndex == 10000) {
            selectedIndex = markViews.size() - 1;
            if (selectedIndex == -1) {
                return;
            }
        }
        centerX = originPos[0] + imageView.getWidth() / 2;
        centerY = originPos[1] + imageView.getHeight() / 2;
        if (copyPrevious) {
            ViewPosUtil.setX(imageView, ViewPosUtil.getX(markViews.get(lastIndex)) + 40);
            ViewPosUtil.setY(imageView, ViewPosUtil.getY(markViews.get(lastIndex)) + 40);
        } else {

            // Centres the mark horizontally on the screen minus the left black bar. For example,
            // width 1080, mark 350 and a 0 px bar give x = 365.
            ViewPosUtil.setX(imageView, (screenWidth - info.width) / 2f - blackLeftLayout.getWidth());
            ViewPosUtil.setY(imageView, rootLayout.getHeight() / 2f - info.height / 2f);
        }

        // Stores the mark's centre for the selected index; both lists must already hold that
        // index.
        markXs.set(selectedIndex, centerX + imageView.getTranslationX());
        markYs.set(selectedIndex, centerY + imageView.getTranslationY());
        // The frame sits 13 dp up and left of the mark so it surrounds it.
        ViewPosUtil.setX(editLayout, ViewPosUtil.getX(imageView) - DensityConverter.dp2px(13.0F));
        ViewPosUtil.setY(editLayout, ViewPosUtil.getY(imageView) - DensityConverter.dp2px(13.0F));
        editLayout.setVisibility(View.VISIBLE);
        // In copy mode the frame keeps its own scale and rotation, while the new mark takes the
        // previous mark's rotation and its horizontal scale on both axes.
        if (!copyPrevious) {
            editLayout.setScaleX(imageView.getScaleX());
            editLayout.setScaleY(imageView.getScaleY());
            editLayout.setRotation(imageView.getRotation());
        }

        if (copyPrevious) {
            float rotation = markViews.get(lastIndex).getRotation();
            float scale = markViews.get(lastIndex).getScaleX();
            imageView.setRotation(rotation);
            imageView.setScaleX(scale);
            imageView.setScaleY(scale);
        }
        lastIndex = selectedIndex;


    }

    /**
     * Wraps the bitmap handed to SaveImageTask; the context argument is not stored.
     */
    public class BitmapHolder {
        public Bitmap bitmap;

        public BitmapHolder(Context context, Bitmap bitmap) {
            this.bitmap = bitmap;
        }
    }

    /**
     * Returns at once when the screen is finishing or the bitmap is null; otherwise it shows a
     * toast and saves on a new thread. A failure while setting up the save is logged and reported
     * through ErrorToastTask on the UI thread.
     */
    public static void saveToAlbum(WaterPhotoActivity activity, Bitmap bitmap) {

        if (activity.isFinishing() || bitmap == null) return;
        ViewUtils.showToast(activity, "正在存入相册");
        try {
            BitmapHolder holder = activity.new BitmapHolder(activity, bitmap);
            SaveResultCallback callback = new SaveResultCallback(activity);
            activity.outputPath = holder.bitmap.toString() + ".png";
            new Thread(new SaveImageTask(holder, callback)).start();
        } catch (Exception e) {
            e.printStackTrace();
            activity.runOnUiThread(new ErrorToastTask(activity));
        }
    }

}
