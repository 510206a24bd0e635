/*
 * Callback type through which a detected barcode is handed to its listener.
 */
package com.calrilix.android.register.ui.camera;

import com.google.android.gms.vision.barcode.Barcode;

public interface BarcodeOpsListener {
    void onBarcodeDetected(Barcode barcode);

}
