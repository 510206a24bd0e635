/*
 * Opens a screen that decodes the image file named by the intent's string extra and shows it in
 * one ImageView.
 */
package com.calrilix.android.register.scan;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.calrilix.android.register.R;
import com.calrilix.android.register.ui.camera.BoxDetector;

/**
 * Shows the image file whose path comes in the extra BoxDetector.EXTRA_IMAGE_DATA.
 */
public class DebugActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug);

        String imageFile = getIntent().getStringExtra(BoxDetector.EXTRA_IMAGE_DATA);
        ImageView imageView = findViewById(R.id.debug_image);
        // decodeFile returns null when the file can't be decoded, which leaves the ImageView
        // empty.
        imageView.setImageBitmap(BitmapFactory.decodeFile(imageFile));
    }
}
