package com.calrilix.android.register.ui.camera;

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
import com.calrilix.android.register.scan.ImageDataForDebug;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/** A wrapper detector that can be used to crop the Frames before passing them to it's delegate.
 */
public class BoxDetector extends Detector<TextBlock> {

    public static final String EXTRA_IMAGE_DATA = "image data";
    private ImageDataForDebug imageDataForDebug;

    private Detector<TextBlock> mDelegate;

    private Rect cropBox;

    private Rect cropRect;

    private View preview;

    private Rect crop;

    private boolean debugShown;

    /**
     * The delegate receives every cropped frame; this wrapper does no recognition itself.
     */
    public BoxDetector(Detector<TextBlock> delegate) {
        mDelegate = delegate;
    }

    /**
     * Stores the box and preview; receiveFrame reads only preview from here, for its context.
     */
    public void setCropBox(Rect cropBox, View preview) {
        this.cropBox = cropBox;
        this.preview = preview;
    }

    /**
     * Until this is set, receiveFrame drops every frame without reaching the delegate. The first
     * frame cropped to a new crop is shown on the debug screen.
     */
    public void setCrop(Rect crop) {
        this.crop = crop;
        debugShown = false;
    }

    private void startDebugIntent(Context context, final String imageFile) {
        final Intent resultIntent = new Intent(context, DebugActivity.class)
                .putExtra(EXTRA_IMAGE_DATA, imageFile);
        context.startActivity(resultIntent);
    }


    /** Crops the frame and passes the cropped frame to the underlying detector
     * @param frame frame to process
     */
    @Override
    public void receiveFrame(Frame frame){
        // With no crop set, frames are silently discarded.
        if(crop == null){
            return;
        }
        int width = frame.getMetadata().getWidth();
        int height = frame.getMetadata().getHeight();

        int cropWidth = crop.right-crop.left;
        int cropHeight = crop.bottom-crop.top;

        Frame croppedFrame;

        byte[] bytes = frame.getGrayscaleImageData().array();
        YuvImage yuvImage = new YuvImage(bytes, ImageFormat.NV21, width, height, null);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The crop's own area of the frame, e.g. a 600x200 crop at (40,10) yields that region.
        Rect region = new Rect(crop.left,crop.top,crop.left+cropWidth,crop.top+cropHeight);

        Log.d("crop_test","frame.width =  " + width);
        Log.d("crop_test","frame.height =  " + height);

        int rotation = frame.getMetadata().getRotation();

        // compressToJpeg needs the region to lie inside the frame, so the crop must fit the frame
        // size.
        yuvImage.compressToJpeg(region, 80, baos);
        byte[] jpegArray = baos.toByteArray();
        Bitmap bitmap = BitmapFactory.decodeByteArray(jpegArray, 0, jpegArray.length);


        // The first frame of each crop is written to storage and opens a debug screen before the
        // delegate sees it, so preview must be set through setCropBox first.
        if (!debugShown) {
            debugShown = true;
            String mImageName = storeImage(preview.getContext(), bitmap);

            startDebugIntent(preview.getContext(), mImageName);
        }

        // The original rotation is kept so the delegate can turn the cropped bitmap upright.
        croppedFrame = new Frame.Builder()
                .setBitmap(bitmap)
                .setRotation(rotation)
                .build();

        mDelegate.receiveFrame(croppedFrame);
    }

    /**
     * Forwards this request to the underlying detector.
     */
    @Override
    public boolean isOperational() {
        return mDelegate.isOperational();
    }

    @Override
    public SparseArray<TextBlock> detect(Frame frame) {
        return null;
    }

    @Override
    public boolean setFocus(int id) {
        return mDelegate.setFocus(id);
    }

    /**
     * Returns the absolute path even when writing failed; only a null file throws.
     */
    private String storeImage(Context mContext, Bitmap image) {
        File pictureFile = getOutputMediaFile(mContext);
        if (pictureFile == null) {
            Log.d("RegisterActivity",
                    "Error creating media file, check storage permissions: ");
            throw new IllegalStateException("no image path");
        }
        try {
            FileOutputStream fos = new FileOutputStream(pictureFile);
            // PNG ignores the quality value, and the bytes go into a file named ".jpg".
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
                // A null here makes storeImage throw IllegalStateException.
                return null;
            }
        }
        // Create a media file name

        String timeStamp = new SimpleDateFormat("ddMMyyyy_HHmm").format(new Date());
        // The name only changes once a minute, so frames in the same minute overwrite one file.
        String mImageName = "MI_" + timeStamp + ".jpg";
        Log.d("crop_test2", "mImageName=  " + mImageName);

        return new File(mediaStorageDir.getPath() + File.separator
                + mImageName);
    }


}
