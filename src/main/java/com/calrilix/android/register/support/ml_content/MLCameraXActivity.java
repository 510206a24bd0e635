/*
 * Captures one photo with the back camera, shrinks it, uploads it to a prediction service and
 * shows a verdict built from the tags it returns. Once the camera permissions are granted,
 * startCamera resolves the provider and bindPreview binds a preview and an ImageCapture to this
 * activity. A shutter tap saves a JPEG, unbinds the camera and hands the file to sendMLRequest,
 * which rotates, recompresses and uploads it. Upload progress comes back through the
 * ImageUploadCallback methods, and each returned prediction goes through resultOfML. The restart
 * link rebinds the camera for a new shot, and onStop deletes the photo and ends the activity.
 */
package com.calrilix.android.register.support.ml_content;

import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.common.util.concurrent.ListenableFuture;
import com.calrilix.android.register.R;
import com.calrilix.android.register.model.rest.MLResponse;
import com.calrilix.android.register.model.rest.Predictions;
import com.calrilix.android.register.service.ServiceFactory;

import io.reactivex.disposables.CompositeDisposable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MLCameraXActivity extends AppCompatActivity implements ProgressRequestBody.ImageUploadCallback {
    private static final String TAG = "MLCameraXActivity";
    /**
     * The camera starts only when every entry here is granted, checked by allPermissionsGranted.
     */
    private String[] REQUIRED_PERMISSIONS = {android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final int REQUEST_CODE_PERMISSIONS = 101;
    /**
     * Fixed for the life of the activity, so every capture in one session writes to the same file
     * name and overwrites the previous photo.
     */
    private String uuid = UUID.randomUUID().toString();

    @BindView(R.id.capture_ml_picture)
    ImageView mMlButton;

    @BindView(R.id.previewView)
    PreviewView mPreviewView;

    @BindView(R.id.container_values_response_ml)
    CardView containerValuesResponsML;

    @BindView(R.id.restart_ml_camera)
    TextView restartCameraTextView;

    @BindView(R.id.ml_explain_overlay_click)
    ImageView deleteMLOverlay;

    @BindView(R.id.image_ml)
    ImageView imageViewML;

    @BindView(R.id.overlay_charger)
    ImageView mImageOverlayCharger;

    @BindView(R.id.progressBar_ml)
    ProgressBar mlProgressBar;

    @BindView(R.id.ML_value_one)
    TextView mlValueOneTextView;

    private int lensFacing = CameraSelector.LENS_FACING_BACK;
    /**
     * Path of the latest capture; set on each shutter tap and read by the save callback and by
     * deleteFile.
     */
    private File file;

    @BindView(R.id.overlay_explain_ml)
    LinearLayout overlayMLExplainLinearLayout;

    private SharedPreferences mlPrefs;
    private SharedPreferences.Editor editor;

    private CompositeDisposable mDisposable = new CompositeDisposable();
    /**
     * Stays null until bindPreview runs, which the shutter handler relies on to ignore taps before
     * the camera is ready.
     */
    private ImageCapture imageCapture;
    /**
     * Kept so the save callback can reach the provider and unbind it.
     */
    private ListenableFuture<ProcessCameraProvider> cameraProviderFuture;
    private Handler mHandler;
    /**
     * At most one listener is active; orientation disables the old one before creating a new one.
     */
    private OrientationEventListener orientationEventListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ml_camera_x);
        ButterKnife.bind(this);


        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.ml_picture_title));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }


        // The explanation overlay is shown until the user dismisses it once, which stores true
        // under this key; the info menu item can show it again without touching the flag.
        mlPrefs = getSharedPreferences("ml_overlay", MODE_PRIVATE);
        boolean showedOverlay = mlPrefs.getBoolean("showed_ml_overlay", false);
        if (!showedOverlay) {
            overlayMLExplainLinearLayout.setVisibility(View.VISIBLE);
        }

        // Without permissions the camera waits for onRequestPermissionsResult.
        if (allPermissionsGranted()) {
            startCamera();
        } else {
            ActivityCompat.requestPermissions(this, REQUIRED_PERMISSIONS, REQUEST_CODE_PERMISSIONS);
        }

        // Listeners are attached even before the camera is bound.
        clickToTakePhoto();
        restartCamera();
        clickTodeleteOverlay();
    }

    private void initView() {
    }

    private void clickTodeleteOverlay() {
        deleteMLOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                overlayMLExplainLinearLayout.setVisibility(View.GONE);

                // apply writes the flag asynchronously, so a later screen may briefly read the old
                // value.
                editor = mlPrefs.edit();
                editor.putBoolean("showed_ml_overlay", true);
                editor.apply();
            }
        });
    }

    private void startCamera() {
        // The provider arrives as a future; the listener runs on the main executor, so bindPreview
        // and bindToLifecycle run on the main thread.
        cameraProviderFuture = ProcessCameraProvider.getInstance(this);
        cameraProviderFuture.addListener(() -> {
            try {
                ProcessCameraProvider cameraProvider = cameraProviderFuture.get();
                bindPreview(cameraProvider);
            } catch (InterruptedException | ExecutionException e) {
                // Camera provider unavailable; nothing is bound.
            }

        }, ContextCompat.getMainExecutor(this));
    }

    private void clickToTakePhoto() {
        mMlButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No camera is bound until the permissions are granted and the provider is ready
                if (imageCapture == null) {
                    return;
                }

                // Saved at the root of external storage under the session's uuid.
                file = new File(Environment.getExternalStorageDirectory() + "/" + uuid + ".jpg");

                final ImageCapture.OutputFileOptions outputFileOptions = new ImageCapture.OutputFileOptions.Builder(file).build();
                imageCapture.takePicture(outputFileOptions, ContextCompat.getMainExecutor(MLCameraXActivity.this), new ImageCapture.OnImageSavedCallback() {
                    @Override
                    public void onImageSaved(@NonNull ImageCapture.OutputFileResults outputFileResults) {

                        MLCameraXActivity.this.runOnUiThread(new Thread(new Runnable() {
                            @Override
                            public void run() {
                                if (file != null) {
                                    try {
                                        // The future already completed before imageCapture
                                        // existed, so get does not block. Unbinding freezes the
                                        // preview until the restart link rebinds it, and the
                                        // decode, rotate and compress work in sendMLRequest then
                                        // runs on the main thread.
                                        cameraProviderFuture.get().unbindAll();
                                        sendMLRequest(file);
                                    } catch (ExecutionException | InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    // Hiding the shutter prevents a second capture until the user
                                    // restarts the camera.
                                    mMlButton.setVisibility(View.GONE);
                                    mImageOverlayCharger.setVisibility(View.GONE);
                                }
                            }
                        }));
                    }

                    @Override
                    public void onError(@NonNull ImageCaptureException exception) {

                    }
                });
            }
        });
    }

    private void bindPreview(ProcessCameraProvider cameraProvider) {

        imageCapture = new ImageCapture.Builder()
                .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                .build();

        // The rotation listener targets this new ImageCapture, so each restart gets a fresh one.
        orientation(imageCapture);

        Preview preview = new Preview.Builder().build();

        CameraSelector cameraSelector = new CameraSelector.Builder()
                .requireLensFacing(CameraSelector.LENS_FACING_BACK)
                .build();

        // Ties the camera to this activity's lifecycle, so it stops along with the activity.
        Camera camera = cameraProvider.bindToLifecycle(this,
                cameraSelector,
                imageCapture,
                preview);

        preview.setSurfaceProvider(mPreviewView.createSurfaceProvider(camera.getCameraInfo()));
    }

    private void orientation(ImageCapture imageCapture) {
        // A restart binds a new ImageCapture; the listener of the previous one stops.
        if (orientationEventListener != null) {
            orientationEventListener.disable();
        }
        orientationEventListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int orientation) {
                int rotation;

                // Monitors orientation values to determine the target rotation value
                if (orientation >= 45 && orientation < 135) {
                    rotation = Surface.ROTATION_270;
                } else if (orientation >= 135 && orientation < 225) {
                    rotation = Surface.ROTATION_180;
                } else if (orientation >= 225 && orientation < 315) {
                    rotation = Surface.ROTATION_90;
                } else {
                    rotation = Surface.ROTATION_0;
                }

                imageCapture.setTargetRotation(rotation);
            }
        };

        orientationEventListener.enable();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Rechecks the actual permission state instead of reading grantResults; if any permission
        // is denied, the camera stays unbound and nothing asks again.
        if (requestCode == REQUEST_CODE_PERMISSIONS && allPermissionsGranted()) {
            startCamera();
        }
    }

    private boolean allPermissionsGranted() {

        for (String permission : REQUIRED_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void restartCamera() {

        restartCameraTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns the screen to capture mode, then binds a new ImageCapture and preview.
                containerValuesResponsML.setVisibility(View.GONE);
                mMlButton.setVisibility(View.VISIBLE);
                mImageOverlayCharger.setVisibility(View.VISIBLE);

                startCamera();
            }
        });
    }

    private void sendMLRequest(File file) {

        // Reads back the JPEG that CameraX just wrote to this path.
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        Matrix matrix = new Matrix();
        // Every photo is turned 90 degrees clockwise, so a 4000x3000 capture becomes 3000x4000.
        matrix.postRotate(90);
        Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        // JPEG quality 25 of 100 keeps the upload small.
        rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 25, outputStream);
        byte[] byteArrayFile = outputStream.toByteArray();

        // Overwrites the captured file, so the request body streams the reduced image from the
        // same path.
        writeByte(byteArrayFile, file);
        // Passing this routes upload progress to onProgressUpdate and onSuccess.
        ProgressRequestBody requestBody = new ProgressRequestBody("application/octet-stream", file, this);

        // enqueue runs the call in the background; Retrofit on Android delivers the callbacks on
        // the main thread, where the views are updated.
        ServiceFactory.getMLService(this)
                .uploadPhoto("YOUR_PREDICTION_KEY", "application/octet-stream", requestBody)
                .enqueue(new Callback<MLResponse>() {
                    @Override
                    public void onResponse(Call<MLResponse> call, Response<MLResponse> response) {
                        // A failed status or an empty body is only logged, and the result card
                        // stays hidden.
                        if (response.isSuccessful() && response.body() != null) {

                            onSuccess("Uploaded successfully");
                            containerValuesResponsML.setVisibility(View.VISIBLE);
                            List<Predictions> listPredictions = response.body().predictions;
                            // Least likely first: each call overwrites the verdict, so the most likely tag sets it
                            Collections.sort(listPredictions, (a, b) -> Double.compare(a.probability, b.probability));

                            for (Predictions predictions : listPredictions) {
                                String tagName = predictions.tagName;
                                double percentage = predictions.probability;

                                resultOfML(tagName, percentage);
                                Log.d(TAG, "onResponse: " + tagName + "   " + percentage);
                            }

                        } else {
                            Log.d(TAG, "onResponse: NOT succesful");
                        }
                    }

                    @Override
                    public void onFailure(Call<MLResponse> call, Throwable t) {
                        // No result card is shown after a failed upload.
                        onError("Failed to upload image");
                        Log.d(TAG, "onFailure: FAILURE IMAGE REQUEST ML");
                    }
                });
    }

    /**
     * Each branch sets the text, so the call made last decides what is shown. Example: tag "3 fase
     * fout" at 0.876 exceeds 0.2 and shows the faulty message with "87", because the cast
     * truncates. Any other tag, or a probability at or below its threshold, shows the unclassified
     * message.
     */
    private void resultOfML(String tagName, double percentage_ml) {
        String ml_message;

        if (tagName.equals("unclassified") && percentage_ml > 0.8) {
            ml_message = getString(R.string.unclassified_message);
            mlValueOneTextView.setText(ml_message);
        } else if (tagName.equals("3 fase fout") && percentage_ml > 0.2) {
            ml_message = getString(R.string.faulty_installation_message, String.valueOf((int) (percentage_ml * 100)));
            ml_message += ". " + getString(R.string.faulty_installation_check_message);
            mlValueOneTextView.setText(ml_message);
        } else if (tagName.equals("3 fase goed") && percentage_ml > 0.8) {
            ml_message = getString(R.string.correct_installation_message, String.valueOf((int) (percentage_ml * 100)));
            mlValueOneTextView.setText(ml_message);
        } else {
            ml_message = getString(R.string.unclassified_message);
            mlValueOneTextView.setText(ml_message);
        }
    }

    private void writeByte(byte[] bytes, File file) {
        // try-with-resources closes the stream; any failure is only printed, and the caller
        // uploads whatever the file holds.
        try (OutputStream os = new FileOutputStream(file)) {
            os.write(bytes);
            System.out.println("Successfully byte inserted");
        } catch (Exception e) {
            System.out.println("Exception: " + e);
        }
    }

    private void deleteFile() {
        // Null before the first capture, so there is nothing to delete.
        if (file != null && file.exists()) {
            if (file.delete()) {
                System.out.println("file Deleted :" + file.getAbsolutePath());
            } else {
                System.out.println("file not Deleted :" + file.getAbsolutePath());
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_ml_camera, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.info_overlay_ml:
                overlayMLExplainLinearLayout.setVisibility(View.VISIBLE);

                return true;
            case android.R.id.home:
                // The up arrow behaves like the back button.
                super.onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen removes the photo and ends the activity, so a new visit always starts
        // with a fresh camera session.
        deleteFile();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mDisposable.dispose();
        // Without this the sensor listener would keep running after the activity is gone.
        if (orientationEventListener != null) {
            orientationEventListener.disable();
        }
    }

    @Override
    public void onProgressUpdate(int percentage) {
        // The bar appears on the first progress report during an upload.
        mlProgressBar.setVisibility(View.VISIBLE);
        mlProgressBar.setProgress(percentage);
    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void onSuccess(String message) {
        // Reached from a successful response and hides the progress bar again.
        mlProgressBar.setVisibility(View.GONE);
    }
}
