/*
 * Lets the user create a stored item or edit an existing one. The "type" extra chooses the mode:
 * add mode pre-fills the current time, and edit mode fills the form from the name, time, address,
 * path and remarks extras. The photo comes from the system camera, reached through a camera
 * permission request, a FileProvider URI and request code 102, and its file path lands in
 * photoPath once the capture returns. On confirm, saveItem writes a record through DataDB and
 * posts an IntValueHolder(4) that ItemStorageActivity listens for. In edit mode a changed record
 * first has its old row deleted by its original photo path, and the new values go back to the
 * caller with result code 1.
 */
package com.raldator.itemstorage.ui;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;

import com.raldator.itemstorage.bean.DataDB;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import app.itemstorage.helper.DateTimePicker;
import app.itemstorage.helper.IntValueHolder;
import app.itemstorage.helper.PermissionRequester;
import app.itemstorage.helper.ViewUtils;
import com.bumptech.glide.Glide;

import io.realm.Realm;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class ItemEditActivity extends BFYBaseActivity {
    /**
     * Path of the file most recently created for a camera capture; it becomes photoPath only after
     * that capture returns RESULT_OK.
     */
    public String photoFilePath;
    /**
     * photoPath is the image currently shown and the one that gets saved; the original* fields
     * hold the values received in edit mode and are compared with the form on confirm. actionType
     * is the "type" extra, where "add" means add mode and any other value is treated as edit.
     */
    public String photoPath, originalName, originalTime, originalAddress, originalPath, originalRemarks, actionType;
    public EditText nameEdit, addressEdit, remarksEdit;
    public ImageView screenView, photoView, remakeView;
    public TextView timeView, backView, editView;
    public Realm database;
    public Uri photoUri;
    public InputMethodManager inputMethodManager;
    public ConstraintLayout addPhotoLayout;
    /**
     * Static, and set by ItemStorageActivity.startActivity; while it is null the camera request
     * returns without doing anything.
     */
    public static PermissionRequester permissionHelper;
    public int year, month, day, hour, minute;

    @Override
    public void onPrepareCreate() {

    }

    @Override
    public int getBaseLayout() {
        return R.layout.activity_edit_item_storage;
    }

    @Override
    public void initBaseView(Bundle bundle) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Intent intent = getIntent();
        actionType = intent.getStringExtra("type");
        new DataDB();
        database = Realm.getDefaultInstance();
        screenView = findViewById(R.id.iv_screen);
        ViewUtils.applyStatusBarPadding(this, screenView);

        // The retake button always opens the camera, unlike the photo area below, which opens it
        // only when no photo is shown yet.
        remakeView = findViewById(R.id.iv_remake);
        remakeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCamera(ItemEditActivity.this);
            }
        });

        backView = findViewById(R.id.iv_back);
        editView = findViewById(R.id.tv_edit);
        ViewUtils.addPressScaleEffect(backView);
        ViewUtils.addPressScaleEffect(editView);

        nameEdit = findViewById(R.id.tv_name);

        addressEdit = findViewById(R.id.et_address);
        remarksEdit = findViewById(R.id.et_remarks);

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        editView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Debounces repeated taps on the confirm button.
                if (ViewUtils.isFastClick()) return;

                String name = nameEdit.getText().toString();
                String time = timeView.getText().toString();
                String address = addressEdit.getText().toString();
                String remarks = remarksEdit.getText().toString();

                // Checks run in order (photo, then name, then time), and only the first failing
                // one is reported with a toast.
                if (photoView.getDrawable() == null) {
                    ViewUtils.showToast(ItemEditActivity.this, "你还没有拍照哦");
                } else if (name.equals("")) {
                    ViewUtils.showToast(ItemEditActivity.this, "你还没有填写物品名称哦");
                } else if (timeView.getText().equals("")) {
                    ViewUtils.showToast(ItemEditActivity.this, "你还没有填写收纳时间哦");
                } else {
                    // Add mode saves and closes without setting any result.
                    if (actionType.equals("add")) {
                        saveItem(ItemEditActivity.this);
                        finish();
                    } else {
                        // Edit mode compares each field with the value it was opened with;
                        // photoPath starts equal to originalPath, so only a retaken photo changes
                        // it.
                        if (!originalName.equals(name) || !originalTime.equals(time) ||
                                !originalAddress.equals(address) || !originalRemarks.equals(remarks) || !originalPath.equals(photoPath)) {

                            // An edit deletes the old record by its original photo path and saves
                            // a new one, so the saved record carries the current time as its last
                            // saveItem argument. The new values go back with result code 1, while
                            // result code 0 means nothing changed.
                            DataDB.delete(database, originalPath);
                            saveItem(ItemEditActivity.this);
                            Intent intent = new Intent();
                            intent.putExtra("name", name);
                            intent.putExtra("time", time);
                            intent.putExtra("address", address);
                            intent.putExtra("remarks", remarks);
                            intent.putExtra("path", photoPath);
                            setResult(1, intent);
                        } else {
                            setResult(0);
                        }
                        finish();
                    }
                }
            }
        });

        addPhotoLayout = findViewById(R.id.cl_add_photo);
        addPhotoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ViewUtils.isFastClick()) return;
                // When no photo is shown this takes one; otherwise it opens BigPictureActivity on
                // the current photoPath.
                if (photoView.getDrawable() == null) {
                    openCamera(ItemEditActivity.this);
                } else {
                    Intent intent = new Intent(ItemEditActivity.this,BigPictureActivity.class);
                    intent.putExtra("path",photoPath);
                    startActivity(intent);
                }
            }
        });

        // photoView and timeView are bound here, after listeners above that use them. Those
        // listeners read them only when clicked, and by then both are set.
        photoView = findViewById(R.id.iv_photo);
        timeView = findViewById(R.id.tv_time);
        timeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the keyboard before the picker opens. Only the formatted string from the
                // picker is kept, not its separate numeric parts.
                hideKeyboard();
                DateTimePicker.showTimePicker(ItemEditActivity.this, new DateTimePicker.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(String timeString, int y, int m, int d, int h, int mins) {
                        timeView.setText(timeString);
                    }
                });
            }
        });
        Calendar calendar = Calendar.getInstance();
        calendar.get(Calendar.YEAR);
        // Calendar months start at 0, so one is added.
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        // In add mode the month and day are shown unpadded, while hour and minute are padded to
        // two digits; for example, 5 March at 9:07 becomes 3月5日 09:07.
        if (actionType.equals("add")) {
            String hourString = hour < 10 ? "0" + hour : String.valueOf(hour);
            String min = minute < 10 ? "0" + minute : String.valueOf(minute);
            timeView.setText(month + "月" + day + "日" + " " + hourString + ":" + min);
        } else {
            // Edit mode hides the title, relabels the confirm button and fills every field from
            // the extras. The retake button is shown because a photo already exists.
            findViewById(R.id.tv_title).setVisibility(View.GONE);
            editView.setText("完成");
            originalName = intent.getStringExtra("name");
            originalTime = intent.getStringExtra("time");
            originalAddress = intent.getStringExtra("address");

            originalPath = intent.getStringExtra("path");

            photoPath = originalPath;
            originalRemarks = intent.getStringExtra("remarks");

            nameEdit.setText(originalName);
            timeView.setText(originalTime);
            Glide.with(this).load(photoPath).into(photoView);
            addressEdit.setText(originalAddress);
            remarksEdit.setText(originalRemarks);
            remakeView.setVisibility(View.VISIBLE);
        }
        setBarForWhite();
    }

    @Override
    public void initAnylayerShow() {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns early if the views were never bound.
        if (screenView == null) return;
        switch (requestCode) {
            // 102 is the request code used by takePhoto. A cancelled capture leaves the previous
            // photo in place, and photoUri is null only if takePhoto has not run on this instance.
            case 102:
                if (resultCode != RESULT_OK) break;
                if (photoUri == null) {
                    ViewUtils.showToast(this, "获取图片错误,请重试");
                } else {
                    Log.e("12311", photoFilePath);
                    // The file path recorded by takePhoto, not the content URI, is what gets
                    // stored and loaded.
                    photoPath = photoFilePath;
                    Glide.with(this).load(photoPath).into(photoView);
                    remakeView.setVisibility(View.VISIBLE);
                }
                break;
        }
    }


    /**
     * Static, and reads every value from the given activity's views and photoPath, so it must run
     * after initBaseView. The last argument is the save time in milliseconds. Value 4 in the
     * posted IntValueHolder is the value that ItemStorageActivity.handleRefresh reloads its list
     * on.
     */
    public static void saveItem(ItemEditActivity itemEditActivity) {
        String name = itemEditActivity.nameEdit.getText().toString();
        String time = itemEditActivity.timeView.getText().toString();
        String address = itemEditActivity.addressEdit.getText().toString();
        String remarks = itemEditActivity.remarksEdit.getText().toString();
        DataDB.saveRecord(itemEditActivity.database, name, time, itemEditActivity.photoPath, address, remarks, new Date().getTime());
        EventBus.getDefault().post(new IntValueHolder(4));
    }


    // 隐藏软键盘
    public void hideKeyboard() {
        // Nothing happens when no view has focus; the manager is looked up once and then reused.
        View v = getCurrentFocus();
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        }
        if (v != null && inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    private void takePhoto() {
        // Each capture gets a new file in the external cache directory, named with the current
        // millisecond, so successive photos get separate paths. An IOException here is only
        // printed.
        File file = new File(getExternalCacheDir(), "output_photo" + System.currentTimeMillis() + ".jpg");
        photoFilePath = file.getPath();
        try {
            if (file.exists()) file.delete();
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            photoUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        } else {
            photoUri = Uri.fromFile(file);
        }
        PreferenceUtil.put("banAd", true);
        // The camera app writes the full image to photoUri. Starting it is wrapped in a try so
        // that a missing camera app only prints the exception.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        try {
            startActivityForResult(intent, 102);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void requestCameraPermission() {
        // Without a permission helper the camera is never opened.
        if (permissionHelper == null) return;

        // takePhoto is handed to the helper as the callback for the CAMERA permission request,
        // together with the key and the rationale text as given.
        permissionHelper.requestPermissions(this, "camera_item_storage",
                "相机权限:用于打开系统相机拍摄照片", new String[]{Manifest.permission.CAMERA},
                this::takePhoto
        );
    }

    /**
     * Static entry point used by the click listeners; it goes through the permission request
     * rather than calling takePhoto directly.
     */
    public static void openCamera(ItemEditActivity itemEditActivity) {
        itemEditActivity.requestCameraPermission();
    }


}
