/*
 * Starts five module screens in Robolectric the way a host app would, supplying the extras, stored
 * preferences and callbacks each entry expects. For screens that have a static startActivity
 * entry, the test calls that entry and then builds the activity from the intent Robolectric
 * recorded, because Robolectric records started activities instead of launching them. show then
 * lets the main looper run for about a second, prints every visible non-empty text in tree order
 * and draws the decor view into a PNG under target/. photo and the .docx writer create the input
 * files in the app's external cache directory.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldator.driving_test.DrivingTestActivity;
import com.raldator.itemstorage.ui.BigPictureActivity;
import com.raldator.itemstorage.ui.ItemStorageActivity;
import com.raldator.module_pdf_watermark.ui.DocDetailActivity;
import com.raldator.module_pdf_watermark.ui.bean.PDFWatermarkFileInfo;
import com.raldator.traveltimemark.ui.WaterPhotoActivity;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import java.io.File;
import java.io.FileOutputStream;

import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: does the host's part (supplies what a caller supplies), starts each module's screen
 * through its own entry, prints the texts it shows and writes a PNG of it under target/.
 * Run only by its own command: mvn -q test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    @Test
    public void bigPicture() throws Exception {
        // The screen gets its image as a file path in the path extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BigPictureActivity.class);
        intent.putExtra("path", photo().getPath());
        show("big_picture", Robolectric.buildActivity(BigPictureActivity.class, intent).setup().get());
    }

    @Test
    public void itemStorage() throws Exception {
        // the host's permission helper: here every permission is granted at once
        ItemStorageActivity.startActivity(RuntimeEnvironment.getApplication(), "", (activity, error, subError, permissions, listener) -> listener.onSuccess());
        // getNextStartedActivity takes the intent the entry started, with whatever extras it
        // added, off Robolectric's queue.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        show("item_storage", Robolectric.buildActivity(ItemStorageActivity.class, intent).setup().get());
    }

    @Test
    public void drivingTest() throws Exception {
        // the maker's licence check refuses here, so the screen shows its label, as a user sees it
        DrivingTestActivity.startActivity(RuntimeEnvironment.getApplication(), "");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        show("driving_test", Robolectric.buildActivity(DrivingTestActivity.class, intent).setup().get());
    }

    @Test
    public void docViewer() throws Exception {
        // A real Word file with two paragraphs is written with Apache POI, so the viewer has
        // content to show. Try-with-resources closes both the document and the stream before the
        // screen opens the file.
        File file = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "会议纪要.docx");
        try (XWPFDocument document = new XWPFDocument(); FileOutputStream out = new FileOutputStream(file)) {
            document.createParagraph().createRun().setText("一、本周完成了首页改版。");
            document.createParagraph().createRun().setText("二、下周开始测试。");
            document.write(out);
        }
        PDFWatermarkFileInfo info = new PDFWatermarkFileInfo();
        info.setFileName(file.getName());
        info.setFilePath(file.getPath());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DocDetailActivity.class);
        // The file's record, holding its name and path, is passed as the scannerDoc extra.
        intent.putExtra("scannerDoc", info);
        show("doc_viewer", Robolectric.buildActivity(DocDetailActivity.class, intent).setup().get());
    }

    @Test
    public void travelWatermark() throws Exception {
        // the caller stores the photo's path, then opens the screen with a template id
        PreferenceUtil.put("customBg", photo().getPath());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WaterPhotoActivity.class);
        intent.putExtra("watermarkId", 5);
        show("travel_watermark", Robolectric.buildActivity(WaterPhotoActivity.class, intent).setup().get());
    }

    /** A photo as a host would hand one over: a landscape of sky, sun and field. */
    static File photo() throws Exception {
        // The picture is 640 by 480: a blue sky, a yellow circle of radius 60 centred at 480, 120,
        // and a green field covering the bottom 160 rows from y 320.
        Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(120, 180, 240));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(250, 200, 40));
        canvas.drawCircle(480, 120, 60, paint);
        paint.setColor(Color.rgb(60, 150, 60));
        canvas.drawRect(0, 320, 640, 480, paint);
        // Every call writes to the same photo.png, replacing the one before.
        File file = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    static void show(String name, Activity activity) throws Exception {
        // Runs twenty rounds of idling the main looper with 50 ms of real sleep between them,
        // about one second in all, so results that arrive later are on screen before it is read.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + name + " ==");
        printTexts(root);
        // The decor view needs a nonzero size from setup(), because createBitmap rejects a zero
        // width or height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative, so the PNG lands in target/ under the directory the test runs in.
        File png = new File("target/start-" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to " + png.getPath());
    }

    static void printTexts(View view) {
        // Returning here skips the whole subtree, so text inside a hidden or gone container is
        // never printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
