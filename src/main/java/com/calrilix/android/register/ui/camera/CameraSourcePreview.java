/*
 * Lays out a camera preview so it fills this view without stretching. The constructor adds a
 * SurfaceView whose callback records whether the surface exists. start stores the CameraSource and
 * GraphicOverlay. startIfReady runs from both start and surfaceCreated, and only the later of the
 * two actually opens the camera. After that it passes the shown frame size to the overlay and asks
 * for a layout. onLayout then sizes every child to the preview's aspect ratio and centres it, so
 * the overlay's coordinates line up with the surface.
 */
package com.calrilix.android.register.ui.camera;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import java.io.IOException;

/**
 * Shows a CameraSource's preview. The camera starts once both start has been called and the
 * preview surface exists. Its children (the surface and, from the layout, a GraphicOverlay) fill
 * the view as the preview does, cropped at the sides rather than stretched.
 */
@SuppressWarnings("deprecation")
public class CameraSourcePreview extends ViewGroup {

    /**
     * Owned by this view and always the first child; the camera draws into its holder.
     */
    private final SurfaceView mSurfaceView;
    /**
     * Set on the surface's UI callbacks; startIfReady refuses to open the camera while it is
     * false.
     */
    private boolean mSurfaceAvailable;
    private CameraSource mCameraSource;
    private GraphicOverlay mOverlay;

    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSurfaceView = new SurfaceView(context);
        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // Set before startIfReady, which returns at once without it.
                mSurfaceAvailable = true;
                try {
                    startIfReady();
                } catch (IOException e) {
                    // The camera could not show on this surface; the next start tries again.
                    stop();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Only the flag is cleared; the camera keeps running until stop or release is
                // called.
                mSurfaceAvailable = false;
            }
        });
        addView(mSurfaceView);
    }

    /**
     * A null source first stops the one held, then clears it, so startIfReady does nothing. May
     * throw IOException if the camera cannot use the surface.
     */
    public void start(CameraSource cameraSource, GraphicOverlay overlay) throws IOException {
        if (cameraSource == null) {
            stop();
        }
        mCameraSource = cameraSource;
        mOverlay = overlay;
        startIfReady();
    }

    private void startIfReady() throws IOException {
        // Either condition can come last; whichever of start or surfaceCreated comes second opens
        // the camera.
        if (mCameraSource == null || !mSurfaceAvailable) {
            return;
        }
        mCameraSource.start(mSurfaceView.getHolder());
        if (mOverlay != null) {
            Camera.Size size = mCameraSource.getPreviewSize();
            boolean turned = mCameraSource.isTurned();
            // When turned, the sides swap, so a 640 x 480 preview is reported as 480 x 640,
            // matching how frames appear on screen.
            mOverlay.setCameraInfo(turned ? size.height : size.width, turned ? size.width : size.height);
            // Drops graphics from an earlier session whose coordinates no longer fit.
            mOverlay.clear();
        }
        // The preview size is only known after start, so onLayout must run again to size the
        // children.
        requestLayout();
    }

    /**
     * Keeps the source so a later start can reopen it; release is what drops it.
     */
    public void stop() {
        if (mCameraSource != null) {
            mCameraSource.stop();
        }
    }

    /**
     * After this, the next start must be handed a source again.
     */
    public void release() {
        if (mCameraSource != null) {
            mCameraSource.release();
            mCameraSource = null;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        int childWidth = width;
        int childHeight = height;
        // Before a source exists, or while it reports no size, the children simply fill the view.
        Camera.Size size = mCameraSource == null ? null : mCameraSource.getPreviewSize();
        if (size != null) {
            float previewWidth = mCameraSource.isTurned() ? size.height : size.width;
            float previewHeight = mCameraSource.isTurned() ? size.width : size.height;
            // The larger factor makes the preview cover both sides. Example: view 720 x 1280,
            // turned 640 x 480 preview seen as 480 x 640; scale = max(1.5, 2) = 2, child 960 x
            // 1280.
            float scale = Math.max(width / previewWidth, height / previewHeight);
            childWidth = Math.round(previewWidth * scale);
            childHeight = Math.round(previewHeight * scale);
        }
        // Negative when the child overflows: above, x = (720 - 960) / 2 = -120, so 120 px are cut
        // from each side and y = 0.
        int x = (width - childWidth) / 2;
        int y = (height - childHeight) / 2;
        for (int i = 0; i < getChildCount(); i++) {
            // Measured with exact specs before layout, so the surface and overlay both get the
            // same size.
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
            getChildAt(i).layout(x, y, x + childWidth, y + childHeight);
        }
    }
}
