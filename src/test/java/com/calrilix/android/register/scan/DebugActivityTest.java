/*
 * Checks DebugActivity and BoxDetector under Robolectric. The activity must show, at full size,
 * the image whose path arrives in BoxDetector.EXTRA_IMAGE_DATA. A BoxDetector with a crop set must
 * pass each frame on to the wrapped detector with its rotation unchanged, while starting
 * DebugActivity only once for two frames.
 */
package com.calrilix.android.register.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import com.calrilix.android.register.R;
import com.calrilix.android.register.ui.camera.BoxDetector;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.text.TextBlock;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;

@RunWith(RobolectricTestRunner.class)
public class DebugActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void showsTheImageFileGivenInTheExtra() throws Exception {
        File file = folder.newFile("MI_01012024_1200.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The data is PNG despite the .jpg name, and bitmap decoding goes by content. The
            // shown bitmap must stay 30 by 20, so no scaling takes place.
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 90, out);
        }
        // as BoxDetector starts it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DebugActivity.class)
                .putExtra(BoxDetector.EXTRA_IMAGE_DATA, file.getAbsolutePath());

        DebugActivity activity = Robolectric.buildActivity(DebugActivity.class, intent).setup().get();

        ImageView image = activity.findViewById(R.id.debug_image);
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        assertEquals(30, shown.getWidth());
        assertEquals(20, shown.getHeight());
    }

    @Test
    public void theCroppingDetectorOpensTheScreenOnceForACropAndKeepsTheFrameTurn() {
        // A one-element array, so the anonymous detector can record the frame it is handed.
        Frame[] handedOn = new Frame[1];
        BoxDetector box = new BoxDetector(new Detector<TextBlock>() {
            @Override public SparseArray<TextBlock> detect(Frame frame) {
                return null;
            }
            @Override public void receiveFrame(Frame frame) {
                handedOn[0] = frame;
            }
        });
        DebugActivity scanner = Robolectric.buildActivity(DebugActivity.class).setup().get();
        // The crop-box view is made on the scanner activity, whose shadow the start checks below
        // read.
        box.setCropBox(null, new View(scanner));
        // A 32 by 20 box, from x 40 to 72 and y 10 to 30, inside the 80 by 40 frame.
        box.setCrop(new Rect(40, 10, 72, 30));
        // a portrait camera frame: turned a quarter
        Frame frame = new Frame.Builder().setImageData(ByteBuffer.wrap(new byte[80 * 40 * 3 / 2]), 80, 40, ImageFormat.NV21)
                .setRotation(Frame.ROTATION_90).build();
        // The buffer fits NV21: 80 × 40 = 3200 bytes of luma plus half as much chroma, 4800 bytes
        // in all. The same frame is fed twice.
        box.receiveFrame(frame);
        box.receiveFrame(frame);

        assertEquals(Frame.ROTATION_90, handedOn[0].getMetadata().getRotation());
        assertEquals(DebugActivity.class.getName(), shadowOf(scanner).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity removes what it returns, so null here means the second frame
        // started nothing.
        assertNull(shadowOf(scanner).getNextStartedActivity());
    }
}
