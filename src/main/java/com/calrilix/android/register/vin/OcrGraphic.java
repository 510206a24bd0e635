package com.calrilix.android.register.vin;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.google.android.gms.vision.text.TextBlock;
import com.calrilix.android.register.ui.camera.GraphicOverlay;

/**
 * Overlay graphic for a detected text block; reports the block to its listener when drawn.
 */
public class OcrGraphic extends GraphicOverlay.Graphic {

    private static final int TEXT_COLOR = Color.WHITE;

    private static Paint sRectPaint;
    private static Paint sTextPaint;
    private volatile TextBlock mText;
    private TextBlockOpsListener mListener;
    private int mId;

    OcrGraphic(GraphicOverlay overlay, TextBlock text) {
        super(overlay);

        mText = text;

        // Paints are static and shared by all instances, created by the first one.
        if (sRectPaint == null) {
            sRectPaint = new Paint();
            sRectPaint.setColor(TEXT_COLOR);
            sRectPaint.setStyle(Paint.Style.STROKE);
            sRectPaint.setStrokeWidth(4.0f);
        }

        if (sTextPaint == null) {
            sTextPaint = new Paint();
            sTextPaint.setColor(TEXT_COLOR);
            sTextPaint.setTextSize(54.0f);
        }
        // Redraw the overlay, as this graphic has been added.
        postInvalidate();
    }

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        this.mId = id;
    }

    public TextBlock getTextBlock() {
        return mText;
    }

    /**
     * Checks whether a point is within the bounding box of this graphic.
     * The provided point should be relative to this graphic's containing overlay.
     *
     * @param x An x parameter in the relative context of the canvas.
     * @param y A y parameter in the relative context of the canvas.
     *
     * @return True if the provided point is contained within this graphic's bounding box.
     */
    @Override
    public boolean contains(float x, float y) {
        // Reads the volatile field once so a concurrent update cannot swap it mid-check.
        TextBlock text = mText;
        if (text == null) {
            return false;
        }
        // Bounding box is in frame coordinates and is mapped into overlay coordinates before
        // testing.
        RectF rect = new RectF(text.getBoundingBox());
        rect.left = translateX(rect.left);
        rect.top = translateY(rect.top);
        rect.right = translateX(rect.right);
        rect.bottom = translateY(rect.bottom);

        // Strict comparisons: points on the edge are outside.
        return (rect.left < x && rect.right > x && rect.top < y && rect.bottom > y);
    }

    void updateItem(TextBlock textBlock) {
        // Called from the detection thread; postInvalidate schedules the redraw on the UI thread.
        mText = textBlock;
        postInvalidate();
    }

    /**
     * Passes the current text block to the listener; nothing is painted on the canvas.
     */
    @Override
    public void draw(Canvas canvas) {
        TextBlock text = mText;
        if (text == null) {
            return;
        }

        // A copy guards against the listener being cleared while drawing.
        TextBlockOpsListener listener = mListener;
        if(listener != null)
            listener.onTextBlockDetected(text);
    }

    public void setResultListener(TextBlockOpsListener listener) {
        mListener = listener;
    }
}
