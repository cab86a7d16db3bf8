/*
 * Links a year wheel to a SelectTimeView: when a drag settles on a new row, the view's selected
 * year changes and its month and day lists are rebuilt.
 */
package app.itemstorage.helper;

import com.raldator.itemstorage.view.SelectTimeView;
import com.raldator.itemstorage.view.WheelPicker;

public class YearWheelListener implements WheelPicker.OnItemSelectedListener {
    public final SelectTimeView selectTimeView;

    public YearWheelListener(SelectTimeView selectTimeView) {
        this.selectTimeView = selectTimeView;
    }

    /**
     * WheelPicker calls this only when the finger lifts on a position other than the current one,
     * so a drag that lands back in place triggers no rebuild.
     */
    @Override
    public void onItemSelected(WheelPicker picker, Object itemObject, int position) {
        // Stores the yearList entry at the wheel position as selectedYear, then rebuilds the
        // month and day lists.
        selectTimeView.selectedYear = selectTimeView.yearList.get(position);
        selectTimeView.updateMonths();
        selectTimeView.updateDays();
    }
}
