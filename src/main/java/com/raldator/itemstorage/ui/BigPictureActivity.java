/*
 * Full-screen image viewer. It loads the image at the "path" Intent extra with Glide, keeps the
 * screen on while shown, pads the header for the status bar, and finishes when the back icon is
 * tapped.
 */
package com.raldator.itemstorage.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.raldator.driving_test.R;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import app.itemstorage.helper.ViewUtils;
import com.bumptech.glide.Glide;

public class BigPictureActivity extends BFYBaseActivity {

    public ImageView backView;
    public ImageView imageView;

    @Override
    public void onPrepareCreate() {

    }

    @Override
    public int getBaseLayout() {
        return R.layout.activity_big_picture_item_storage;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        // 设置屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Pads the iv_screen header view so it sits below the status bar.
        ViewUtils.applyStatusBarPadding(this, findViewById(R.id.iv_screen)); // 头部状态栏

        backView = findViewById(R.id.iv_back);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Intent intent = getIntent();
        String path = intent.getStringExtra("path");

        imageView = findViewById(R.id.iv_img);
        // Glide.with(this) ties the load to this activity's lifecycle.
        Glide.with(this).load(path).into(imageView);

        // 设置白色状态栏样式
        setBarForWhite();
    }

    @Override
    public void initAnylayerShow() {

    }
}
