/*
 * Base for ConstraintLayout views that inflate getLayout() into themselves and bind ButterKnife
 * fields in the constructor, so child views exist before the subclass constructor body continues.
 */
package com.raldator.itemstorage.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

public abstract class ItemStorageBaseConstraintLayout extends ConstraintLayout {

    @LayoutRes
    public abstract int getLayout();

    public ItemStorageBaseConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // getLayout() runs before subclass fields are initialized, so it must not depend on them.
        LayoutInflater.from(context).inflate(getLayout(), this);
        ButterKnife.bind(this);
    }
}
