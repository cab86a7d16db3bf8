/*
 * Base for ConstraintLayout views that build their content from a subclass layout. The constructor
 * inflates getLayout() into this view and binds ButterKnife fields, so child views exist before
 * the subclass constructor body runs.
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

public abstract class BaseConstraintLayout extends ConstraintLayout {
    /**
     * Set in the constructor body; subclass field initializers run after this, so they can already
     * read it.
     */
    public Context context;
    @LayoutRes
    public abstract int getLayout();

    public BaseConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // getLayout() is called before subclass fields are initialized, so it must return a
        // constant rather than read instance state.
        LayoutInflater.from(context).inflate(getLayout(), this);
        ButterKnife.bind(this);
    }
}
