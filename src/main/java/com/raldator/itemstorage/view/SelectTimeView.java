/*
 * Shows a year, month and day wheel picker and keeps the chosen date as three suffixed labels (年,
 * 月, 日). initData builds every list from the year bounds and the mode, then selects today.
 * updateMonths and updateDays rebuild the later wheels from the current selections and must run in
 * that order, because the day list depends on both selectedYear and selectedMonth. Mode 1 caps the
 * range at today, mode 2 starts it at today, and any other value allows the whole bounded range.
 * setTime drives the same sequence from a parsed string, and getTime joins the three selected
 * labels.
 */
package com.raldator.itemstorage.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.raldator.itemstorage.ui.R;

import app.itemstorage.helper.MonthWheelListener;
import app.itemstorage.helper.DayWheelListener;
import app.itemstorage.helper.ListAppender;
import app.itemstorage.helper.YearWheelListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SelectTimeView extends LinearLayout {
    public WheelPicker yearPicker, monthPicker, dayPicker;
    public List<String> yearList, dayList, monthList;
    /**
     * Hold the label strings, not numbers, for example the entry that equals currentYear + "年".
     */
    public String selectedYear, selectedMonth, selectedDay;
    /**
     * These are captured from the clock each time initData runs and are not refreshed in between.
     */
    public int currentYear, currentMonth, currentDay;
    public static SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
    public static SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
    public static SimpleDateFormat dayFormat = new SimpleDateFormat("dd");
    /**
     * Inclusive year bounds. initData may narrow one of them to the current year depending on
     * mode.
     */
    public int minYear = 1900, maxYear = 2100;
    /**
     * 1 limits choices to today or earlier, 2 limits them to today or later, and anything else
     * applies no date limit.
     */
    public int mode = 0;
    /**
     * Each SelectTimeView keeps its own day index.
     */
    public int selectedDayIndex = 0;

    public SelectTimeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_select_time_item_storage, this);
        yearPicker = (WheelPicker) findViewById(R.id.whellpicker_one);
        monthPicker = (WheelPicker) findViewById(R.id.whellpicker_two);
        dayPicker = (WheelPicker) findViewById(R.id.whellpicker_threed);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SelectTimeView);
        mode = typedArray.getInt(R.styleable.SelectTimeView_before_today_or_later, 0);
        String fontFamily = typedArray.getString(R.styleable.SelectTimeView_fontFamily);
        if (fontFamily != null) {
            Typeface typeface = Typeface.create(fontFamily, Typeface.NORMAL);
            yearPicker.setTypeface(typeface);
            monthPicker.setTypeface(typeface);
            dayPicker.setTypeface(typeface);
        }
        //设置字体颜色
        int normal_text_color = typedArray.getResourceId(R.styleable.SelectTimeView_normal_text_color, R.color.color_000000_40);
        int selected_text_color = typedArray.getResourceId(R.styleable.SelectTimeView_select_text_color, R.color.color_000000_100);
        //设置字体大小
        int defTextSize = typedArray.getDimensionPixelSize(R.styleable.SelectTimeView_textSize, 12);
        //循环滚动
        boolean cyclic = typedArray.getBoolean(R.styleable.SelectTimeView_cyclic, false);

        yearPicker.setItemTextSize(defTextSize);
        monthPicker.setItemTextSize(defTextSize);
        dayPicker.setItemTextSize(defTextSize);
        monthPicker.setCyclic(cyclic);
        yearPicker.setCyclic(cyclic);
        dayPicker.setCyclic(cyclic);
        yearPicker.setItemTextColor(context.getResources().getColor(normal_text_color));
        monthPicker.setItemTextColor(context.getResources().getColor(normal_text_color));
        dayPicker.setItemTextColor(context.getResources().getColor(normal_text_color));
        yearPicker.setSelectedItemTextColor(context.getResources().getColor(selected_text_color));
        monthPicker.setSelectedItemTextColor(context.getResources().getColor(selected_text_color));
        dayPicker.setSelectedItemTextColor(context.getResources().getColor(selected_text_color));
        typedArray.recycle();
        // Runs after the three pickers are found, because it feeds their data and selection. The
        // listeners, which receive this view, are attached only after the lists and selections
        // exist.
        initData();
        yearPicker.setOnItemSelectedListener(new YearWheelListener(this));
        monthPicker.setOnItemSelectedListener(new MonthWheelListener(this));
       dayPicker.setOnItemSelectedListener(new DayWheelListener(this));
    }

    public String getTime() {
        // With labels like the ones matched elsewhere, a selected 3 May 2024 reads "2024年5月3日".
        String time = selectedYear + selectedMonth + selectedDay;
        return time;
    }

    public void setMode(int mode) {
        // The bounds are reset first because initData narrows them for modes 1 and 2. Without
        // this, switching modes would keep the previous mode's cut-off year.
        this.minYear = 1900;
        this.maxYear = 2100;
        this.mode = mode;
        initData();
    }

    public void setTime(String time) {
        if (time.isEmpty()) return;
        // Both "2024年5月3日" and "2024-5-3" become dash-separated. The trailing dash from 日 yields
        // no extra element, because split drops trailing empty strings.
        String timeStr = time.replace("年", "-").replace("月", "-").replace("日", "-");
        String[] times = timeStr.split("-");
        // Any other shape is ignored and leaves the current selection unchanged.
        if (times.length != 3) return;
        if (yearList != null && yearList.size() != 0) {
            for (int i = 0; i < yearList.size(); i++) {
                if (yearList.get(i).equals(times[0] + "年")) {
                    this.selectedYear = yearList.get(i);
                    yearPicker.setSelectedItemPosition(i);
                    break;
                }
            }
        }
        // If the year was not found, selectedYear keeps its old value and months are rebuilt for
        // that year.
        updateMonths();
        if (monthList != null && monthList.size() != 0) {
            for (int i = 0; i < monthList.size(); i++) {
                if (monthList.get(i).equals(times[1] + "月")) {
                    this.selectedMonth = monthList.get(i);
                    monthPicker.setSelectedItemPosition(i);
                    break;
                }
            }
        }
        // updateDays first clamps selectedDayIndex to the new month's length, so the fallback
        // below stays in range.
        updateDays();
        dayPicker.setData(dayList);
        if (dayList != null && dayList.size() != 0) {
            for (int i = 0; i < dayList.size(); i++) {
                if (dayList.get(i).equals(times[2] + "日")) {
                    this.selectedDay = dayList.get(i);
                    selectedDayIndex = i;
                    dayPicker.setSelectedItemPosition(i);
                    break;
                }
            }
        }
        // If no day matched, this uses the index that updateDays already clamped into range.
        selectedDay = dayList.get(selectedDayIndex);
        dayPicker.setSelectedItemPosition(selectedDayIndex);
    }

    public final void initData() {
        yearList = new ArrayList<>();
        monthList = new ArrayList<>();
        dayList = new ArrayList<>();
        //年月日 --》int
        currentYear = Integer.parseInt(yearFormat.format(new java.util.Date()));
        currentMonth = Integer.parseInt(monthFormat.format(new java.util.Date()));
        currentDay = Integer.parseInt(dayFormat.format(new java.util.Date()));
        switch (mode) {
            case 1:
                // Mode 1 only lowers maxYear when the current year lies inside the bounds, with
                // minYear ≤ current < maxYear. Mode 2 below mirrors this for minYear.
                if (this.minYear <= currentYear && this.maxYear > currentYear) {
                    maxYear = currentYear;
                }
                break;
            case 2:
                if (this.maxYear >= currentYear && this.minYear < currentYear) {
                    this.minYear = currentYear;
                }
                break;
        }
        //加载年数据
        Log.e("31321", "dataInit: "+this.minYear+"/"+this.maxYear );
        // The loop counter advances only through the value appendAndSum returns, so the list is
        // filled inside the update expression and the body is empty.
        for (int i = this.minYear; i <= this.maxYear; i = ListAppender.appendAndSum(i, "年", yearList, i, 1)) {
        }
        yearPicker.setData(yearList);
        yearPicker.setSelectedItemPosition(0);
        selectedYear = yearList.get(0);
        // The first year stays selected when the current year is outside the list.
        for (int i = 0; i < yearList.size(); i++) {
            if (yearList.get(i).equals(currentYear + "年")) {
                this.selectedYear = yearList.get(i);
                yearPicker.setSelectedItemPosition(i);
                break;
            }
        }

        //加载月数据
        if (selectedYear.equals(currentYear + "年")) {
            // Mode 1 stops at the current month, mode 2 starts at it, and any other mode lists all
            // 12.
            switch (mode) {
                case 1:
                    for (int i = 1; i < currentMonth + 1; i = ListAppender.appendAndSum(i, "月", monthList, i, 1)) {
                    }
                    break;
                case 2:
                    for (int i = currentMonth; i < 13; i = ListAppender.appendAndSum(i, "月", monthList, i, 1)) {
                    }
                    break;
                default:
                    for (int i = 1; i < 13; i = ListAppender.appendAndSum(i, "月", monthList, i, 1)) {
                    }
                    break;
            }
        }
        monthPicker.setData(monthList);
        monthPicker.setSelectedItemPosition(0);
        selectedMonth = monthList.get(0);
        for (int i = 0; i < monthList.size(); i++) {
            if (monthList.get(i).equals(currentMonth + "月")) {
                this.selectedMonth = monthList.get(i);
                monthPicker.setSelectedItemPosition(i);
                break;
            }
        }
        // The first day list always uses the current year and month, since initData selects today.
        int daysOfMonth = daysInMonth(currentYear, currentMonth);
        //加载日数据
            switch (mode) {
                case 1:
                    for (int i = 1; i < currentDay + 1; i = ListAppender.appendAndSum(i, "日", dayList, i, 1)) {
                    }
                    break;
                case 2:
                    for (int i = currentDay; i < daysOfMonth + 1; i = ListAppender.appendAndSum(i, "日", dayList, i, 1)) {
                    }
                    break;
                default:
                    for (int i = 1; i < daysOfMonth + 1; i = ListAppender.appendAndSum(i, "日", dayList, i, 1)) {
                    }
                    break;
            }
        dayPicker.setData(dayList);
        //默认选择
        if (dayList == null || dayList.size() == 0) return;
        // In mode 1 today is the last entry and in mode 2 it is the first. This loop records its
        // position in selectedDayIndex for later clamping.
        for (int i = 0; i < dayList.size(); i++) {
            if (dayList.get(i).equals(currentDay + "日")) {
                this.selectedDay = dayList.get(i);
                selectedDayIndex = i;
                dayPicker.setSelectedItemPosition(i);
                break;
            }
        }
    }


    /**
     * 根据月份获取天数
     */
    public static int daysInMonth(int year, int month) {
        int days;
        //是否为闰年,默认为平年
        boolean leap = false;
        // This is the Gregorian rule, so 1900 is not a leap year while 2000 and 2024 are.
        if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
            //被 4 整除 且 不被 100 整除 或 被 400 整除 为闰年
            leap = true;
        }
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                days = 31;
                break;
            case 2:
                days = leap ? 29 : 28;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                days = 30;
                break;
            // A month outside 1 to 12 gives 0 days, which makes every day loop produce an empty
            // list.
            default:
                days = 0;
                break;
        }
        return days;
    }

    public final void updateMonths() {
        monthList = new ArrayList<>();
        // The mode limits apply only within the current year; every other year gets all 12 months.
        if (selectedYear.equals(currentYear + "年")) {
            switch (mode) {
                case 1:
                    for (int i = 1; i < currentMonth + 1; i = ListAppender.appendAndSum(i, "月", monthList, i, 1)) {
                    }
                    break;
                case 2:
                    for (int i = currentMonth; i < 13; i = ListAppender.appendAndSum(i, "月", monthList, i, 1)) {
                    }
                    break;
                default:
                    for (int i = 1; i < 13; i = ListAppender.appendAndSum(i, "月", monthList, i, 1)) {
                    }
                    break;
            }
        } else {
            for (int i = 1; i < 13; i = ListAppender.appendAndSum(i, "月", monthList, i, 1)) {
            }
        }
        monthPicker.setData(monthList);
        // A shortened list may not contain the old month, so the selection falls back to its first
        // entry. For example, in mode 2 in August the list runs from 8 to 12 and "8月" is chosen.
        if (monthList.size() != 12) {
            selectedMonth = monthList.get(0);
            monthPicker.setSelectedItemPosition(0);
        }
        // The picker position is looked up from the label, because the index of a month differs
        // between the shortened and full lists.
        for (int i = 0; i < monthList.size(); i++) {
            if (monthList.get(i).equals(selectedMonth)) {
                monthPicker.setSelectedItemPosition(i);
                break;
            }
        }
    }

    public final void updateDays() {
        dayList = new ArrayList<>();
        // Both labels are parsed after their suffix is stripped, so they must be plain numbers
        // plus 年 or 月.
        int daysOfMonth = daysInMonth(Integer.parseInt(selectedYear.replace("年", "")), Integer.parseInt(selectedMonth.replace("月", "")));
        // This keeps the previous day position within the new month. For example, index 30 (day
        // 31) moving to a 28-day February becomes 27.
        if (selectedDayIndex + 1 >= daysOfMonth) {
            selectedDayIndex = daysOfMonth - 1;
        }
        // The mode limits apply only when the selected month is the current one.
        if (selectedYear.equals(currentYear + "年") && selectedMonth.equals(currentMonth + "月")) {
            switch (mode) {
                case 1:
                    for (int i = 1; i < currentDay + 1; i = ListAppender.appendAndSum(i, "日", dayList, i, 1)) {
                    }
                    break;
                case 2:
                    for (int i = currentDay; i < daysOfMonth + 1; i = ListAppender.appendAndSum(i, "日", dayList, i, 1)) {
                    }
                    break;
                default:
                    for (int i = 1; i < daysOfMonth + 1; i = ListAppender.appendAndSum(i, "日", dayList, i, 1)) {
                    }
                    break;
            }
        } else {
            for (int i = 1; i < daysOfMonth + 1; i = ListAppender.appendAndSum(i, "日", dayList, i, 1)) {
            }
        }
        dayPicker.setData(dayList);
        // A shortened list needs a second clamp. For example, in mode 2 on day 20 of a 30-day
        // month the list holds 20 to 30 (11 entries), so index 15 becomes 10, which is "30日".
        if (selectedDayIndex >= dayList.size()) {
            selectedDayIndex = dayList.size() - 1;
        }
        // The index is a list position, not a day number, so in mode 2 the same index can name a
        // different day after a rebuild.
        selectedDay = dayList.get(selectedDayIndex + 0);
        dayPicker.setSelectedItemPosition(selectedDayIndex);
    }
}
