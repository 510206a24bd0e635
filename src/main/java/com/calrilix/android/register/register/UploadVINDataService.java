/*
 * Packs the top-level files of the app's external vin_cache folder into a zip named after a VIN,
 * then uploads that zip to the root of the default Firebase Storage bucket. The static start
 * helper puts the VIN in the intent extra "vin", and onStartCommand reads it back and runs the
 * zip-and-upload step on the thread that delivers the command. The cache folder is deleted as soon
 * as zipping succeeds. The local zip is deleted and the service stops itself once the upload task
 * ends.
 */
package com.calrilix.android.register.register;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.calrilix.android.register.scan.BaseActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class UploadVINDataService extends Service {

    /**
     * The VIN travels under the extra key "vin", which onStartCommand reads; an empty VIN makes
     * the service skip all work.
     */
    public static void start(Context context, String vin){
        Intent intent = new Intent(context,UploadVINDataService.class);
        intent.putExtra("vin",vin);
        context.startService(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, or one with a missing or empty VIN, starts no zip or upload.
        if(intent != null) {
            String vin = intent.getStringExtra("vin");
            if (!TextUtils.isEmpty(vin)) {
                uploadVINImageData(vin);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void uploadVINImageData(String vin){
        if(!TextUtils.isEmpty(vin)) {
            //compress file.
            String folderPath = getExternalFilesDir(null).getPath()+"/vin_cache";
            String zipFolderPath = getExternalFilesDir(null).getPath();
            // Example: VIN "ABC123" gives the local file "<external files dir>/ABC123.zip" beside
            // vin_cache, and the storage object "ABC123.zip" at the bucket root.
            String zipFile = vin+".zip";
            String zipFullPath = zipFolderPath + "/" + zipFile;
            // If the cache folder cannot be listed or zipped, nothing is uploaded and the cache is
            // kept.
            if(!zipFolder(folderPath,zipFullPath)){
                return;
            }
            // The cache is removed only after the zip is fully written, so from here its files
            // exist only inside the zip until the upload ends.
            BaseActivity.deleteRecursive(new File(folderPath));
            //upload file.
            final File file = new File(zipFullPath);
            StorageReference storageRoot= FirebaseStorage.getInstance().getReference();
            Uri uploadFileUri = Uri.fromFile(file);
            StorageReference uploadReference = storageRoot.child(zipFile);
            UploadTask task = uploadReference.putFile(uploadFileUri);
            // The complete listener runs whether the upload succeeded or not, so the zip is
            // removed and the service stopped on every outcome; the failure listener repeats the
            // same two steps.
            task.addOnCompleteListener(completedTask -> {
                file.delete();
                stopSelf();
            });
            task.addOnFailureListener(e -> {
                file.delete();
                stopSelf();
            });
        }
    }

    /**
     * Zips only the top-level files of the folder, each entry named by its file name. Returns
     * false when the folder cannot be listed or a file cannot be read or written.
     */
    private boolean zipFolder(String folderPath,String outZipPath){
        try {
            FileOutputStream fos = new FileOutputStream(outZipPath);
            ZipOutputStream zos = new ZipOutputStream(fos);
            File srcFolder = new File(folderPath);
            File[] files = srcFolder.listFiles();
            // listFiles gives null when the path is missing or is not a folder; the zip stream
            // opened above is closed, leaving an empty zip at outZipPath.
            if(files == null){
                zos.close();
                return false;
            }
            for (int i = 0; i < files.length ; i++) {
                // Each file is copied into its own entry in chunks of up to 1024 bytes; a
                // subfolder cannot be opened as a stream, so it makes the whole call return false.
                byte[] buffer = new byte[1024];
                FileInputStream in = new FileInputStream(files[i]);
                zos.putNextEntry(new ZipEntry(files[i].getName()));
                int length;
                while ((length = in.read(buffer)) > 0) {
                    zos.write(buffer, 0, length);
                }
                zos.closeEntry();
                in.close();
            }
            zos.close();
        }
        catch (IOException ioe) {
            // String.valueOf turns a null exception message into the text "null".
            Log.e("", String.valueOf(ioe.getMessage()));
            return false;
        }
        return true;
    }
}
