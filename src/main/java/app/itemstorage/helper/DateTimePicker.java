/*
 * Shows a modal dialog with year, month, day, hour and minute wheels for picking a moment from
 * 1901 up to now, and passes the choice to a callback. showTimePicker stores the clock in the
 * current fields and sets the selected fields to the same moment. It then empties the static
 * lists; the dialog's bind step fills them and wires one listener per wheel. Each listener writes
 * its selected field, then swaps the data of the wheels below it between full lists and the lists
 * capped at now, using setDaysInMonth, refreshMinuteAndHourLists, isBefore and capHourAndMinute,
 * so the choice cannot pass the present. Save reads the selected fields, formats them for the
 * callback and dismisses the dialog.
 */
package app.itemstorage.helper;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.raldator.itemstorage.ui.R;
import com.raldator.itemstorage.view.WheelPicker;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class DateTimePicker {
    /**
     * The wheels' current choice, shared by all listeners and read by save; month and day are
     * 1-based, hour is 0–23.
     */
    public static int selectedYear, selectedMonth, selectedDay;
    public static int selectedHour,selectedMinute;

    /**
     * The clock when the dialog opened; refreshMinuteAndHourLists moves the hour and minute
     * forward, and these values bound the capped lists below.
     */
    public static int currentYear, currentMonth, currentDay;
    public static int currentHour, currentMinute;

    /**
     * Day labels from "1" up to 28, 29, 30 or 31, filled in bind; setDaysInMonth picks one, and
     * wheel position plus one is the day.
     */
    public static List<String> days28 = new ArrayList<>();
    public static List<String> days29 = new ArrayList<>();
    public static List<String> days30 = new ArrayList<>();
    public static List<String> days31 = new ArrayList<>();
    /**
     * Capped lists, used when the selection reaches the current year, month or day: months "1" to
     * currentMonth, days "1" to currentDay, hours and minutes from "00" to the current value.
     */
    public static List<String> monthsUntilNow = new ArrayList<>();
    public static List<String> daysUntilToday = new ArrayList<>();
    public static List<String> hoursUntilNow = new ArrayList<>();
    public static List<String> minutesUntilNow = new ArrayList<>();

    public static void showTimePicker(Activity activity,final OnTimeSelectListener onTimePickedListener) {
        // The four full lists are local, so each call starts them empty, unlike the static lists
        // that are reused across calls and must be cleared below.
        List<String> listYear = new ArrayList<>();
        List<String> listMonth = new ArrayList<>();
        List<String> listHour = new ArrayList<>();
        List<String> listMinute = new ArrayList<>();

        Calendar calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding one gives 1–12, matching the wheel labels and
        // the cases in setDaysInMonth.
        currentMonth = calendar.get(Calendar.MONTH) + 1;
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        currentMinute = calendar.get(Calendar.MINUTE);

        // The picker opens at the present moment.
        selectedYear = currentYear;
        selectedMonth = currentMonth;
        selectedDay = currentDay;
        selectedHour = currentHour;
        selectedMinute = currentMinute;
        // The static lists keep their entries between calls; without clearing, a second open would
        // append a second run of labels and the position-to-value mapping would break.
        if (!days28.isEmpty()) days28.clear();
        if (!days29.isEmpty()) days29.clear();
        if (!days30.isEmpty()) days30.clear();
        if (!days31.isEmpty()) days31.clear();
        if (!monthsUntilNow.isEmpty()) monthsUntilNow.clear();
        if (!daysUntilToday.isEmpty()) daysUntilToday.clear();
        if (!hoursUntilNow.isEmpty()) hoursUntilNow.clear();
        if (!minutesUntilNow.isEmpty()) minutesUntilNow.clear();
        // Touching outside and the back key are both disabled, so only the save and back views
        // close the dialog.
        AnyLayer anyLayer = AnyLayer.with(activity)
                .contentView(R.layout.dialog_time_select_item_storage)
                .backgroundColorInt(ContextCompat.getColor(activity, R.color.cl_90000))
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer layer) {
                        // The iv_back view closes the dialog without calling the listener.
                        final TextView tvReset = layer.getView(R.id.iv_back);
                        final TextView tvOK = layer.getView(R.id.tv_save);
                        ViewUtils.addPressScaleEffect(tvReset);
                        ViewUtils.addPressScaleEffect(tvOK);

                        // appendAndSum adds the label and returns i + 1, so the loop body is
                        // empty; listYear runs "1901" to the current year, and position equals
                        // year − 1901.
                        for (int i = 1901; i <= currentYear; i=ListAppender.appendAndSum(i, "",  listYear, i, 1)) {
                        }

                        for (int i = 1; i < 13; i=ListAppender.appendAndSum(i, "", listMonth, i, 1)) {
                        }

                        for (int i = 1; i < 32; i=ListAppender.appendAndSum(i, "", days31, i, 1)) {
                        }

                        for (int i = 1; i < 31; i=ListAppender.appendAndSum(i, "", days30, i, 1)) {
                        }

                        for (int i = 1; i < 30; i=ListAppender.appendAndSum(i, "", days29, i, 1)) {
                        }

                        for (int i = 1; i < 29; i=ListAppender.appendAndSum(i, "", days28, i, 1)) {
                        }

                        // Only months up to the current one, for when the current year is
                        // selected.
                        for (int i = 1; i <= currentMonth; i=ListAppender.appendAndSum(i, "", monthsUntilNow, i, 1)) {
                        }

                        for (int i = 1; i <= currentDay; i=ListAppender.appendAndSum(i, "", daysUntilToday, i, 1)) {
                        }

                        // Hours are padded to two digits and start at "00", so a wheel position
                        // equals the hour value.
                        for (int i = 0; i <= currentHour; i++) {
                            if (i < 10)
                                hoursUntilNow.add("0" + i);
                            else
                                hoursUntilNow.add("" + i);
                        }

                        // The full 00–23 list, for selections earlier than now.
                        for (int i = 0; i <= 23; i++) {
                            if (i < 10)
                                listHour.add("0" + i);
                            else
                                listHour.add("" + i);
                        }

                        for (int i = 0; i <= currentMinute; i++) {
                            if (i < 10)
                                minutesUntilNow.add("0" + i);
                            else
                                minutesUntilNow.add("" + i);
                        }

                        for (int i = 0; i <= 59; i++) {
                            if (i < 10)
                                listMinute.add("0" + i);
                            else
                                listMinute.add("" + i);
                        }

                        final WheelPicker wpYear = layer.getView(R.id.wheelpicker_year);
                        final WheelPicker wpMonth = layer.getView(R.id.wheelpicker_month);
                        final WheelPicker wpDay = layer.getView(R.id.wheelpicker_day);
                        final WheelPicker wpHour = layer.getView(R.id.wheelpicker_hour);
                        final WheelPicker wpMinute = layer.getView(R.id.wheelpicker_minute);

                        wpYear.setData(listYear);
                        // The selected year is the current year at open, so this picks the last
                        // entry.
                        wpYear.setSelectedItemPosition(selectedYear - 1901);
                        // Builds the month and day wheels for the starting selection the same way
                        // the year listener does.
                        if (selectedYear == currentYear) {
                            wpMonth.setData(monthsUntilNow);
                            if (selectedMonth == currentMonth) {
                                wpDay.setData(daysUntilToday);
                            } else {
                                setDaysInMonth(wpDay, selectedMonth);
                            }
                        } else {
                            wpMonth.setData(listMonth);
                            setDaysInMonth(wpDay, selectedMonth);
                        }
                        // The starting moment is now, so the hour and minute wheels start with the
                        // capped lists.
                        wpHour.setData(hoursUntilNow);
                        wpMinute.setData(minutesUntilNow);
                        // Positions are month − 1 and day − 1; hour and minute positions equal
                        // their values.
                        wpMonth.setSelectedItemPosition(selectedMonth - 1);
                        wpDay.setSelectedItemPosition(selectedDay - 1);
                        wpHour.setSelectedItemPosition(selectedHour);
                        wpMinute.setSelectedItemPosition(selectedMinute);

                        wpYear.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(WheelPicker picker, Object item, int position) {
                                // Reversing the formula used to set the starting position:
                                // position 0 is 1901.
                                selectedYear = position + 1901;
                                if (selectedYear == currentYear) {
                                    wpMonth.setData(monthsUntilNow);
                                    // Example: month 11 picked in an earlier year, now March;
                                    // returning to the current year sets the month to 3, since
                                    // monthsUntilNow has only three entries.
                                    if (currentMonth < selectedMonth) {
                                        selectedMonth = currentMonth;
                                    }
                                    if (selectedMonth == currentMonth) {
                                        wpDay.setData(daysUntilToday);
                                        if (selectedDay > currentDay) {
                                            selectedDay = currentDay;
                                        }
                                    } else {
                                        setDaysInMonth(wpDay, selectedMonth);
                                    }
                                } else {
                                    // An earlier year gets all twelve months; setDaysInMonth also
                                    // clamps the day, for example February in a non-leap year.
                                    wpMonth.setData(listMonth);
                                    setDaysInMonth(wpDay, selectedMonth);
                                }
                                // setDaysInMonth or the cap at today may have lowered selectedDay,
                                // so the day position is set after it.
                                wpDay.setSelectedItemPosition(selectedDay - 1);
                                wpMonth.setSelectedItemPosition(selectedMonth - 1);
                                // An earlier year gets the full hour and minute lists; back at
                                // now, the capped ones.
                                refreshMinuteAndHourLists();
                                // isBefore works to the minute, so a selection equal to now counts
                                // as not before and gets the capped lists.
                                if (isBefore(getSelectedTime(), getCurrentTime())) {
                                    wpHour.setData(listHour);
                                    wpMinute.setData(listMinute);
                                } else {
                                    wpHour.setData(hoursUntilNow);
                                    wpMinute.setData(minutesUntilNow);
                                    capHourAndMinute(wpHour, wpMinute);
                                }
                            }
                        });

                        wpMonth.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(WheelPicker picker, Object item, int position) {
                                // Position 0 is January.
                                selectedMonth = position + 1;
                                // setDaysInMonth first fits the day to the month length, for
                                // example 31 becomes 30 for April; for the current month the today
                                // list then replaces it.
                                setDaysInMonth(wpDay, selectedMonth);
                                if (selectedYear == currentYear && selectedMonth == currentMonth) {
                                    wpDay.setData(daysUntilToday);
                                    if (selectedDay > currentDay) {
                                        selectedDay = currentDay;
                                    }
                                }
                                wpDay.setSelectedItemPosition(selectedDay - 1);
                                // The limit lists are refreshed before the check. A selection
                                // earlier than now gets the full 00–23 and 00–59 lists; otherwise
                                // the capped ones, with the hour and minute pulled inside them.
                                refreshMinuteAndHourLists();
                                Log.e("12311", "choose:" + getSelectedTime() + ",now:" + getCurrentTime());
                                if (isBefore(getSelectedTime(),getCurrentTime())){
                                    Log.e("12311", "true");
                                    wpHour.setData(listHour);
                                    wpMinute.setData(listMinute);
                                }else {
                                    Log.e("12311", "false");
                                    wpHour.setData(hoursUntilNow);
                                    wpMinute.setData(minutesUntilNow);
                                    capHourAndMinute(wpHour, wpMinute);
                                }
                            }
                        });

                        wpDay.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(WheelPicker picker, Object item, int position) {
                                // Changing the day does not change the year or month wheels, only
                                // the hour and minute lists.
                                selectedDay = position + 1;
                                refreshMinuteAndHourLists();
                                if (isBefore(getSelectedTime(),getCurrentTime())){
                                    wpHour.setData(listHour);
                                    wpMinute.setData(listMinute);
                                }else {
                                    wpHour.setData(hoursUntilNow);
                                    wpMinute.setData(minutesUntilNow);
                                    capHourAndMinute(wpHour, wpMinute);
                                }
                                Log.e("12311", "choose:" + getSelectedTime() + ",now:" + getCurrentTime());
                            }
                        });

                        wpHour.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(WheelPicker picker, Object item, int position) {
                                // Only the minute wheel changes here; the hour wheel already holds
                                // the list that matches the chosen day.
                                selectedHour = position;
                                refreshMinuteAndHourLists();
                                if (isBefore(getSelectedTime(),getCurrentTime())){

                                    wpMinute.setData(listMinute);

                                }else {

                                    wpMinute.setData(minutesUntilNow);
                                    // Example: now 14:20 and minute 45 is selected while the hour
                                    // moves to 14; the minute becomes 20, the last entry of the
                                    // capped list.
                                    selectedMinute = Math.min(selectedMinute, currentMinute);
                                    wpMinute.setSelectedItemPosition(selectedMinute);

                                }
                                Log.e("12311", "choose:" + getSelectedTime() + ",now:" + getCurrentTime());
                            }
                        });
                        wpMinute.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(WheelPicker picker, Object item, int position) {
                                // No cap here; the minute wheel's data is already limited by the
                                // other listeners.
                                selectedMinute = position;
                                Log.e("12311", "choose:" + getSelectedTime() + ",now:" + getCurrentTime());
                            }
                        });
                    }
                })
                .onClick(R.id.tv_save, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer layer, View v) {
                        // The chosen time goes to the listener, shown as e.g. month 3, day 5,
                        // 9:07 → "3月5日 09:07".
                        int year = selectedYear;
                        int month = selectedMonth;
                        int day = selectedDay;
                        int hour = selectedHour;
                        int minute = selectedMinute;
                        // Hour and minute are padded to two digits, while month and day are not.
                        String hourText = hour < 10 ? "0" + hour : String.valueOf(hour);
                        String minuteText = minute < 10 ? "0" + minute : String.valueOf(minute);
                        onTimePickedListener.onTimeSelect(month + "月" + day + "日 " + hourText + ":" + minuteText, year, month, day, hour, minute);
                        // Dismissed after the callback returns.
                        layer.dismiss();
                    }
                })
                .onClick(R.id.iv_back, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer layer, View v) {
                        // Closes without a callback; the selected fields are reset to now on the
                        // next open.
                        layer.dismiss();
                    }
                });

        anyLayer.show();

    }

    /**
     * Gets the time chosen with the save button.
     */
    public interface OnTimeSelectListener {
        /**
         * month is 1–12 and hour 0–23; timeString is the same moment as display text.
         */
        void onTimeSelect(String timeString, int year, int month, int day, int hour, int minute);
    }

    /**
     * Builds an unpadded "year-month-day hour:minute" string, such as 2024-3-5 9:7, for isBefore.
     */
    public static String getSelectedTime(){
        StringBuilder time = new StringBuilder("");
        time.append(selectedYear).append("-").append(selectedMonth).append("-").append(selectedDay).append(" ").append(selectedHour).append(":").append(selectedMinute);
        return time.toString();
    }

    /**
     * Reads a fresh Calendar rather than the current fields, so the comparison uses the real clock
     * even after the dialog has been open a while.
     */
    public static String getCurrentTime(){
        Calendar calendar = Calendar.getInstance();
        int mYear = calendar.get(Calendar.YEAR);
        int mMonth = calendar.get(Calendar.MONTH)+1;
        int mDay = calendar.get(Calendar.DAY_OF_MONTH);
        int mHour = calendar.get(Calendar.HOUR_OF_DAY);
        int mMinute = calendar.get(Calendar.MINUTE);
        StringBuilder time = new StringBuilder("");
        time.append(mYear).append("-").append(mMonth).append("-").append(mDay).append(" ").append(mHour).append(":").append(mMinute);
        return time.toString();
    }
    // 切换年/月时调用，被换大小可能导致days改变
    public static void setDaysInMonth(WheelPicker wheelPicker, int month) {
        // Cases use months 1–12; default covers 4, 6, 9 and 11.
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                // No clamp is needed, since any day fits in a 31-day list.
                wheelPicker.setData(days31);
                break;
            case 2:
                // Gregorian leap rule: 2024 and 2000 get days29; 2023 and 2100 get days28.
                if ((selectedYear % 4 == 0 && selectedYear % 100 != 0) || selectedYear % 400 == 0) {
                    // Lowering selectedDay before the data swap keeps the caller's later
                    // setSelectedItemPosition(selectedDay − 1) inside the shorter list.
                    if (selectedDay > 29) {
                        selectedDay = 29;
                    }
                    wheelPicker.setData(days29);

                } else {
                    if (selectedDay > 28) {
                        selectedDay = 28;
                    }
                    wheelPicker.setData(days28);

                }
                break;
            default:
                if (selectedDay > 30) {
                    selectedDay = 30;
                }
                wheelPicker.setData(days30);
                break;
        }
    }

    // 把选中的时和分拉回到截止现在的列表内，并让滚轮跟上
    public static void capHourAndMinute(WheelPicker wpHour, WheelPicker wpMinute) {
        // Example: hour 18 while the current hour is 14 becomes 14; positions equal values, so the
        // wheels follow directly.
        selectedHour = Math.min(selectedHour, currentHour);
        selectedMinute = Math.min(selectedMinute, currentMinute);
        wpHour.setSelectedItemPosition(selectedHour);
        wpMinute.setSelectedItemPosition(selectedMinute);
    }

    // 更新hour和minute的最大值限制，防止在当天调到未来时间
    public static void refreshMinuteAndHourLists() {
        // The current fields hold the last values the capped lists were built for; this compares
        // them with the live clock.
        Calendar calendar = Calendar.getInstance();
        int mMinute = calendar.get(Calendar.MINUTE);
        if (currentMinute < mMinute) {
            // The pre-increment starts at the first missing minute: current 20, clock 23 appends
            // "21", "22", "23" and currentMinute becomes 23.
            for (int i = ++currentMinute; i <= mMinute; i++) {
                currentMinute = mMinute;
                if (i < 10)
                    minutesUntilNow.add("0" + i);
                else
                    minutesUntilNow.add("" + i);
            }
        } else if (currentMinute > mMinute) {
            // A smaller clock minute means the hour rolled over, for example 59 to 2, so the list
            // is rebuilt from "00" to "02".
            currentMinute = mMinute;
            minutesUntilNow.clear();
            for (int i = 0; i <= mMinute; i++) {
                if (i < 10)
                    minutesUntilNow.add("0" + i);
                else
                    minutesUntilNow.add("" + i);
            }
        }
        int nowHour = calendar.get(Calendar.HOUR_OF_DAY);
        // Hours follow the same rule; a smaller clock hour means midnight passed and the list is
        // rebuilt.
        if (currentHour < nowHour) {
            for (int i = currentHour + 1; i <= nowHour; i++) {
                currentHour = nowHour;
                if (i < 10)
                    hoursUntilNow.add("0" + i);
                else
                    hoursUntilNow.add("" + i);
            }
        } else if (currentHour > nowHour) {
            currentHour = nowHour;
            hoursUntilNow.clear();
            for (int i = 0; i <= nowHour; i++) {
                if (i < 10)
                    hoursUntilNow.add("0" + i);
                else
                    hoursUntilNow.add("" + i);
            }
        }
    }

    public static boolean isBefore(String date1, String date2) {
        // When parsing, SimpleDateFormat ignores the pattern letter count, so the unpadded strings
        // from getSelectedTime and getCurrentTime parse.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date dateFrom = format.parse(date1);//String转Date
            Date dateTo = format.parse(date2);//String转Date

            if (dateFrom.getTime() < dateTo.getTime()) {
                return true;
            } else {
                return false;
            }

        } catch (Exception e) {
            // A parse failure falls through and returns false, so callers take the capped-list
            // branch.
            e.printStackTrace();
        }
        return false;
    }
}
