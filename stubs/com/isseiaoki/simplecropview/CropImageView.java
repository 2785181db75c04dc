// Stand-in for SimpleCropView's CropImageView (not served here): an ImageView with a crop frame.
// The frame covers the whole image until a drag on the view spans a new one; getCroppedBitmap()
// returns the shown bitmap cut to the frame.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class CropImageView extends ImageView {
    private final Paint framePaint = new Paint();
    private Bitmap bitmap;
    /** The frame in bitmap pixels. */
    private final Rect frame = new Rect();
    private float downX, downY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4f);
        framePaint.setColor(Color.WHITE);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        if (bm != null) frame.set(0, 0, bm.getWidth(), bm.getHeight());
        super.setImageBitmap(bm);
    }

    public Bitmap getCroppedBitmap() {
        if (bitmap == null) return null;
        return Bitmap.createBitmap(bitmap, frame.left, frame.top, frame.width(), frame.height());
    }

    /**
     * In this stub each drag spans a new frame from the press point to the finger, unlike
     * SimpleCropView, where dragging the frame's corners resizes it and dragging inside it moves
     * it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) return false;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_UP) {
            Matrix toBitmap = new Matrix();
            getImageMatrix().invert(toBitmap);
            float[] points = {downX - getPaddingLeft(), downY - getPaddingTop(),
                    event.getX() - getPaddingLeft(), event.getY() - getPaddingTop()};
            toBitmap.mapPoints(points);
            int left = clamp(Math.min(points[0], points[2]), bitmap.getWidth());
            int right = clamp(Math.max(points[0], points[2]), bitmap.getWidth());
            int top = clamp(Math.min(points[1], points[3]), bitmap.getHeight());
            int bottom = clamp(Math.max(points[1], points[3]), bitmap.getHeight());
            if (right > left && bottom > top) frame.set(left, top, right, bottom);
            invalidate();
        }
        return true;
    }

    private static int clamp(float value, int max) {
        return Math.max(0, Math.min(Math.round(value), max));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) return;
        RectF shown = new RectF(frame);
        getImageMatrix().mapRect(shown);
        shown.offset(getPaddingLeft(), getPaddingTop());
        canvas.drawRect(shown, framePaint);
    }
}
