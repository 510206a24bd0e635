/*
 * Stand-in for CameraX (androidx.camera is not served here; a device, so a plain stand-in): just what
 * MLCameraXActivity calls. A use case (preview, image capture) bound to the camera.
 */
package androidx.camera.core;

public abstract class UseCase {
}
