/*
 * Stand-in for CameraX (androidx.camera is not served here; a device, so a plain stand-in): just what
 * MLCameraXActivity calls. The preview: its surface provider is asked for a surface when it is set.
 */
package androidx.camera.core;

public final class Preview extends UseCase {

    public interface SurfaceProvider {
        void onSurfaceRequested();
    }

    private Preview() {
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        surfaceProvider.onSurfaceRequested();
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
