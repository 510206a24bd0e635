/*
 * Stand-in for CameraX (androidx.camera is not served here; a device, so a plain stand-in): just what
 * MLCameraXActivity calls. Which camera to use.
 */
package androidx.camera.core;

public final class CameraSelector {

    public static final int LENS_FACING_BACK = 1;

    private CameraSelector() {
    }

    public static final class Builder {

        public Builder requireLensFacing(int lensFacing) {
            return this;
        }

        public CameraSelector build() {
            return new CameraSelector();
        }
    }
}
