package com.calrilix.android.register.vin;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.text.TextBlock;
import com.google.android.gms.vision.text.TextRecognizer;
import com.calrilix.android.register.R;
import com.calrilix.android.register.register.UploadVINDataService;
import com.calrilix.android.register.ui.camera.CameraSource;
import com.calrilix.android.register.ui.camera.CameraSourcePreview;
import com.calrilix.android.register.ui.camera.GraphicOverlay;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads a VIN with the camera. Text in the middle of the Box band is recognised; a reading with
 * the form of a VIN is shown, and the button takes it and returns it in the extra "vin". The
 * frames it was read from are kept in vin_cache and uploaded once the VIN is taken.
 */
public class VINActivity extends AppCompatActivity
        implements CentralOcrDetectorProcessor.OcrDetectorProcessorContract, TextBlockOpsListener {

    private static final String TAG = "VINActivity";
    private static final int RC_HANDLE_CAMERA_PERM = 2;
    /**
     * 17 letters and digits; I, O and Q are never used in a VIN.
     */
    private static final Pattern VIN = Pattern.compile("[A-HJ-NPR-Z0-9]{17}");
    /**
     * The crop handed to the recognizer, in frame pixels: across the band (the frame's y axis in
     * portrait) and along it. It fits the smallest preview, 640 x 480.
     */
    private static final int BOX_WIDTH = 480;
    private static final int BOX_HEIGHT = 213;

    private CameraSourcePreview mPreview;
    private GraphicOverlay<OcrGraphic> mGraphicOverlay;
    private TextView mVinText;
    private Button mTakeVin;
    private CameraSource mCameraSource;
    private BoxDetectorText mBoxDetector;
    private volatile String mVin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vin);
        mPreview = findViewById(R.id.preview);
        mGraphicOverlay = findViewById(R.id.graphicOverlay);
        mVinText = findViewById(R.id.vin_text);
        mTakeVin = findViewById(R.id.take_vin);
        mTakeVin.setOnClickListener(view -> takeVin());

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            createCameraSource();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, RC_HANDLE_CAMERA_PERM);
        }
    }

    /**
     * Camera frames are cropped to the band by BoxDetectorText, read by the recognizer, and the
     * block nearest the centre is followed on the overlay by an OcrGraphic.
     */
    private void createCameraSource() {
        TextRecognizer recognizer = new TextRecognizer.Builder(getApplicationContext()).build();
        OcrGraphic graphic = new OcrGraphic(mGraphicOverlay, null);
        graphic.setResultListener(this);
        recognizer.setProcessor(new CentralOcrDetectorProcessor(recognizer,
                new OcrGraphicTracker(mGraphicOverlay, graphic), this));
        if (!recognizer.isOperational()) {
            Toast.makeText(this, R.string.no_text_recognition, Toast.LENGTH_LONG).show();
        }
        mBoxDetector = new BoxDetectorText(recognizer, BOX_WIDTH, BOX_HEIGHT, mPreview);
        mCameraSource = new CameraSource.Builder(getApplicationContext(), mBoxDetector)
                .setFacing(CameraSource.CAMERA_FACING_BACK)
                .setRequestedFps(15.0f)
                .setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)
                .build();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != RC_HANDLE_CAMERA_PERM) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            createCameraSource();
        } else {
            finish();
        }
    }

    /**
     * Called for every block read, on the detector's thread, and for the followed block when
     * drawn. A new VIN is shown and the frame it came from kept.
     */
    @Override
    public void onVINDetection(String vinText) {
        Matcher matcher = VIN.matcher(vinText.replaceAll("\\s", "").toUpperCase(Locale.ROOT));
        if (!matcher.find() || matcher.group().equals(mVin)) {
            return;
        }
        mVin = matcher.group();
        cacheFrame();
        String vin = mVin;
        runOnUiThread(() -> {
            mVinText.setText(vin);
            mTakeVin.setEnabled(true);
        });
    }

    @Override
    public void onTextBlockDetected(TextBlock textBlock) {
        onVINDetection(textBlock.getValue());
    }

    /**
     * Keeps the cropped frame in vin_cache, which UploadVINDataService zips and uploads.
     */
    private void cacheFrame() {
        Frame frame = mBoxDetector.croppedFrame;
        File folder = new File(getExternalFilesDir(null), "vin_cache");
        if (frame == null || frame.getBitmap() == null || !(folder.isDirectory() || folder.mkdirs())) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(new File(folder, SystemClock.elapsedRealtime() + ".jpg"))) {
            frame.getBitmap().compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Log.w(TAG, "cacheFrame: " + e.getMessage());
        }
    }

    private void takeVin() {
        UploadVINDataService.start(this, mVin);
        setResult(RESULT_OK, new Intent().putExtra("vin", mVin));
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mCameraSource != null) {
            try {
                mPreview.start(mCameraSource, mGraphicOverlay);
            } catch (IOException e) {
                Log.e(TAG, "Unable to start camera source.", e);
                mCameraSource.release();
                mCameraSource = null;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPreview.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPreview.release();
    }
}
