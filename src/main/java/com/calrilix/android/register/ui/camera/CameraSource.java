package com.calrilix.android.register.ui.camera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Runs the device camera for a preview and hands its frames to a vision Detector on a
 * background thread. A frame that arrives while the detector is still busy is skipped, so the
 * detector always sees the latest picture.
 */
@SuppressWarnings("deprecation")
public class CameraSource {

    public static final int CAMERA_FACING_BACK = Camera.CameraInfo.CAMERA_FACING_BACK;

    private final Context mContext;
    private final Detector<?> mDetector;
    private int mFacing = CAMERA_FACING_BACK;
    private float mRequestedFps = 30.0f;
    private String mFocusMode;
    private String mFlashMode;

    private Camera mCamera;
    private Camera.Size mPreviewSize;
    private int mRotation;
    private int mFrameId;
    private HandlerThread mFrameThread;
    private Handler mFrameHandler;
    private volatile boolean mDetecting;

    private CameraSource(Context context, Detector<?> detector) {
        mContext = context;
        mDetector = detector;
    }

    public static class Builder {
        private final CameraSource mCameraSource;

        public Builder(Context context, Detector<?> detector) {
            mCameraSource = new CameraSource(context, detector);
        }

        public Builder setFacing(int facing) {
            mCameraSource.mFacing = facing;
            return this;
        }

        public Builder setRequestedFps(float fps) {
            mCameraSource.mRequestedFps = fps;
            return this;
        }

        /**
         * A null mode, or one the camera lacks, keeps the camera's own.
         */
        public Builder setFocusMode(String focusMode) {
            mCameraSource.mFocusMode = focusMode;
            return this;
        }

        public Builder setFlashMode(String flashMode) {
            mCameraSource.mFlashMode = flashMode;
            return this;
        }

        public CameraSource build() {
            return mCameraSource;
        }
    }

    /**
     * Opens the camera, shows its preview on the holder's surface and starts feeding frames to the
     * detector. Does nothing when already started.
     */
    public synchronized CameraSource start(SurfaceHolder holder) throws IOException {
        if (mCamera != null) {
            return this;
        }
        int cameraId = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == mFacing) {
                cameraId = i;
                break;
            }
        }
        Camera.getCameraInfo(cameraId, info);
        mCamera = Camera.open(cameraId);

        Camera.Parameters parameters = mCamera.getParameters();
        if (supports(parameters.getSupportedFocusModes(), mFocusMode)) {
            parameters.setFocusMode(mFocusMode);
        }
        if (supports(parameters.getSupportedFlashModes(), mFlashMode)) {
            parameters.setFlashMode(mFlashMode);
        }
        int[] fpsRange = fpsRange(parameters.getSupportedPreviewFpsRange());
        if (fpsRange != null) {
            parameters.setPreviewFpsRange(fpsRange[0], fpsRange[1]);
        }
        parameters.setPreviewFormat(ImageFormat.NV21);
        mCamera.setParameters(parameters);
        mPreviewSize = mCamera.getParameters().getPreviewSize();

        // Frames come in the sensor's orientation; the detector is told how far to turn them.
        int[] degrees = {0, 90, 180, 270};
        int screen = degrees[((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation() % 4];
        int turn = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? (info.orientation + screen) % 360 : (info.orientation - screen + 360) % 360;
        mRotation = turn / 90;
        mCamera.setDisplayOrientation(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? (360 - turn) % 360 : turn);

        mDetecting = false;
        mFrameThread = new HandlerThread("camera frames");
        mFrameThread.start();
        mFrameHandler = new Handler(mFrameThread.getLooper());
        int bufferSize = mPreviewSize.width * mPreviewSize.height * ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8 + 1;
        mCamera.addCallbackBuffer(new byte[bufferSize]);
        mCamera.addCallbackBuffer(new byte[bufferSize]);
        mCamera.setPreviewCallbackWithBuffer(this::onPreviewFrame);
        mCamera.setPreviewDisplay(holder);
        mCamera.startPreview();
        return this;
    }

    private static boolean supports(List<String> modes, String mode) {
        return mode != null && modes != null && modes.contains(mode);
    }

    /**
     * The supported range nearest to the requested rate, in the camera's units of fps * 1000.
     */
    private int[] fpsRange(List<int[]> ranges) {
        int wanted = (int) (mRequestedFps * 1000);
        int[] best = null;
        if (ranges != null) {
            for (int[] range : ranges) {
                if (best == null || Math.abs(wanted - range[0]) + Math.abs(wanted - range[1])
                        < Math.abs(wanted - best[0]) + Math.abs(wanted - best[1])) {
                    best = range;
                }
            }
        }
        return best;
    }

    private void onPreviewFrame(byte[] data, Camera camera) {
        if (mDetecting) {
            camera.addCallbackBuffer(data);
            return;
        }
        mDetecting = true;
        Camera.Size size = mPreviewSize;
        int rotation = mRotation;
        mFrameHandler.post(() -> {
            try {
                mDetector.receiveFrame(new Frame.Builder()
                        .setImageData(ByteBuffer.wrap(data), size.width, size.height, ImageFormat.NV21)
                        .setId(mFrameId++)
                        .setTimestampMillis(SystemClock.elapsedRealtime())
                        .setRotation(rotation)
                        .build());
            } finally {
                mDetecting = false;
                synchronized (CameraSource.this) {
                    if (mCamera != null) {
                        mCamera.addCallbackBuffer(data);
                    }
                }
            }
        });
    }

    /**
     * The preview size in the sensor's orientation, or null before start.
     */
    public Camera.Size getPreviewSize() {
        return mPreviewSize;
    }

    /**
     * True when the preview is turned a quarter against the sensor, as in portrait.
     */
    public boolean isTurned() {
        return mRotation % 2 == 1;
    }

    /**
     * The flash mode asked for, FLASH_MODE_OFF when none was.
     */
    public String getFlashMode() {
        return mFlashMode == null ? Camera.Parameters.FLASH_MODE_OFF : mFlashMode;
    }

    /**
     * Sets the flash mode; true when a running camera took it.
     */
    public synchronized boolean setFlashMode(String flashMode) {
        mFlashMode = flashMode;
        if (mCamera == null) {
            return false;
        }
        Camera.Parameters parameters = mCamera.getParameters();
        if (!supports(parameters.getSupportedFlashModes(), flashMode)) {
            return false;
        }
        parameters.setFlashMode(flashMode);
        mCamera.setParameters(parameters);
        return true;
    }

    /**
     * Zooms in for a scale above 1 (fingers spread) and out below it; returns the zoom step the
     * camera is at, 0 where it cannot zoom.
     */
    public synchronized int doZoom(float scale) {
        if (mCamera == null) {
            return 0;
        }
        Camera.Parameters parameters = mCamera.getParameters();
        if (!parameters.isZoomSupported()) {
            return 0;
        }
        int maxZoom = parameters.getMaxZoom();
        int zoom = parameters.getZoom() + Math.round((scale - 1) * maxZoom);
        zoom = Math.max(0, Math.min(maxZoom, zoom));
        parameters.setZoom(zoom);
        mCamera.setParameters(parameters);
        return zoom;
    }

    /**
     * Stops the preview and frees the camera; start may be called again.
     */
    public synchronized void stop() {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.setPreviewCallbackWithBuffer(null);
            mCamera.release();
            mCamera = null;
        }
        if (mFrameThread != null) {
            mFrameThread.quitSafely();
            mFrameThread = null;
        }
    }

    /**
     * Stops the camera and frees the detector for good.
     */
    public void release() {
        stop();
        mDetector.release();
    }
}
