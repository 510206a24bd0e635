package com.calrilix.android.register.ui.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A view laid over the camera preview that draws one graphic per detected item. Detections come
 * in the camera frame's coordinates; setCameraInfo gives the frame size, from which each graphic
 * scales its coordinates to this view's.
 */
public class GraphicOverlay<T extends GraphicOverlay.Graphic> extends View {

    private final List<T> mGraphics = new ArrayList<>();
    private int mPreviewWidth;
    private int mPreviewHeight;

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * One item drawn on the overlay. Detector threads update it, so it asks for a redraw with
     * postInvalidate rather than invalidate.
     */
    public abstract static class Graphic {
        private final GraphicOverlay mOverlay;

        public Graphic(GraphicOverlay overlay) {
            mOverlay = overlay;
        }

        public abstract void draw(Canvas canvas);

        /**
         * Whether a point in view coordinates falls on the graphic; none does unless a graphic
         * says so.
         */
        public boolean contains(float x, float y) {
            return false;
        }

        /**
         * Maps a frame x coordinate to the overlay; unscaled until the frame size is known.
         */
        public float translateX(float x) {
            return mOverlay.mPreviewWidth == 0 ? x : x * mOverlay.getWidth() / mOverlay.mPreviewWidth;
        }

        public float translateY(float y) {
            return mOverlay.mPreviewHeight == 0 ? y : y * mOverlay.getHeight() / mOverlay.mPreviewHeight;
        }

        public void postInvalidate() {
            mOverlay.postInvalidate();
        }
    }

    /**
     * The size of the frames as the user sees them (already turned to the screen's orientation).
     */
    public void setCameraInfo(int previewWidth, int previewHeight) {
        synchronized (mGraphics) {
            mPreviewWidth = previewWidth;
            mPreviewHeight = previewHeight;
        }
        postInvalidate();
    }

    public void add(T graphic) {
        synchronized (mGraphics) {
            if (!mGraphics.contains(graphic)) {
                mGraphics.add(graphic);
            }
        }
        postInvalidate();
    }

    public void remove(T graphic) {
        synchronized (mGraphics) {
            mGraphics.remove(graphic);
        }
        postInvalidate();
    }

    public void clear() {
        synchronized (mGraphics) {
            mGraphics.clear();
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        List<T> graphics;
        synchronized (mGraphics) {
            graphics = new ArrayList<>(mGraphics);
        }
        // Drawn from a copy: a graphic may hand its item to a listener that changes the list.
        for (T graphic : graphics) {
            graphic.draw(canvas);
        }
    }
}
