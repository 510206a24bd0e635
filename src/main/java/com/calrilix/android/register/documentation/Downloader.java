package com.calrilix.android.register.documentation;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a document file into the app's files folder and hands its content:// Uri under the
 * app's FileProvider, which a PDF viewer given read permission can open, to the listener on the
 * main thread. The system property "register.server" (a base URL such as http://127.0.0.1:8080/)
 * points the file URL's host at one server, as it does for the Retrofit services.
 */
public class Downloader {

    private static final String TAG = "Downloader";
    private static final String AUTHORITY = "com.calrilix.android.register.fileprovider";
    private static final int BUFFER_SIZE = 1024;

    private final Listener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Downloader(Listener listener) {
        this.listener = listener;
    }

    public static Downloader newInstance(Listener listener) {
        return new Downloader(listener);
    }

    /**
     * Fetches uri on a worker thread and saves it as fileName (characters a file name cannot hold
     * become '_'). A failed download is only logged.
     */
    public void download(Uri uri, String fileName) {
        Context context = listener.getContext();
        File file = new File(new File(context.getFilesDir(), "documents"), fileName.replaceAll("[\\\\/:*?\"<>|]", "_"));
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url(uri)).openConnection();
                file.getParentFile().mkdirs();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[BUFFER_SIZE];
                    for (int read; (read = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, read);
                    }
                } finally {
                    connection.disconnect();
                }
                Uri fileUri = FileProvider.getUriForFile(context, AUTHORITY, file);
                mainHandler.post(() -> listener.fileDownloaded(fileUri));
            } catch (IOException e) {
                Log.e(TAG, "download: " + e.getMessage());
            }
        }).start();
    }

    private static String url(Uri uri) {
        String server = System.getProperty("register.server");
        if (server == null) {
            return uri.toString();
        }
        return server + uri.getEncodedPath().substring(1) + "?" + uri.getEncodedQuery();
    }

    public interface Listener {
        void fileDownloaded(Uri uri);

        Context getContext();
    }
}
