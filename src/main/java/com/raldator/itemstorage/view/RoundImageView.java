/*
 * Draws the image clipped to a rounded rectangle. onDraw turns the drawable into a bitmap, wraps
 * it in a clamped BitmapShader, and scales it through the shared matrix so it covers the whole
 * view. It then paints one rounded rect with that shader. The corner radius is read once in the
 * constructor from the radius attribute, in dp, and converted to pixels.
 */
package com.raldator.itemstorage.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatImageView;

import com.raldator.itemstorage.ui.R;

import app.util.ui.metrics.DensityConverter;

public class RoundImageView extends AppCompatImageView {

    /**
     * Holds pixels once the constructor runs, because the constructor replaces this default with
     * the converted attribute value.
     */
    public float radius = 10;
    public Matrix matrix = new Matrix();
    public Paint paint;
    public BitmapShader shader;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setAntiAlias(true);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView, defStyleAttr, 0);
        // The attribute is read as a float in dp with a default of 10 and passed through
        // DensityConverter.dp2px before use as a corner radius.
        radius = DensityConverter.dp2px(typedArray.getFloat(R.styleable.RoundImageView_radius, 10));
        Log.e("asfafsf", "a=" + typedArray.getFloat(R.styleable.RoundImageView_radius, 10));
        typedArray.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (getDrawable() == null) {
            return;
        }
        Drawable drawable = getDrawable();
        Bitmap bitmap = null;
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            // A drawable without a bitmap is drawn into a new bitmap on every frame. A drawable
            // with no intrinsic size reports zero or less, so the view's size is used instead.
            int width = (drawable.getIntrinsicWidth() <= 0) ? getWidth() : drawable.getIntrinsicWidth();
            int height = (drawable.getIntrinsicHeight() <= 0) ? getHeight() : drawable.getIntrinsicHeight();
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas bitmapCanvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(bitmapCanvas);
        }
        if (bitmap == null) {
            return;
        }
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        float scale = 1.0f;
        if (bitmap == null || !(bitmap.getWidth() == getWidth() && bitmap.getHeight() == getHeight())) {
            // The larger ratio makes the bitmap cover both dimensions. For example, a 100x50
            // bitmap in a 200x200 view gives max(2, 4) = 4, so it becomes 400x200 and the part
            // past the right edge is cut off.
            scale = Math.max(getWidth() * 1.0f / bitmap.getWidth(), getHeight() * 1.0f / bitmap.getHeight());
        }
        // The scale is taken about the origin, so any overflow is cropped from the right or bottom
        // edge rather than centred.
        matrix.setScale(scale, scale);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        RectF rectF = new RectF(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);

    }

}
