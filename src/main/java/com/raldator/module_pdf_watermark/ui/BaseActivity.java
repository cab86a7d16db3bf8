/*
 * Base of the module's screens: a subclass gives its layout id and view set-up, and this class
 * opens the default Realm before that set-up runs. notifyChange posts a ChangeEvent on the default
 * EventBus, so any registered subscriber can react to a data change made elsewhere.
 */
package com.raldator.module_pdf_watermark.ui;

import android.os.Bundle;

import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import org.greenrobot.eventbus.EventBus;

import io.realm.Realm;

/**
 * The module's screens: a layout, a view set-up step and the Realm database. A change to the
 * module's data is told to its other screens on the event bus.
 */
public abstract class BaseActivity extends BFYBaseActivity {

    /**
     * Null until initBaseView runs; each screen gets its own instance from
     * Realm.getDefaultInstance().
     */
    public Realm database;

    public abstract int getLayoutId();

    public abstract void initView(Bundle savedInstanceState);

    @Override
    public void onPrepareCreate() {

    }

    @Override
    public int getBaseLayout() {
        // The base class inflates whatever layout the subclass returns.
        return getLayoutId();
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        // Opened before initView so subclasses can query it during view set-up.
        database = Realm.getDefaultInstance();
        initView(savedInstanceState);
    }

    @Override
    public void initAnylayerShow() {

    }

    public void notifyChange(int code, Object data) {
        // The meaning of code and data is agreed between posters and subscribers; this class
        // doesn't read them.
        EventBus.getDefault().post(new ChangeEvent(code, data));
    }

    /** What changed: a code and its data. */
    public static class ChangeEvent {
        public final int code;
        public final Object data;

        public ChangeEvent(int code, Object data) {
            this.code = code;
            this.data = data;
        }
    }
}
