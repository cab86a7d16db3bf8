/*
 * Shows a list of AnswerItem questions, using the multi-choice layout for items whose type is
 * "duoxuan" and the single-choice layout for all others. updateData sets the display flags, the
 * list and the click listener together, then redraws every row. onBindViewHolder passes the item,
 * the flags and the listener to the holder and then calls bind.
 */
package com.raldator.driving_test.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldator.driving_test.R;

import app.driving.answer.holder.AnswerViewHolder;
import quiz.drive.core.model.AnswerItem;

import java.util.ArrayList;

/**
 * 答案卡adapter
 */
public class AnswerCardAdapter extends RecyclerView.Adapter<AnswerViewHolder> {
    /**
     * The adapter never calls this itself; it only passes it unchanged to each holder on bind.
     */
    public interface OnAnswerClickListener {
        void onAnswerClick(AnswerItem item, boolean correct);
    }

    public OnAnswerClickListener listener;

    public boolean showResult;
    public boolean showAnswer;
    public boolean showAnalysis;


    public boolean allowSelect;
    public Context context;
    /**
     * Starts empty, so getItemCount returns 0 until updateData supplies a list.
     */
    public ArrayList<AnswerItem> items = new ArrayList<>();

    public AnswerCardAdapter(Context context) {
        this.context = context;
    }

    public void updateData(boolean showResult, boolean showAnswer, boolean showAnalysis,
                           boolean allowSelect, ArrayList<AnswerItem> items,
                           OnAnswerClickListener listener) {
        this.showResult = showResult;
        this.showAnswer = showAnswer;
        // The list is stored by reference, not copied, so the caller and the adapter share the
        // same AnswerItem objects.
        this.items = items;
        this.allowSelect = allowSelect;
        this.showAnalysis = showAnalysis;
        this.listener = listener;
        // Rebinds every row so new flags reach holders that are already on screen.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public AnswerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType / 2 即条目位置，见 getItemViewType
        AnswerItem item = items.get(viewType / 2);
        // Any type other than "duoxuan" falls back to the single-choice layout.
        int id = R.layout.item_answer_danxuan_driving;
        if (item.getType().equals("duoxuan")) {
            id = R.layout.item_answer_duoxuan_driving;
        }
        AnswerViewHolder holder = new AnswerViewHolder(LayoutInflater.from(context).inflate(id, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull AnswerViewHolder holder, int position) {
        holder.setData(context, items.get(position), showResult, showAnswer, showAnalysis, allowSelect, listener);
        holder.bind();
    }

    @Override
    public int getItemViewType(int position) {

        // Each position and layout is its own view type (position * 2, plus 1 for multi-choice), so a
        // holder is never reused for another position or layout and onCreateViewHolder can read the
        // item at viewType / 2.
        return position * 2 + (items.get(position).getType().equals("duoxuan") ? 1 : 0);
    }

}
