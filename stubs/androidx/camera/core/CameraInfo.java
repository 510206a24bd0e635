/*
 * Stand-in for CameraX (androidx.camera is not served here; a device, so a plain stand-in): just what
 * MLCameraXActivity calls.
 */
package androidx.camera.core;

public class CameraInfo {
}
