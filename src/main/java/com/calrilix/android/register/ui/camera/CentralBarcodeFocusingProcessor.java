/*
 * Chooses which detected barcode the tracker follows. The choice is the barcode whose bounding-box
 * center lies nearest the frame center, as long as it is closer than a quarter of the frame width.
 * Each call recomputes the choice from scratch over the current detections, and when nothing is
 * close enough it returns -1.
 */
package com.calrilix.android.register.ui.camera;

import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.FocusingProcessor;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.barcode.Barcode;

/** Extend FocusingProcessor to implement a focus tracking mechanism based on the underlying detector
 * Focuses on the barcode closest to the frame center, within a quarter of the frame width.
 */
public class CentralBarcodeFocusingProcessor extends FocusingProcessor<Barcode> implements Detector.Processor<Barcode> {

    /**
     * Set by selectFocus to record whether any barcode fell inside the threshold.
     */
    private boolean isWithInArea;

    public CentralBarcodeFocusingProcessor(Detector<Barcode> detector, Tracker<Barcode> tracker) {
        super(detector, tracker);
    }

    @Override
    public int selectFocus(Detector.Detections<Barcode> detections) {
        SparseArray<Barcode> barcodes = detections.getDetectedItems();
        Frame.Metadata metadata = detections.getFrameMetadata();
        // Integer division sets the starting limit, e.g. a 1280-wide frame gives 320.
        double min = metadata.getWidth()/4;
        int bestId = -1;
        isWithInArea = false;

        for (int i = 0; i < barcodes.size(); i++) {
            int barcodeId = barcodes.keyAt(i);

            Barcode barcode = barcodes.get(barcodeId);

            float dx = Math.abs(metadata.getWidth() / 2 - barcode.getBoundingBox().centerX());
            float dy = Math.abs(metadata.getHeight() / 2 - barcode.getBoundingBox().centerY());
            double distance = Math.sqrt(dx * dx + dy * dy);
            // The comparison is strict. With a 1280x720 frame, a box centered at (700,400) is
            // about 72 from (640,360) and wins, and on a tie the earlier barcode is kept.
            if (distance < min) {
                isWithInArea = true;
                min = distance;
                bestId = barcodeId;
            }
        }
        if(isWithInArea) {
            return bestId;
        }
            return -1;
    }

}
