/*
 * Chooses the text block the tracker follows: the one whose center lies nearest the frame center
 * and within half the frame width. While scanning, it passes the text of every detected block,
 * near or far, to the contract. The listener therefore receives all text seen whenever selectFocus
 * runs.
 */
package com.calrilix.android.register.vin;

import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.FocusingProcessor;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.text.TextBlock;

public class CentralOcrDetectorProcessor extends FocusingProcessor<TextBlock> {
    private OcrDetectorProcessorContract mContract;
    private boolean isWithInArea;

    public CentralOcrDetectorProcessor(Detector<TextBlock> detector, Tracker<TextBlock> tracker, OcrDetectorProcessorContract contract) {
        super(detector, tracker);
        mContract = contract;
    }

    @Override
    public int selectFocus(Detector.Detections<TextBlock> detections) {
        SparseArray<TextBlock> blocks = detections.getDetectedItems();
        Frame.Metadata metadata = detections.getFrameMetadata();
        // For example, a 1280-wide frame starts the limit at 640, and a block centered 700 away is
        // still reported but cannot win.
        double min = metadata.getWidth()/2;
        int bestId = -1;
        isWithInArea = false;

        for (int i = 0; i < blocks.size(); i++) {
            int blockId = blocks.keyAt(i);

            TextBlock textBlock = blocks.valueAt(i);
            mContract.onVINDetection(textBlock.getValue());
            float dx = Math.abs(metadata.getWidth() / 2 - textBlock.getBoundingBox().centerX());
            float dy = Math.abs(metadata.getHeight() / 2 - textBlock.getBoundingBox().centerY());
            double distance = Math.sqrt(dx * dx + dy * dy);
            if (distance < min) {
                isWithInArea = true;
                min = distance;
                bestId = blockId;
            }
        }
        if(isWithInArea) {
            return bestId;
        }
        return -1;
    }

    /**
     * Nested and package-private, so it is a separate type from the same-named interface in
     * OcrDetectorProcessor.
     */
    interface OcrDetectorProcessorContract {
        void onVINDetection(String vinText);
    }
}
