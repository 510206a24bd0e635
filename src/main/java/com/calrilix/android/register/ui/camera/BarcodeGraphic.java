package com.calrilix.android.register.ui.camera;

import android.graphics.Canvas;

import com.google.android.gms.vision.barcode.Barcode;

/**
 * Overlay graphic for a detected barcode; reports the barcode to its listener when drawn.
 */
public class BarcodeGraphic extends GraphicOverlay.Graphic {

    private volatile Barcode mBarcode;
    private BarcodeOpsListener mListener;
    private int mId;

    public BarcodeGraphic(GraphicOverlay overlay) {
        super(overlay);
    }

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        this.mId = id;
    }

    public Barcode getBarcode() {
        return mBarcode;
    }

    void updateItem(Barcode barcode) {
        // Called from the detection thread; postInvalidate schedules the redraw on the UI thread.
        mBarcode = barcode;
        postInvalidate();
    }

    /**
     * Passes the current barcode to the listener; nothing is painted on the canvas.
     */
    @Override
    public void draw(Canvas canvas) {
        Barcode barcode = mBarcode;
        if (barcode == null) {
            return;
        }

        BarcodeOpsListener listener = mListener;
        if (listener != null)
            listener.onBarcodeDetected(barcode);
    }

    public void setResultListener(BarcodeOpsListener listener) {
        mListener = listener;
    }
}
