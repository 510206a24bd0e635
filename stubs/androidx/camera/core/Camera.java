/*
 * Stand-in for CameraX (androidx.camera is not served here; a device, so a plain stand-in): just what
 * MLCameraXActivity calls. The camera that use cases are bound to.
 */
package androidx.camera.core;

public class Camera {

    private final CameraInfo cameraInfo = new CameraInfo();

    public CameraInfo getCameraInfo() {
        return cameraInfo;
    }
}
