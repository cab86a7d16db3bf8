package app.itemstorage.helper;

import com.raldator.itemstorage.view.SelectTimeView;
import com.itheima.wheelpicker.WheelPicker;

public class DayWheelListener implements WheelPicker.a {
    public final SelectTimeView selectTimeView;

    public DayWheelListener(SelectTimeView selectTimeView) {
        this.selectTimeView = selectTimeView;
    }

    @Override
    public void a(WheelPicker picker, Object itemObject, int position) {

        // Stores the monthList entry at the wheel position as selectedDay, then rebuilds the day
        // list.
        selectTimeView.selectedDay = selectTimeView.monthList.get(0 + position);
        selectTimeView.updateDays();
    }
}
