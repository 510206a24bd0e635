package com.calrilix.android.register.scan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;
import com.calrilix.android.register.R;
import com.calrilix.android.register.content.AppDatabase;
import com.calrilix.android.register.model.FileUri;
import com.calrilix.android.register.model.rest.LoginResponse;
import com.calrilix.android.register.model.rest.MaxRegistrationsResponse;
import com.calrilix.android.register.service.ServiceFactory;

import java.io.File;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import util.Util;

/**
 * Base of the screens a signed-in user sees: the database, the stored session and the app's
 * preferences are ready before the subclass's onCreate body runs.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private static final String TAG = "BaseActivity";
    private static final String PREFS_NAME = "register_prefs";
    private static final int REQUEST_TAKE_PHOTO = 10;

    protected AppDatabase mAppDatabase;
    protected LoginResponse mSession;
    protected SharedPreferences mSharedPreferences;
    private String mCurrentPhotoPath;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAppDatabase = AppDatabase.get(this);
        mSharedPreferences = getSharedPreferences(this);
        mSession = getSession(this, Util.getGson());
        checkRoles();
    }

    /**
     * Shows or hides what the signed-in user's roles allow.
     */
    public abstract void checkRoles();

    /**
     * The session stored at sign-in, or null when nobody is signed in.
     */
    public static LoginResponse getSession(Context context, Gson gson) {
        return gson.fromJson(getSharedPreferences(context).getString(LoginActivity.PREF_SESSION, null), LoginResponse.class);
    }

    public static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            for (File child : fileOrDirectory.listFiles()) {
                deleteRecursive(child);
            }
        }
        fileOrDirectory.delete();
    }

    /**
     * Asks the back-end how many registrations are left for the serial number and shows them in a
     * MaxRegistrationDialog, whose listener the caller sets when the dialog attaches.
     */
    public static void checkNumberOfRegistrations(String serial, FragmentActivity activity, FragmentManager fragmentManager) {
        String token = getSession(activity, Util.getGson()).token;
        ServiceFactory.getRegisterService(activity).getMaxRegistrations(token, serial).enqueue(new Callback<MaxRegistrationsResponse>() {
            @Override
            public void onResponse(Call<MaxRegistrationsResponse> call, Response<MaxRegistrationsResponse> response) {
                MaxRegistrationsResponse counts = response.body();
                if (!response.isSuccessful() || counts == null) {
                    onFailure(call, null);
                } else {
                    String description = counts.remainingRegistrations == 0
                            ? activity.getString(R.string.max_reg_none_left, counts.maximumRegistrations)
                            : activity.getString(R.string.max_reg_left, counts.remainingRegistrations, counts.maximumRegistrations);
                    Util.openMaxRegDialog(fragmentManager, TAG, activity.getString(R.string.max_reg_title, serial), description, counts.remainingRegistrations);
                }
            }

            @Override
            public void onFailure(Call<MaxRegistrationsResponse> call, Throwable t) {
                Toast.makeText(activity, R.string.max_reg_failed, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Signs out: the stored session, the preferences, the data sign-in stored and the Firebase
     * user go. With openLogin the sign-in screen starts in a new task, closing every other screen.
     */
    public void logOut(boolean openLogin) {
        mSharedPreferences.edit().clear().apply();
        Util.deletePrefs(getSharedPreferences("guest_account", MODE_PRIVATE));
        mAppDatabase.clearAllTables();
        FirebaseAuth.getInstance().signOut();
        mSession = null;
        if (openLogin) {
            startActivity(new Intent(this, LoginActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
        }
    }

    /**
     * Opens the camera app on a new file under the FileProvider; the picture taken becomes an
     * attachment of the registration (a FileUri row).
     */
    public void dispatchTakePictureIntent() {
        File photo = new File(getFilesDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        mCurrentPhotoPath = photo.getAbsolutePath();
        Uri photoUri = FileProvider.getUriForFile(this, "com.calrilix.android.register.fileprovider", photo);
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_TAKE_PHOTO && resultCode == Activity.RESULT_OK && mCurrentPhotoPath != null) {
            mAppDatabase.fileUriDao().insertUri(new FileUri(mCurrentPhotoPath));
        }
    }
}
