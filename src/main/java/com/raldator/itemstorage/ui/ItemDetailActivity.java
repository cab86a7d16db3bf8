/*
 * Shows one stored item's details from Intent extras: name, time, address, remarks and photo path.
 * It can open ItemEditActivity with the values currently on screen. showItem fills the views from
 * any Intent, so it is used for both the launch Intent and the edit result. The editable flag
 * allows only one editor launch at a time: onResume sets it true and the edit click sets it false
 * after starting the editor.
 */
package com.raldator.itemstorage.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldator.driving_test.R;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import app.itemstorage.helper.ViewUtils;
import com.bumptech.glide.Glide;

public class ItemDetailActivity extends BFYBaseActivity {

    /**
     * Holds the image path last shown by showItem; it is the path passed to the editor.
     */
    public String path;
    public boolean editable;

    public ImageView screenView;
    public TextView nameTopView;
    public TextView nameView;
    public TextView timeView;
    public TextView addressView;
    public TextView remarksView;
    public ConstraintLayout addressLayout;
    public ConstraintLayout remarksLayout;
    public ImageView photoView;
    public ImageView backView;
    public TextView editView;

    @Override
    public void onPrepareCreate() {

    }

    @Override
    public int getBaseLayout() {
        return R.layout.activity_detail_item_storage;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        // 设置屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        screenView = findViewById(R.id.iv_screen);
        ViewUtils.applyStatusBarPadding(this, screenView); // 头部状态栏

        Intent intent = getIntent();
        nameTopView = findViewById(R.id.tv_name_top);
        nameView = findViewById(R.id.tv_name);
        timeView = findViewById(R.id.tv_time);
        addressView = findViewById(R.id.tv_address);
        remarksView = findViewById(R.id.tv_remarks);
        addressLayout = findViewById(R.id.cl_item2);
        remarksLayout = findViewById(R.id.cl_item4);
        // The views must be found before showItem, which writes into them.
        photoView = findViewById(R.id.iv_photo);
        showItem(intent);

        // 返回
        backView = findViewById(R.id.iv_back);
        ViewUtils.addPressScaleEffect(backView);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 编辑
        editView = findViewById(R.id.tv_edit);
        ViewUtils.addPressScaleEffect(editView);
        editView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 防止重复进入编辑页，回到本页 (onResume) 后才可再次编辑
                if (editable) {
                    Intent intent = new Intent(ItemDetailActivity.this, ItemEditActivity.class);
                    intent.putExtra("type", "edit");
                    // The extras carry the text now on screen, so results from an earlier edit are
                    // passed on instead of the original launch values.
                    intent.putExtra("name", nameView.getText().toString());
                    intent.putExtra("time", timeView.getText().toString());
                    intent.putExtra("address", addressView.getText().toString());
                    intent.putExtra("path", path);
                    intent.putExtra("remarks", remarksView.getText().toString());
                    // onActivityResult ignores this request code and checks only the result code.
                    startActivityForResult(intent, 0);
                    editable = false;
                }
            }
        });

        // 设置白色状态栏样式
        setBarForWhite();
    }

    @Override
    public void initAnylayerShow() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 refreshes the views. Any other code, including the standard OK and
        // cancel codes (-1 and 0), leaves them unchanged.
        if (resultCode == 1) {
            showItem(data);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also runs when returning from the editor, which turns editing back on.
        editable = true;
    }

    public final void showItem(Intent intent) {
        nameTopView.setText(intent.getStringExtra("name"));
        nameView.setText(intent.getStringExtra("name"));
        timeView.setText(intent.getStringExtra("time"));

        String address = intent.getStringExtra("address");
        // The "address" and "remarks" extras are expected to be present. A missing one yields
        // null, and equals then throws a NullPointerException. An empty string hides the row.
        if (!address.equals("")) {
            addressLayout.setVisibility(View.VISIBLE);
            addressView.setText(address);
        } else {
            addressLayout.setVisibility(View.GONE);
        }

        String remarks = intent.getStringExtra("remarks");
        if (!remarks.equals("")) {
            remarksLayout.setVisibility(View.VISIBLE);
            remarksView.setText(remarks);
        } else {
            remarksLayout.setVisibility(View.GONE);
        }

        // Updated on each call, so the next edit launch and the photo both use the latest path.
        path = intent.getStringExtra("path");
        Glide.with(this).load(path).into(photoView);
    }
}
