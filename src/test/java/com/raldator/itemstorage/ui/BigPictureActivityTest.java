/*
 * Opens the full-screen picture screen on a 40 by 20 PNG passed by its file path. Waits for the
 * image to appear, checks that its proportions survive, then checks that the back button finishes
 * the screen.
 */
package com.raldator.itemstorage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BigPictureActivityTest {

    @Test
    public void showsThePhotoAndBackFinishes() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BigPictureActivity.class);
        intent.putExtra("path", photo.getPath());
        BigPictureActivity activity = Robolectric.buildActivity(BigPictureActivity.class, intent).setup().get();

        ImageView image = activity.findViewById(R.id.iv_img);
        Drawable drawable = null;
        // Polls up to 100 times, 50 ms apart, idling the main looper each round, since the picture
        // may appear only after several passes.
        for (int i = 0; i < 100 && drawable == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            drawable = image.getDrawable();
            if (drawable == null) Thread.sleep(50);
        }
        assertNotNull("the photo is never shown", drawable);
        // A width of twice the height keeps the file's 2:1 shape, whatever scale the drawable was
        // decoded at.
        assertEquals(2 * drawable.getIntrinsicHeight(), drawable.getIntrinsicWidth());

        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
