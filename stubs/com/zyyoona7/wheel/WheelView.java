/*
 * Stand-in for the WheelView library (com.zyyoona7.wheel), which is not served: the project's own
 * wheel view with this library's data and listener types. Setting the selected position tells the
 * listener, as the library does.
 */
package com.zyyoona7.wheel;

import android.content.Context;
import android.util.AttributeSet;

import com.raldator.itemstorage.view.WheelPicker;

import java.util.ArrayList;
import java.util.List;

public class WheelView<T> extends WheelPicker {
    private List<T> data = new ArrayList<>();
    private OnItemSelectedListener<T> listener;

    public interface OnItemSelectedListener<T> {
        void onItemSelected(WheelView<T> wheelView, T data, int position);
    }

    @SuppressWarnings("unchecked")
    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnItemSelectedListener((picker, item, position) -> select(position));
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void setData(List data) {
        this.data = data;
        super.setData(data);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public void setSelectedItemPosition(int position) {
        super.setSelectedItemPosition(position);
        select(Math.max(0, Math.min(position, data.size() - 1)));
    }

    private void select(int position) {
        if (listener != null && position < data.size()) {
            listener.onItemSelected(this, data.get(position), position);
        }
    }
}
