/*
 * A vertical text wheel that draws items around the selected one and turns a finger drag into a
 * change of selection. Touch events build up a pixel offset that onDraw adds to every row. On
 * release the offset is rounded to whole rows, the selection moves, wrapping when cyclic or
 * clamping at the ends, and the listener hears only of real changes. Setters only store values and
 * schedule a redraw or re-measure; none of them call the listener.
 */
package com.raldator.itemstorage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of text items: the selected one in the middle, two more above and below. Dragging it
 * up or down moves the selection by whole items and tells the listener when the finger lifts.
 */
public class WheelPicker extends View {
    /**
     * 2 rows each side means five visible rows; onDraw paints one more on each side so rows
     * sliding in during a drag are already drawn.
     */
    private static final int VISIBLE_ABOVE_AND_BELOW = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The caller's list itself is kept, not copied, so changing it afterwards changes what is
     * drawn.
     */
    private List<?> data = new ArrayList<>();
    /**
     * Index into data; held within 0 to size-1, and 0 when data is empty.
     */
    private int selectedPosition;
    private boolean cyclic;
    private int itemTextColor = Color.GRAY;
    private int selectedItemTextColor = Color.BLACK;
    /**
     * Pixels the finger has moved since ACTION_DOWN, positive downwards; reset to 0 on release.
     */
    private float dragOffset;
    private float lastY;
    private OnItemSelectedListener listener;

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        // Default text size is 16sp, converted to pixels for this screen.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
    }

    public void setData(List<?> data) {
        this.data = data;
        // A shorter list pulls the selection back to the last item: selected 30 with 28 new items
        // becomes 27, an empty list gives 0.
        if (selectedPosition >= data.size()) {
            selectedPosition = Math.max(0, data.size() - 1);
        }
        requestLayout();
        invalidate();
    }

    public void setSelectedItemPosition(int position) {
        // With empty data the clamp gives max(0, -1) = 0.
        selectedPosition = Math.max(0, Math.min(position, data.size() - 1));
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * size is in pixels, unlike the sp default set in the constructor.
     */
    public void setItemTextSize(int size) {
        paint.setTextSize(size);
        requestLayout();
        invalidate();
    }

    public void setItemTextColor(int color) {
        itemTextColor = color;
        invalidate();
    }

    public void setSelectedItemTextColor(int color) {
        selectedItemTextColor = color;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        invalidate();
    }

    private float itemHeight() {
        // Rows are twice the text height: 48px text gives 96px rows.
        return paint.getTextSize() * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (Object item : data) {
            widest = Math.max(widest, paint.measureText(String.valueOf(item)));
        }
        // The widest item plus padding plus one text size of slack, so no item is clipped.
        int width = (int) widest + getPaddingLeft() + getPaddingRight() + (int) paint.getTextSize();
        // Five rows plus padding: 96px rows give 480px before padding.
        int height = (int) (itemHeight() * (2 * VISIBLE_ABOVE_AND_BELOW + 1)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data.isEmpty()) {
            return;
        }
        // Baseline that centres text vertically in the view, because ascent is negative and
        // descent positive.
        float centerY = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2;
        // Offsets -3 to 3 cover the five visible rows and one extra on each side.
        for (int offset = -VISIBLE_ABOVE_AND_BELOW - 1; offset <= VISIBLE_ABOVE_AND_BELOW + 1; offset++) {
            int position = positionAt(selectedPosition + offset);
            // Without cycling, slots past either end stay blank.
            if (position < 0) {
                continue;
            }
            // Only the middle slot is highlighted, even while a drag is shifting the rows.
            paint.setColor(offset == 0 ? selectedItemTextColor : itemTextColor);
            canvas.drawText(String.valueOf(data.get(position)), getWidth() / 2f, centerY + offset * itemHeight() + dragOffset, paint);
        }
    }

    /** The data position shown at a wheel slot: wrapped when cyclic, -1 past the ends. */
    private int positionAt(int slot) {
        if (cyclic) {
            // floorMod keeps wrapped indices non-negative: slot -1 with 12 items gives 11.
            return Math.floorMod(slot, data.size());
        }
        return slot >= 0 && slot < data.size() ? slot : -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            // Returning true claims the gesture so the move and up events arrive here.
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragOffset = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (data.isEmpty()) {
                    return true;
                }
                // Dragging up makes dragOffset negative and moves to later items: -150px over 96px
                // rows gives round(1.5625) = 2 steps.
                int steps = Math.round(-dragOffset / itemHeight());
                dragOffset = 0;
                // Cyclic wraps around the list; otherwise an overshoot stops at the first or last
                // item.
                int position = cyclic ? positionAt(selectedPosition + steps)
                        : Math.max(0, Math.min(selectedPosition + steps, data.size() - 1));
                // A release that lands on the current item doesn't call the listener.
                if (position >= 0 && position != selectedPosition) {
                    selectedPosition = position;
                    if (listener != null) {
                        listener.onItemSelected(this, data.get(position), position);
                    }
                }
                invalidate();
                return true;
        }
        // Other actions fall through to View's default handling.
        return super.onTouchEvent(event);
    }
}
