/*
 * Displays the plain text pulled from a Word file passed in the launching intent, and lets the
 * user copy that text, share the file, or edit the shown text. initView binds the views and click
 * handlers, then loads the file info; if it is absent, or the file no longer exists, the activity
 * closes, and in the missing-file case the stored records for that path are deleted first. Two
 * layouts take turns on screen: the action layout and the edit layout. contentText holds the
 * accepted text, and editor holds the working copy that saveEdit copies across.
 */
package com.raldator.module_pdf_watermark.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldator.module_pdf_watermark.ui.bean.PDFWatermarkFileInfo;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;

import helper.app.document.text.DocTextReader;
import helper.app.common.util.CommonUtils;
import app.itemstorage.helper.ViewUtils;
import helper.base.file.uri.FileUriUtils;

import io.realm.RealmResults;

import java.io.File;

/**
 * 查看、编辑 word 详情界面
 */
public class DocDetailActivity extends BaseActivity {

    public TextView pageTitle, contentText;
    public ConstraintLayout saveLayout, editLayout;
    public EditText editor;
    public ImageView backButton;
    public FrameLayout copyLayout;
    public FrameLayout regulateLayout;
    public FrameLayout exportLayout;
    public ImageView closeEditButton;
    public ImageView completeEditButton;

    /**
     * Comes from the "scannerDoc" intent extra; once initView passes its checks, the other
     * handlers rely on it being non-null.
     */
    public PDFWatermarkFileInfo fileInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_module_pdf_watermark_doc_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        pageTitle = findViewById(R.id.tvPageTitle);
        contentText = findViewById(R.id.tv_content);
        saveLayout = findViewById(R.id.csl_ocr_save);
        editLayout = findViewById(R.id.csl_ocr_edit);
        editor = findViewById(R.id.et_editor);
        backButton = findViewById(R.id.ivPageBack);
        copyLayout = findViewById(R.id.flCopyContent);
        regulateLayout = findViewById(R.id.flRegulate);
        exportLayout = findViewById(R.id.fl_export);
        closeEditButton = findViewById(R.id.iv_close_edit);
        completeEditButton = findViewById(R.id.iv_edit_complete);

        // Listeners are attached before the extra is checked, so every view is wired even on the
        // paths that finish early.
        setupClickListeners();

        fileInfo = getIntent().getParcelableExtra("scannerDoc");
        if (fileInfo == null) {
            finish();
            return;
        }
        // A record can outlive its file; without this check the readers below would be handed a
        // path that no longer exists.
        if (!new File(fileInfo.getFilePath()).exists()) {
            Toast.makeText(this, "文件不存在或者已删除", Toast.LENGTH_LONG).show();
            // remove the stored record of the missing file
            RealmResults records = PDFWatermarkFileInfo.queryByPath(database, fileInfo.getFilePath());
            // deleteAllFromRealm must run inside a write transaction, so the delete is wrapped in
            // begin and commit.
            database.beginTransaction();
            records.deleteAllFromRealm();
            database.commitTransaction();
            notifyChange(21, null);
            finish();
            return;
        }

        pageTitle.setText(CommonUtils.getFileNameWithoutExtension(fileInfo.getFileName()));
        // The text is read separately for each view, so the file is parsed twice. A name such as
        // "a.docx" does not end with ".doc", so the two branches never overlap. Any other
        // extension leaves both views with their layout defaults.
        if (fileInfo.getFileName().endsWith(".doc")) {
            contentText.setText(DocTextReader.readDoc(fileInfo.getFilePath()));
            editor.setText(DocTextReader.readDoc(fileInfo.getFilePath()));
        } else if (fileInfo.getFileName().endsWith(".docx")) {
            contentText.setText(DocTextReader.readDocx(fileInfo.getFilePath()));
            editor.setText(DocTextReader.readDocx(fileInfo.getFilePath()));
        }
    }

    public final void setupClickListeners() {
        ViewUtils.addPressScaleEffect(backButton);
        ViewUtils.addPressScaleEffect(copyLayout);
        ViewUtils.addPressScaleEffect(regulateLayout);
        ViewUtils.addPressScaleEffect(exportLayout);
        ViewUtils.addPressScaleEffect(closeEditButton);
        ViewUtils.addPressScaleEffect(completeEditButton);
        backButton.setOnClickListener(this::onBackClick);
        copyLayout.setOnClickListener(this::copyContent);
        regulateLayout.setOnClickListener(this::openEditor);
        exportLayout.setOnClickListener(this::shareFile);
        closeEditButton.setOnClickListener(this::closeEditor);
        completeEditButton.setOnClickListener(this::saveEdit);
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Shows the editor in place of the actions and raises the keyboard on it.
     */
    private void openEditor(View view) {
        editLayout.setVisibility(View.VISIBLE);
        saveLayout.setVisibility(View.GONE);
        KeyboardUtils.showSoftInput(editor);
    }

    /**
     * Discards nothing explicitly: the typed text stays in editor and reappears on the next open,
     * while contentText keeps the last accepted text.
     */
    private void closeEditor(View view) {
        KeyboardUtils.hideSoftInput(this);
        editLayout.setVisibility(View.GONE);
        saveLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Only the on-screen text is updated; nothing here writes to the file or the stored record.
     */
    private void saveEdit(View view) {
        KeyboardUtils.hideSoftInput(this);
        editLayout.setVisibility(View.GONE);
        saveLayout.setVisibility(View.VISIBLE);
        String content = editor.getText().toString();
        contentText.setText(content);
    }

    /**
     * Shares the file on disk, so the text edited in this screen is not part of what is sent.
     */
    private void shareFile(View view) {
        CommonUtils.shareFile(this, FileUriUtils.toUri(new File(fileInfo.getFilePath())));
    }

    /**
     * Copies contentText, the last accepted text, not unsaved editor input; if no clipboard
     * service is returned, nothing is copied and no toast appears.
     */
    public final void copyContent(View view) {
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (cmb != null) {
            cmb.setPrimaryClip(ClipData.newPlainText("copy", contentText.getText().toString()));
            ToastUtils.showShort(R.string.module_pdf_watermark_toast_copy_success);
        }
    }
}
