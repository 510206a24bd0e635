package com.calrilix.android.register.scan.inerfaces;

/**
 * The two choices of SelectFileDialog, handled by the activity that shows it.
 */
public interface OnFileSelectedListener {
    void getFilePath();

    void getImage();
}
