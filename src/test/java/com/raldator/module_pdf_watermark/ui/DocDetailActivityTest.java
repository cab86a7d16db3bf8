/*
 * Drives the document detail screen under Robolectric with real Word files: docx files built with
 * Apache POI, one paragraph per string, and a .doc copied from test resources. Each screen is
 * opened with a PDFWatermarkFileInfo under the scannerDoc extra. The tests then check the title,
 * the text, the editor panel, the clipboard copy, the share intent and the missing-file path.
 * EventBus posts are caught by a small subscriber registered only in the test that needs it.
 * CommonUtils and DocTextReader are also checked directly.
 */
package com.raldator.module_pdf_watermark.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.raldator.module_pdf_watermark.ui.bean.PDFWatermarkFileInfo;

import io.realm.Realm;
import helper.app.common.util.CommonUtils;
import helper.app.document.text.DocTextReader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DocDetailActivityTest {

    /**
     * Runs before every test, ahead of any FileProvider URI that test builds.
     */
    @org.junit.Before
    public void forgetFileProviderRoots() throws Exception {
        testsupport.FileProviderRoots.forget();
    }

    static File docx(String name, String... paragraphs) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), name);
        // The document is written out before both resources close, so the file is complete when a
        // screen opens it.
        try (XWPFDocument document = new XWPFDocument(); FileOutputStream out = new FileOutputStream(file)) {
            for (String paragraph : paragraphs) {
                document.createParagraph().createRun().setText(paragraph);
            }
            document.write(out);
        }
        return file;
    }

    static DocDetailActivity open(File file) {
        PDFWatermarkFileInfo info = new PDFWatermarkFileInfo();
        info.setFileName(file.getName());
        info.setFilePath(file.getPath());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DocDetailActivity.class);
        // The file info travels as the scannerDoc extra; nothing is stored in Realm unless a test
        // does it itself.
        intent.putExtra("scannerDoc", info);
        return Robolectric.buildActivity(DocDetailActivity.class, intent).setup().get();
    }

    static String text(DocDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void opensADocxWithItsTitleAndText() throws Exception {
        DocDetailActivity activity = open(docx("周报.v2.docx", "第一段", "第二段"));
        // Only the last extension is dropped, so 周报.v2.docx keeps its inner dot in the title.
        assertEquals("周报.v2", text(activity, R.id.tvPageTitle));
        // Each paragraph is followed by a newline, the last included, and the editor is prefilled
        // with the same text.
        assertEquals("第一段\n第二段\n", text(activity, R.id.tv_content));
        assertEquals(text(activity, R.id.tv_content), text(activity, R.id.et_editor));
    }

    @Test
    public void opensADoc() throws Exception {
        File doc = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "notes.doc");
        try (InputStream in = getClass().getResourceAsStream("/notes.doc")) {
            Files.copy(in, doc.toPath());
        }
        DocDetailActivity activity = open(doc);
        assertEquals("notes", text(activity, R.id.tvPageTitle));
        assertTrue(text(activity, R.id.tv_content), text(activity, R.id.tv_content).contains("Second paragraph"));
    }

    @Test
    public void noDocumentClosesTheScreen() {
        // Without the extra, the screen finishes during setup.
        DocDetailActivity activity = Robolectric.buildActivity(DocDetailActivity.class).setup().get();
        assertTrue(activity.isFinishing());
    }

    public static class Changes {
        final List<Integer> codes = new ArrayList<>();

        @Subscribe
        public void on(BaseActivity.ChangeEvent event) {
            codes.add(event.code);
        }
    }

    @Test
    public void aMissingFileDropsItsRecordAndCloses() {
        Realm realm = Realm.getDefaultInstance();
        PDFWatermarkFileInfo stored = new PDFWatermarkFileInfo();
        stored.setFileName("gone.docx");
        stored.setFilePath("/nowhere/gone.docx");
        realm.beginTransaction();
        // The record must exist in Realm first, so the test can see the screen remove it.
        realm.copyToRealm(stored);
        realm.commitTransaction();
        Changes changes = new Changes();
        EventBus.getDefault().register(changes);
        try {
            DocDetailActivity activity = open(new File("/nowhere/gone.docx"));
            assertEquals("文件不存在或者已删除", ShadowToast.getTextOfLatestToast());
            assertEquals(0, PDFWatermarkFileInfo.queryByPath(realm, "/nowhere/gone.docx").size());
            // Exactly one change event, with code 21, is posted for the dropped record.
            assertEquals(List.of(21), changes.codes);
            assertTrue(activity.isFinishing());
        } finally {
            // Unregistering in finally keeps the subscriber off the shared default bus even when
            // an assertion fails.
            EventBus.getDefault().unregister(changes);
        }
    }

    @Test
    public void anAcceptedEditChangesTheTextAndAClosedOneDoesNot() throws Exception {
        DocDetailActivity activity = open(docx("a.docx", "原文"));
        // flRegulate opens the editor panel; confirming copies the edited text into the shown
        // content and hides the panel.
        activity.findViewById(R.id.flRegulate).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.csl_ocr_edit).getVisibility());
        ((EditText) activity.findViewById(R.id.et_editor)).setText("改过的");
        activity.findViewById(R.id.iv_edit_complete).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.csl_ocr_edit).getVisibility());
        assertEquals("改过的", text(activity, R.id.tv_content));

        activity.findViewById(R.id.flRegulate).performClick();
        ((EditText) activity.findViewById(R.id.et_editor)).setText("不要");
        // Closing instead throws away the editor text and shows the save bar, leaving the earlier
        // accepted text.
        activity.findViewById(R.id.iv_close_edit).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.csl_ocr_save).getVisibility());
        assertEquals("改过的", text(activity, R.id.tv_content));
    }

    @Test
    public void copyPutsTheShownTextOnTheClipboard() throws Exception {
        DocDetailActivity activity = open(docx("a.docx", "抄我"));
        activity.findViewById(R.id.flCopyContent).performClick();
        // The copy's toast is posted, so the looper is idled before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard gets the shown text as read, trailing newline included, and the editor
        // panel stays hidden.
        assertEquals("抄我\n", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // utilcode shows its toast in a view of its own
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("复制成功", toast.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.csl_ocr_edit).getVisibility());
    }

    @Test
    public void shareSendsTheFileThroughTheFileProvider() throws Exception {
        DocDetailActivity activity = open(docx("a.docx", "x"));
        activity.findViewById(R.id.fl_export).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps an ACTION_SEND whose stream is a FileProvider content URI for the same
        // file name under the external_cache root.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.raldator.driving_test.fileprovider/external_cache/a.docx", uri.toString());
    }

    @Test
    public void fileNamesAndUnreadableDocuments() throws Exception {
        assertEquals("report", CommonUtils.getFileNameWithoutExtension("report.docx"));
        // Only the text after the last dot is removed. A name with no dot, or whose only dot is
        // its first character, comes back unchanged.
        assertEquals("a.b", CommonUtils.getFileNameWithoutExtension("a.b.doc"));
        assertEquals("README", CommonUtils.getFileNameWithoutExtension("README"));
        assertEquals(".doc", CommonUtils.getFileNameWithoutExtension(".doc"));

        File notWord = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "bad.docx");
        Files.write(notWord.toPath(), "plain text".getBytes());
        // A file that is not a Word document yields an empty string from both readers instead of
        // an exception.
        assertEquals("", DocTextReader.readDocx(notWord.getPath()));
        assertEquals("", DocTextReader.readDoc(notWord.getPath()));
    }
}
