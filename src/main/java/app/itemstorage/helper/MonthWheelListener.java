package app.itemstorage.helper;

import com.raldator.itemstorage.view.SelectTimeView;
import com.raldator.itemstorage.view.WheelPicker;

public class MonthWheelListener implements WheelPicker.OnItemSelectedListener {
    public final SelectTimeView selectTimeView;

    public MonthWheelListener(SelectTimeView selectTimeView) {
        this.selectTimeView = selectTimeView;
    }

    @Override
    public void onItemSelected(WheelPicker picker, Object itemObject, int position) {

        // Stores the monthList entry at the wheel position as selectedMonth, then rebuilds the day
        // list.
        selectTimeView.selectedMonth = selectTimeView.monthList.get(position);
        selectTimeView.updateDays();
    }
}
