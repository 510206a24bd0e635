/*
 * Wraps a text detector so that it only sees a rectangle centered in each camera frame.
 * receiveFrame wraps the frame's grayscale bytes as an NV21 image, compresses the centered region
 * to JPEG and decodes it to a bitmap. It then hands the delegate a new frame carrying the original
 * rotation and keeps that frame in croppedFrame. detect runs the delegate on that stored frame,
 * while isOperational and setFocus pass straight through.
 */
package com.calrilix.android.register.vin;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.os.Environment;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.text.TextBlock;
import com.calrilix.android.register.scan.DebugActivity;
import com.calrilix.android.register.ui.camera.BoxDetector;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/** A wrapper detector that can be used to crop the Frames before passing them to it's delegate.
 */
public class BoxDetectorText extends Detector<TextBlock> {
    private Detector<TextBlock> mDelegate;
    /**
     * Written by receiveFrame on every frame and read by detect, and null until the first frame
     * arrives.
     */
    Frame croppedFrame;
    private View mPreview;
    private int mBoxHeight;
    private int mBoxWidth;

    public BoxDetectorText(Detector<TextBlock> delegate, int width, int height, View preview) {
        mDelegate = delegate;
        mBoxWidth = width;
        mBoxHeight = height;
        mPreview = preview;
    }

    /** Crops the frame and passes the cropped frame to the underlying detector
     * @param frame frame to process
     */
    @Override
    public void receiveFrame(Frame frame){
        int cameraPreviewSurfaceWidth = frame.getMetadata().getWidth(); // figure out width
        int cameraPreviewSurfaceHeight = frame.getMetadata().getHeight();

        // The horizontal extent comes from mBoxHeight and the vertical from mBoxWidth. A 1280x720
        // frame with a 600x200 box gives left 540, right 740, top 60 and bottom 660, a crop 200
        // wide and 600 tall.
        int right = cameraPreviewSurfaceWidth / 2 + mBoxHeight / 2;
        int left = cameraPreviewSurfaceWidth / 2 - mBoxHeight / 2;
        int bottom = cameraPreviewSurfaceHeight / 2 + mBoxWidth / 2;
        int top = cameraPreviewSurfaceHeight / 2 - mBoxWidth / 2;

        YuvImage yuvImage = new YuvImage(frame.getGrayscaleImageData().array(), ImageFormat.NV21,
                cameraPreviewSurfaceWidth, cameraPreviewSurfaceHeight, null);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // The rectangle must lie inside the frame, so the box's height may not exceed the frame
        // width nor its width the frame height. Quality 100 keeps JPEG loss at its lowest.
        yuvImage.compressToJpeg(new Rect(left, top, right,
                bottom), 100, outputStream);
        byte[] jpegArray = outputStream.toByteArray();
        Bitmap bitmap = BitmapFactory.decodeByteArray(jpegArray, 0, jpegArray.length);

        // Rotation is copied from the source frame so the delegate reads the crop in the same
        // orientation.
        croppedFrame = new Frame.Builder()
                .setBitmap(bitmap)
                .setRotation(frame.getMetadata().getRotation())
                .build();

        mDelegate.receiveFrame(croppedFrame);
    }

    /** Forwards this request to the underlying detector.
     */
    @Override
    public boolean isOperational() {
        return mDelegate.isOperational();
    }

    /** Runs the underlying detector on the last cropped frame.
     */
    @Override
    public SparseArray<TextBlock> detect(Frame frame) {
        // The frame argument is ignored, and results always come from the most recent cropped
        // frame.
        return mDelegate.detect(croppedFrame);
    }

    @Override
    public boolean setFocus(int id) {
        return mDelegate.setFocus(id);
    }


    /**
     * Uses the same extra key as BoxDetector for the image path.
     */
    private void startDebugIntent(Context context, final String imageFile) {
        final Intent resultIntent = new Intent(context, DebugActivity.class)
                .putExtra(BoxDetector.EXTRA_IMAGE_DATA, imageFile);
        context.startActivity(resultIntent);
    }

    private String storeImage(Context mContext, Bitmap image) {
        File pictureFile = getOutputMediaFile(mContext);
        // A null file means the directory could not be created, so the error is logged and thrown
        // as IllegalStateException.
        if (pictureFile == null) {
            Log.d("RegisterActivity",
                    "Error creating media file, check storage permissions: ");
            throw new IllegalStateException("no image path");
        }
        // Write failures are only logged, and the path is returned either way.
        try {
            FileOutputStream fos = new FileOutputStream(pictureFile);
            image.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.close();
        } catch (FileNotFoundException e) {
            Log.d("RegisterActivity", "File not found: " + e.getMessage());
        } catch (IOException e) {
            Log.d("RegisterActivity", "Error accessing file: " + e.getMessage());
        }
        Log.d("crop_test2","mImageName=  " + pictureFile.getAbsolutePath());
        return pictureFile.getAbsolutePath();
    }

    private File getOutputMediaFile(Context mContext) {
        // To be safe, you should check that the SDCard is mounted
        // using Environment.getExternalStorageState() before doing this.
        File mediaStorageDir = new File(
                Environment.getExternalStorageDirectory() +
                        "/Android/data/"
                        + mContext.getPackageName()
                        + "/Files");

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                // Returning null here makes storeImage throw.
                return null;
            }
        }
        // Create a media file name

        String timeStamp = new SimpleDateFormat("ddMMyyyy_HHmm").format(new Date());
        // Names carry minute precision, so two images stored in the same minute share a path and
        // the later overwrites the earlier.
        String mImageName = "MI_" + timeStamp + ".jpg";
        Log.d("crop_test2", "mImageName=  " + mImageName);

        return new File(mediaStorageDir.getPath() + File.separator
                + mImageName);
    }
}
