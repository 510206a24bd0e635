/*
 * Stand-in for Cloud Storage's StorageReference (see FirebaseStorage): putFile copies a file into
 * the storage folder, getBytes reads an object back. Results are delivered on the main thread.
 */
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import standin.FirebaseStandIn;

public class StorageReference {

    private final String path;

    StorageReference(String path) {
        this.path = path.replaceAll("^/+|/+$", "");
    }

    public StorageReference child(String pathString) {
        return new StorageReference(path + "/" + pathString);
    }

    public String getPath() {
        return "/" + path;
    }

    /**
     * Copies at once into an already finished task, where the library uploads in the background.
     */
    public UploadTask putFile(Uri uri) {
        File object = new File(FirebaseStandIn.storage(), path);
        try {
            object.getParentFile().mkdirs();
            Files.copy(new File(uri.getPath()).toPath(), object.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return new UploadTask(Tasks.forResult(new UploadTask.TaskSnapshot()));
        } catch (IOException | RuntimeException e) {
            return new UploadTask(Tasks.forException(e));
        }
    }

    /**
     * A missing object fails with FileNotFoundException, not with the library's StorageException.
     */
    public Task<byte[]> getBytes(long maxDownloadSizeBytes) {
        File object = new File(FirebaseStandIn.storage(), path);
        try {
            if (!object.isFile() || object.length() > maxDownloadSizeBytes) {
                throw new FileNotFoundException("Object does not exist or is too large: " + getPath());
            }
            return Tasks.forResult(Files.readAllBytes(object.toPath()));
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }
}
