/*
 * Focuses the tracker on the text block nearest the frame center, within a quarter of the frame
 * width, and also reports block text to the contract. receiveDetections lets the inherited
 * focusing logic run first, then scans the same detections itself with a running minimum.
 * selectFocus repeats that distance test to choose an id, returning -1 when no block is close
 * enough. isWithInArea is shared by both methods and reset at the start of each.
 */
package com.calrilix.android.register.vin;

import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.FocusingProcessor;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.text.TextBlock;

public class OcrDetectorProcessor extends FocusingProcessor<TextBlock> implements Detector.Processor<TextBlock> {

    private OcrDetectorProcessorContract mContract;
    private boolean isWithInArea;

    public OcrDetectorProcessor(Detector<TextBlock> detector, Tracker<TextBlock> tracker, OcrDetectorProcessorContract contract) {
        super(detector, tracker);
        mContract = contract;
    }

    @Override
    public void receiveDetections(Detector.Detections<TextBlock> detections) {
        // The focusing logic picks and follows a block for the tracker first. Then the text of
        // every block that beats the current minimum is reported, so several blocks may be
        // reported per frame in order of improving distance.
        super.receiveDetections(detections);
        SparseArray<TextBlock> items = detections.getDetectedItems();
        Frame.Metadata metadata = detections.getFrameMetadata();
        // With a 1280-wide frame the limit starts at 320. Blocks at distances 300, 100 and 200, in
        // that order, report the first two and skip the third.
        double min = metadata.getWidth()/4;
        isWithInArea = false;
        for (int i = 0; i < items.size(); i++) {
            TextBlock item = items.valueAt(i);
            float dx = Math.abs(metadata.getWidth() / 2 - item.getBoundingBox().centerX());
            float dy = Math.abs(metadata.getHeight() / 2 - item.getBoundingBox().centerY());
            double distance = Math.sqrt(dx * dx + dy * dy);
            // The comparison is strict, so a block at exactly the current minimum is not reported.
            if (distance < min) {
                isWithInArea = true;
                mContract.onVINDetection(item.getValue());
                min = distance;
            }
        }
    }

    @Override
    public int selectFocus(Detector.Detections<TextBlock> detections) {
        SparseArray<TextBlock> blocks = detections.getDetectedItems();
        Frame.Metadata metadata = detections.getFrameMetadata();
        double min = metadata.getWidth()/4;
        int bestId = -1;
        isWithInArea = false;

        for (int i = 0; i < blocks.size(); i++) {
            int blockId = blocks.keyAt(i);

            TextBlock textBlock = blocks.valueAt(i);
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
     * Separate from the same-named interface in CentralOcrDetectorProcessor, so implementing one
     * does not satisfy the other.
     */
    interface OcrDetectorProcessorContract {
        void onVINDetection(String vinText);
    }
}
