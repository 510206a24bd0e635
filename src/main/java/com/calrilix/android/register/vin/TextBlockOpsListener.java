package com.calrilix.android.register.vin;

import com.google.android.gms.vision.text.TextBlock;

public interface TextBlockOpsListener {
    /**
     * Called with the text block an OcrGraphic shows, each time it is drawn.
     */
    void onTextBlockDetected(TextBlock textBlock);
}
