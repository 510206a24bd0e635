package com.calrilix.android.register.vin;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.text.TextBlock;
import com.calrilix.android.register.ui.camera.GraphicOverlay;

/**
 * Shows the text block a focusing processor follows with one OcrGraphic on the overlay, for as
 * long as the block is seen.
 */
class OcrGraphicTracker extends Tracker<TextBlock> {
    private final GraphicOverlay<OcrGraphic> mOverlay;
    private final OcrGraphic mGraphic;

    OcrGraphicTracker(GraphicOverlay<OcrGraphic> overlay, OcrGraphic graphic) {
        mOverlay = overlay;
        mGraphic = graphic;
    }

    @Override
    public void onNewItem(int id, TextBlock item) {
        mGraphic.setId(id);
    }

    @Override
    public void onUpdate(Detector.Detections<TextBlock> detections, TextBlock item) {
        mOverlay.add(mGraphic);
        mGraphic.updateItem(item);
    }

    @Override
    public void onMissing(Detector.Detections<TextBlock> detections) {
        mOverlay.remove(mGraphic);
    }

    @Override
    public void onDone() {
        mOverlay.remove(mGraphic);
    }
}
