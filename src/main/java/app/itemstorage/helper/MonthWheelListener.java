package app.itemstorage.helper;

import com.raldator.itemstorage.view.SelectTimeView;
import com.itheima.wheelpicker.WheelPicker;

public class MonthWheelListener implements WheelPicker.a {
    public final SelectTimeView selectTimeView;

    public MonthWheelListener(SelectTimeView selectTimeView) {
        this.selectTimeView = selectTimeView;
    }

    @Override
    public void a(WheelPicker picker, Object itemObject, int position) {
        // Stores the yearList entry at the wheel position as selectedMonth, then rebuilds the
        // month and day lists.
        selectTimeView.selectedMonth = selectTimeView.yearList.get(0 + position);
        selectTimeView.updateMonths();
        selectTimeView.updateDays();
    }
}
