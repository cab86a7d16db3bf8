/*
 * Copies a day wheel selection into a SelectTimeView's fields. The position indexes dayList, so
 * the wheel's data must be dayList in the same order.
 */
package app.itemstorage.helper;

import com.raldator.itemstorage.view.SelectTimeView;
import com.raldator.itemstorage.view.WheelPicker;

public class DayWheelListener implements WheelPicker.OnItemSelectedListener {
    public final SelectTimeView selectTimeView;

    public DayWheelListener(SelectTimeView selectTimeView) {
        this.selectTimeView = selectTimeView;
    }

    @Override
    public void onItemSelected(WheelPicker picker, Object itemObject, int position) {
        // Stores the dayList entry as selectedDay. The position goes into this view's
        // selectedDayIndex.
        selectTimeView.selectedDay = selectTimeView.dayList.get(position);
        selectTimeView.selectedDayIndex = position;
    }
}
