/*
 * Pages through questions with a ViewPager2 backed by AnswerCardAdapter. setData hands the flags
 * and the shared item list to the adapter and wraps the caller's listener, so each answer click is
 * forwarded and, with autoSwitch, the pager moves on 200 ms later. On each page change, every
 * item's parse and tip flags are cleared and neighbouring items may be auto-submitted through
 * markAnswered. The listener is then told the new position.
 */
package com.raldator.driving_test.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.raldator.driving_test.R;
import com.raldator.driving_test.adapter.AnswerCardAdapter;
import com.raldator.driving_test.base.BaseConstraintLayout;

import quiz.drive.core.model.AnswerItem;
import quiz.drive.core.data.QuestionUtil;

import java.util.ArrayList;

/**
 * 答案卡片
 */

public class AnswerCardView extends BaseConstraintLayout {
    public interface OnAnswerSelectedListener {

        void onAnswerSelected(AnswerItem item, boolean correct);

        void onPageSelected(int position);

    }

    public ViewPager2 viewPager;

    /**
     * Mirrors allowSelect from setData; markAnswered submits nothing while it is false.
     */
    public boolean answerMode;

    public OnAnswerSelectedListener listener;

    public ArrayList<AnswerItem> items;

    /**
     * A field initializer runs after the BaseConstraintLayout constructor has set context, so the
     * context passed here is already assigned.
     */
    public AnswerCardAdapter adapter = new AnswerCardAdapter(context);

    public AnswerCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // findViews must come first, because setupPager uses viewPager.
        findViews();
        setupPager();
    }

    @Override
    public int getLayout() {
        return R.layout.view_answer_driving;
    }

    public void nextPage() {
        if (viewPager == null) return;
        viewPager.setCurrentItem(viewPager.getCurrentItem()+1,true);
    }

    public final void findViews() {
        viewPager = findViewById(R.id.vp2_driving);
    }
    public final void setupPager() {
        viewPager.setAdapter(adapter);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {


            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Relies on setData having set items before the first page selection.
                for (AnswerItem item : items) {
                    item.setParseShown(false);
                    item.setTipShown(false);
                }
                adapter.notifyDataSetChanged();
                // Position 0 has no previous page and the last position has no next. For example,
                // selecting page 1 checks item 0 and item 2, but markAnswered returns at once for
                // index 2.
                if (position != 0) {
                    markAnswered(position - 1);
                }
                if (position != items.size() - 1) {
                    markAnswered(position + 1);
                }

                if (listener != null) {
                    listener.onPageSelected(position);
                }

            }
        });
    }


    public void previousPage() {
        if (viewPager == null) return;
        viewPager.setCurrentItem(viewPager.getCurrentItem()-1,true);
    }


    public void setData(boolean showResult, boolean showAnswer, boolean allowSwipe,
                        boolean autoSwitch, boolean showAnalysis, boolean allowSelect,
                        ArrayList<AnswerItem> items, OnAnswerSelectedListener listener) {
        answerMode = allowSelect;
        this.items = items;
        // The wrapped listener captures the setData arguments, so later changes to this.listener
        // do not affect answer clicks.
        adapter.updateData(showResult, showAnswer, showAnalysis, allowSelect, items, ((item, correct) -> {
            if (listener != null) {
                listener.onAnswerSelected(item, correct);
            }
            if (autoSwitch) {
                Handler handler = new Handler(Looper.getMainLooper());
                // Posted to the main looper, so nextPage runs on the UI thread after a 200 ms
                // delay.
                handler.postDelayed(this::nextPage, 200);
            }
        }));
        // Controls only user swiping; nextPage, previousPage and setCurrentPage still change
        // pages.
        viewPager.setUserInputEnabled(allowSwipe);
        this.listener = listener;
    }

    /**
     * 自动答题
     */
    public void markAnswered(int index) {
        // Only items 0 and 1 get past this check.
        if (index >= 2) return;// for safe
        AnswerItem item = items.get(index);
        // Already submitted items are skipped, so returning to a page does not report the same
        // answer twice.
        if (!answerMode || item.isSubmitted()) return;
        // Submits only if at least one option is selected, using the selection array as the user
        // answers. It stops after the first selected option it finds.
        for (int i = 0; i < item.getSelected().length; i++) {
            if (item.getSelected()[i]) {
                item.setUserAnswers(item.getSelected());
                item.setSubmitted(true);
                if (listener != null) listener.onAnswerSelected(item, QuestionUtil.isCorrect(item));
                adapter.notifyItemChanged(index);
                return;
            }
        }
    }

    public void setCurrentPage(int position) {
        if (viewPager == null) return;
        // Jumps without the scroll animation.
        viewPager.setCurrentItem(position,false);
    }
}
