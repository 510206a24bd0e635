package com.calrilix.android.register.scan;

/**
 * Debug image data; BoxDetector only declares a field of this type.
 */
public class ImageDataForDebug {
}
