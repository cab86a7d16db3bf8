package app.itemstorage.helper;

import com.raldator.itemstorage.view.SelectTimeView;
import com.itheima.wheelpicker.WheelPicker;

public class HourWheelListener implements WheelPicker.a {
    public final SelectTimeView selectTimeView;

    public HourWheelListener(SelectTimeView selectTimeView) {
        this.selectTimeView = selectTimeView;
    }

    @Override
    public void a(WheelPicker picker, Object itemObject, int position) {
        // Stores the dayList entry as selectedHour. The position goes into the static
        // selectedDayIndex, which all SelectTimeView instances share.
        selectTimeView.selectedHour = selectTimeView.dayList.get(0 + position);
        SelectTimeView.selectedDayIndex = position;
    }
}
