/*
 * Application start-up that prepares the preference helper, the utility library and Realm before
 * any screen runs.
 */
package com.raldator.driving_test;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.raldator.driving_test.bean.DrivingTestModule;
import com.raldator.itemstorage.bean.ItemStorageModule;
import com.raldator.module_pdf_watermark.ui.bean.PDFWatermarkFileInfoModule;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import io.realm.Realm;

/**
 * The app's start: joins the modules to the host's statics.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        PreferenceUtil.init(this);
        // Utils.getApp(), used by FileUriUtils, depends on this init.
        Utils.init(this);
        // The three module objects name the model sets Realm is started with.
        Realm.init(this, new ItemStorageModule(), new DrivingTestModule(), new PDFWatermarkFileInfoModule());
    }
}
