/*
 * OkHttp calls contentType and contentLength for the headers, then writeTo streams the file into
 * the request in 2048-byte chunks and posts one progress update per chunk.
 */
package com.calrilix.android.register.support.ml_content;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * Uploads a file as the request body and reports the share sent so far, in percent, to its
 * ImageUploadCallback on the main thread, since the callback touches views.
 */
public class ProgressRequestBody extends RequestBody {
    private static final int DEFAULT_BUFFER_SIZE = 2048;

    private final String mContentType;
    private final File mFile;
    private final ImageUploadCallback mListener;

    public ProgressRequestBody(String contentType, File file, ImageUploadCallback listener) {
        mContentType = contentType;
        mFile = file;
        mListener = listener;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse(mContentType);
    }

    @Override
    public long contentLength() {
        // Must equal the number of bytes writeTo sends, since it becomes the Content-Length.
        return mFile.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long fileLength = mFile.length();
        byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
        long uploaded = 0;
        Handler handler = new Handler(Looper.getMainLooper());
        try (FileInputStream in = new FileInputStream(mFile)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                uploaded += read;
                sink.write(buffer, 0, read);
                // The product is computed in long, so large files do not overflow: 4096 of 5000
                // bytes gives 409600 / 5000 = 81. An empty file never enters the loop, so a
                // fileLength of 0 is never divided by.
                final int percentage = (int) (100 * uploaded / fileLength);
                // Each chunk captures its own final percentage, so updates arrive on the main
                // thread in order.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mListener.onProgressUpdate(percentage);
                    }
                });
            }
        }
    }

    public interface ImageUploadCallback {
        void onProgressUpdate(int percentage);

        void onError(String message);

        void onSuccess(String message);
    }
}
