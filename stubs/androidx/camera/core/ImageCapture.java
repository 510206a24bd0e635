/*
 * Stand-in for CameraX (androidx.camera is not served here; a device, so a plain stand-in): just what
 * MLCameraXActivity calls. Taking a picture writes a plain grey frame as a JPEG file.
 */
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Executor;

public final class ImageCapture extends UseCase {

    public static final int CAPTURE_MODE_MINIMIZE_LATENCY = 1;
    public static final int ERROR_FILE_IO = 1;

    private int targetRotation;

    private ImageCapture() {
    }

    public void setTargetRotation(int rotation) {
        targetRotation = rotation;
    }

    public void takePicture(@NonNull OutputFileOptions outputFileOptions, @NonNull Executor executor,
                            @NonNull OnImageSavedCallback imageSavedCallback) {
        executor.execute(() -> {
            // Unlike CameraX, which saves the camera's image, this stub saves a grey frame: even
            // rotations (0 or 180 degrees) give 640 by 480, odd ones 480 by 640.
            boolean upright = targetRotation % 2 == 0;
            Bitmap frame = Bitmap.createBitmap(upright ? 640 : 480, upright ? 480 : 640, Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.GRAY);
            try (OutputStream out = new FileOutputStream(outputFileOptions.file)) {
                frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                imageSavedCallback.onError(new ImageCaptureException(ERROR_FILE_IO, "Cannot save the picture", e));
                return;
            }
            imageSavedCallback.onImageSaved(new OutputFileResults());
        });
    }

    public interface OnImageSavedCallback {
        void onImageSaved(@NonNull OutputFileResults outputFileResults);

        void onError(@NonNull ImageCaptureException exception);
    }

    public static final class OutputFileResults {
    }

    public static final class OutputFileOptions {

        final File file;

        OutputFileOptions(File file) {
            this.file = file;
        }

        public static final class Builder {

            private final File file;

            public Builder(@NonNull File file) {
                this.file = file;
            }

            public OutputFileOptions build() {
                return new OutputFileOptions(file);
            }
        }
    }

    public static final class Builder {

        /**
         * The mode is ignored here, unlike CameraX, where it trades latency against quality.
         */
        public Builder setCaptureMode(int captureMode) {
            return this;
        }

        public ImageCapture build() {
            return new ImageCapture();
        }
    }
}
