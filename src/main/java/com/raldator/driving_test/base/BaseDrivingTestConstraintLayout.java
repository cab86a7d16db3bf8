/*
 * Base for ConstraintLayout views that inflate the layout from getLayout() into themselves and
 * bind ButterKnife fields, so child views exist once the subclass constructor body runs.
 */
package com.raldator.driving_test.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

public abstract class BaseDrivingTestConstraintLayout extends ConstraintLayout {
    @LayoutRes
    public abstract int getLayout();

    public BaseDrivingTestConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Runs during super construction, before subclass fields are initialized, so getLayout()
        // cannot depend on them.
        LayoutInflater.from(context).inflate(getLayout(), this);
        ButterKnife.bind(this);
    }
}
