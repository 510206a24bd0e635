/*
 * Groups the app's static helpers. They save a Registration and several flags to
 * SharedPreferences, read "key:value" view tags, pull part and serial numbers out of scanned codes
 * with regular expressions, and build OkHttp multipart parts. They also open dialog fragments,
 * pick a Picasso thumbnail by file suffix, clear AppDatabase tables, delete files through the
 * app's FileProvider authority, and count a user's account groups to derive role flags. Each
 * preference save helper has a matching load helper that reads the same fixed key. The only shared
 * mutable state is the lazily created Gson instance.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.calrilix.android.register.CustomDialogFragment;
import com.calrilix.android.register.R;
import com.calrilix.android.register.SelectFileDialog;
import com.calrilix.android.register.content.AppDatabase;
import com.calrilix.android.register.model.AccountGroups;
import com.calrilix.android.register.model.CalrilixForm;
import com.calrilix.android.register.model.rest.model.Registration;
import com.calrilix.android.register.register.FormsDialog;
import com.calrilix.android.register.register.FormsFilledDialog;
import com.calrilix.android.register.scan.DeeplinkDialog;
import com.calrilix.android.register.scan.MaxRegistrationDialog;
import com.calrilix.android.register.userprofile.LogOutDialog;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MultipartBody;

public class Util {

    /**
     * Created on the first getGson call and reused by every later call, including the registration
     * save and load helpers.
     */
    private static Gson gson;
    /**
     * Log tag used by the role-counting methods.
     */
    private static final String TAG = "Barcode-reader";

    /**
     * Method used to get a single Gson instance inside the application
     */
    public static Gson getGson() {
        // Lazy creation with no synchronization, so concurrent first calls could each build their
        // own instance before one is kept.
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    /**
     * Method used to check if the device is connected to the internet for request
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, so the null check
        // reports offline instead of throwing.
        NetworkInfo netInfo = conMgr.getActiveNetworkInfo();

        return netInfo != null && netInfo.isConnected();
    }

    /**
     * if required tag has value true that means that the field should be filled
     * if the tag is false it means that the field isn't required and the user doesn't need to add the field
     */
    public static boolean isRequired(View view) {
        // The tag must be a String or null; another object type makes the cast throw. The expected
        // format is comma-separated "key:value" pairs, e.g. "required:true,type:text".
        String requiredTag = (String) view.getTag();

        if (TextUtils.isEmpty(requiredTag))
            return false;

        // Upper-casing makes the check case-insensitive: "required:True" gives the value "True",
        // which becomes "TRUE" and returns true. Any other value returns false.
        return "TRUE".equals(getTagMapValue(requiredTag, "required").toUpperCase());

    }

    /**
     * Method used to get differents value from custom keys from tag
     */
    private static String getTagMapValue(String tag, String key) {
        // Example: "required:true,max:5" splits into ["required:true","max:5"] and builds
        // {required=true, max=5}. A repeated key keeps its last value, and a pair without ':'
        // throws ArrayIndexOutOfBoundsException at keyAndValue[1].
        String[] pairs = tag.split(",");
        Map<String, String> map = new HashMap<>();
        for (String item : pairs) {
            String[] keyAndValue = item.split(":");
            map.put(keyAndValue[0], keyAndValue[1]);
        }
        // Returns null when the key is not among the pairs.
        return map.get(key);
    }

    /**
     * Walks the view tree depth-first, recursing into every nested ViewGroup and calling
     * isRequired on each leaf view.
     */
    public void checkIfIsValid(ViewGroup viewGroup) {
        int count = viewGroup.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof ViewGroup)
                checkIfIsValid((ViewGroup) child);
            else
                Util.isRequired(child);
        }
    }

    /**
     * Method used for get Multipart from String
     */
    public static MultipartBody.Part createJSONPartFromString(String nameOfPart, String value) {
        // Builds a form-data part that has a name and a plain text value but no filename.
        return MultipartBody.Part.createFormData(nameOfPart, value);
    }

    /**
     * Method used for get Multipart from a file's encoded value
     */
    public static MultipartBody.Part prepareFilePart(String partName, String fileUri) {
        // Sends the given string as the part's text value; no file content is read here.
        return MultipartBody.Part.createFormData(partName, fileUri);
    }

    /**
     * Method used to save the Registration Object into the preferences, as a String in a JSON format
     */
    public static void saveRegistration(SharedPreferences sharedPreferences, String key, Registration selectedProduct) {
        // save to preferences
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following loadRegistration with the same key sees the new JSON.
        editor.putString(key, getGson().toJson(selectedProduct));
        editor.apply();
    }

    /**
     * Method use to load the registrations from preferences using a Gson method
     */
    public static Registration loadRegistration(SharedPreferences sharedPreferences, String key) {
        String json = sharedPreferences.getString(key, null);
        // Guava's TypeToken captures the Registration type through an anonymous subclass, for use
        // by Gson.
        Type type = new TypeToken<Registration>() {
        }.getType();

        // Gson returns null for a null or empty JSON string, which is what happens when the key
        // was never saved; the check below covers that case.
        Registration registration = getGson().fromJson(json, type);

        // if there is no data saved
        // return a new registration object
        if (registration == null)
            registration = new Registration();

        return registration;
    }

    // handle rotation
    public static void saveBooleanRotate(SharedPreferences sharedPreferences, boolean rotate) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Stored under "rotation_changed", the same key loadIsRotated reads.
        editor.putBoolean("rotation_changed", rotate);

        editor.apply();
    }

    public static Boolean loadIsRotated(SharedPreferences sharedPreferences, boolean defaultVal) {
        return sharedPreferences.getBoolean("rotation_changed", defaultVal);
    }

    // handle button state
    public static void saveBtnState(SharedPreferences sharedPreferences, String btnCreateState) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The state is stored as a String, not a boolean, so callers compare text values.
        editor.putString("btn_state", btnCreateState);

        editor.apply();
    }

    public static String getBtnState(SharedPreferences sharedPreferences) {
        // Returns the text "true" until saveBtnState has stored something else.
        return sharedPreferences.getString("btn_state", "true");
    }

    // handle documentation
    public static void saveBooleanDocumentation(SharedPreferences sharedPreferences, boolean isDocumentation) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The "documentation" key is shared with loadPrefDocumentation. The caller supplies the
        // default used before the first save.
        editor.putBoolean("documentation", isDocumentation);
        editor.apply();
    }

    public static Boolean loadPrefDocumentation(SharedPreferences sharedPreferences, boolean defaultVal) {
        return sharedPreferences.getBoolean("documentation", defaultVal);
    }

    public static void saveBooleanGuestAccount(SharedPreferences sharedPreferences, boolean isGuestAccount) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Stored under "guest_account", the key that loadPrefGuestAccount reads.
        editor.putBoolean("guest_account", isGuestAccount);

        editor.apply();
    }

    public static Boolean loadPrefGuestAccount(SharedPreferences sharedPreferences, boolean defaultVal) {
        return sharedPreferences.getBoolean("guest_account", defaultVal);
    }

    public static void setHasShownAndroidVersion8Dialog(SharedPreferences preferences, boolean hasShown) {
        SharedPreferences.Editor editor = preferences.edit();
        // Persists whether the version-8 dialog has been shown so that it is not shown again.
        editor.putBoolean("android_version_8_check", hasShown);

        editor.apply();
    }

    public static Boolean hasShownAndroidVersion8Dialog(SharedPreferences preferences) {
        // Defaults to false, so the dialog counts as not yet shown on a fresh install or after
        // deletePrefs.
        return preferences.getBoolean("android_version_8_check", false);
    }

    public static void deletePrefs(SharedPreferences preferences) {
        // Removes every key in this preferences file, including the saved registration and all
        // flags written by the helpers above.
        preferences.edit().clear().apply();
    }

    /**
     * Method used to return the parameter without a trailing letter (if one exists),
     * with a Toast notification when nothing is left
     * </p>
     * - instead of: W10521656M will be: W10521656
     * - instead of W1052 will be W1052
     */
    public static String partNumberWithoutIndeLetter(String partNumberParam, Context context, String toastMessage) {
        String partWithoutInde;

        // A null or empty input returns null without a toast.
        if (partNumberParam == null || partNumberParam.isEmpty())
            return null;
        else
            partWithoutInde = partNumberParam;

        // check if the last char is a letter
        if (Character.isLetter(partNumberParam.charAt(partNumberParam.length() - 1))) {
            // drop the trailing letter
            partWithoutInde = partNumberParam.substring(0, partNumberParam.length() - 1);

            // if the user added only the letter
            // ex: M
            if (partWithoutInde.length() == 0) {
                // Reached only when the input was one letter, e.g. "M" gives "". The empty string
                // is still returned after the toast.
                Toast.makeText(context, toastMessage, Toast.LENGTH_SHORT).show();
            }
        }
        return partWithoutInde;
    }

    /**
     * The method will return the corresponding part or serial number from the scanning code/barcode
     */
    public static String getPartAndSerialNumber(String regex, String scannedCode, String whichGroup) {

        // Compile the  Regular expression
        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);

        // Create a matcher object from the scanned code
        // and The given regular expression

        Matcher matcher = pattern.matcher(scannedCode);
        // Returns "" when the pattern finds no match anywhere in the scanned code.
        String group = "";
        // find looks for the first match anywhere in the code, not a match of the whole string,
        // and the pattern is compiled again on each call.
        if (matcher.find()) {
            // The named group must exist in the regex; otherwise group throws
            // IllegalArgumentException. A named group that did not take part in the match yields
            // null.
            group = matcher.group(whichGroup);
            Log.d("REGEX", "getPartAndSerialNumber:  " + group);
        }


        return group;
    }

    /**
     * Case-sensitive variant that reads numbered groups 2 and 4 instead of a named group, so the
     * regex needs at least four capturing groups.
     */
    public static String[] getPartAndSerialNumberOld(String regex, String scannedCode) {
        String partAndSerial[] = new String[2];

        String serialNumber = "";
        String partNumber = "";

        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(scannedCode);

        Log.d("TAG_GROUPS_REGEX", "getPartAndSerialNumberValue: " + scannedCode);

        if (m.find()) {
            // An empty overall match leaves both slots null.
            if (m.group().length() != 0) {
                partNumber = m.group(2);
                serialNumber = m.group(4);

                partAndSerial[0] = partNumber;
                partAndSerial[1] = serialNumber;
            }
        }
        // Returns null when there is no match, the match is empty, or group 2 did not participate.
        // Otherwise it returns {part, serial}, where the serial may still be null.
        return partAndSerial[0] == null ? null : partAndSerial;
    }

    /**
     * Same extraction as getPartAndSerialNumberOld, but it always returns the two-slot array. Both
     * slots are null when nothing matched.
     */
    public static String[] getPartAndSerialNumberGS1Old(String regex, String scannedCode) {
        String partAndSerial[] = new String[2];

        String serialNumber = "";
        String partNumber = "";

        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(scannedCode);

        if (m.find()) {
            if (m.group().length() != 0) {
                partNumber = m.group(2);
                serialNumber = m.group(4);

                partAndSerial[0] = partNumber;
                partAndSerial[1] = serialNumber;
            }
        }
        return partAndSerial;
    }

    /**
     * Methods used for opening multiple kind of dialogs
     */
    public static void openDialog(FragmentManager fragmentManager, String tag) {
        SelectFileDialog selectFileDialog = new SelectFileDialog();
        // show commits the fragment transaction asynchronously, so the dialog appears after the
        // current frame, not on return.
        selectFileDialog.show(fragmentManager, tag);
    }

    public static void openDeeplinkDialog(FragmentManager fragmentManager, String title, String message) {
        DeeplinkDialog deeplinkDialog = DeeplinkDialog.newInstance(title, message);
        // The message doubles as the fragment tag, so a lookup by tag needs the same message text.
        deeplinkDialog.show(fragmentManager, message);
    }

    public static void openFormDialog(FragmentManager fragmentManager, String tag, String dealCode, CalrilixForm form) {
        FormsDialog formDialog = FormsDialog.newInstance(form, tag, dealCode);
        formDialog.show(fragmentManager, tag);
    }

    public static void openFormFilledDialog(FragmentManager fragmentManager, String tag, String message, boolean saveForm) {
        // The saveForm flag is passed through newInstance to the dialog.
        FormsFilledDialog formFilledDialog = FormsFilledDialog.newInstance(tag, message, saveForm);
        formFilledDialog.show(fragmentManager, tag);
    }

    public static void openDialogLogout(FragmentManager fragmentManager, String tag) {
        LogOutDialog logoutDialogFragment = new LogOutDialog();
        logoutDialogFragment.show(fragmentManager, tag);
    }

    public static void openCustomDialog(FragmentManager fragmentManager, String tag) {
        CustomDialogFragment customDialogFragment = new CustomDialogFragment();
        customDialogFragment.show(fragmentManager, tag);
    }

    public static void openMaxRegDialog(FragmentManager fragmentManager, String tag, String title, String description, int leftReg) {
        // leftReg is the remaining-registrations count handed to the dialog.
        MaxRegistrationDialog maxRegistrationDialog = MaxRegistrationDialog.newInstance(title, description, leftReg);
        maxRegistrationDialog.show(fragmentManager, tag);
    }

    /**
     * Method used to get the mime type of a file from its extension
     */
    public static String getMimeType(File file) {
        // The whole path string is scanned, and the extension is whatever follows its last dot.
        String url = file.toString();
        String extension;

        int dotPosition = url.lastIndexOf('.');
        // A dot at position 0, as in ".hidden", is not treated as an extension separator.
        if (dotPosition > 0) {
            extension = url.substring(dotPosition + 1);
        } else {
            // No extension.
            extension = "";
        }


        String type = null;
        if (extension != null) {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            // Lower-casing lets upper-case extensions resolve: "/x/photo.JPG" gives "jpg", which
            // maps to "image/jpeg".
            type = mime.getMimeTypeFromExtension(extension.toLowerCase());
        }
        if (type == null)
            type = "*/*";
        return type;
    }

    /**
     * This method is used to get the logo corresponding to an extension
     * it used the file name to know which logo to get
     */
    public static void getLogoByExtension(ImageView imageViewSelectedImageFilled, String fileName) {
        // With a null name nothing is loaded, and the ImageView keeps whatever it showed before.
        if (fileName != null) {
            File fileSelected = new File(fileName);
            // compared in lower case, so a camera's capital JPG is known too
            fileName = fileName.toLowerCase();

            // determine the kind of logo to display and add it to the ImageView
            if (fileName.endsWith("pdf")) {
                Picasso.get().load(R.drawable.pdf_logo_3).resize(500, 500).centerCrop().into(imageViewSelectedImageFilled);

            } else if (fileName.endsWith("doc") || fileName.endsWith("docx") || fileName.endsWith("txt")
                    || fileName.endsWith("rtf") || fileName.endsWith("odt")) {
                Picasso.get().load(R.drawable.doc_logo).resize(500, 500).centerCrop().into(imageViewSelectedImageFilled);

            } else if (fileName.endsWith("bmp") || fileName.endsWith("gif") || fileName.endsWith("jpg") ||
                    fileName.endsWith("png") || fileName.endsWith("jpeg")) {
                // Only image suffixes load the file itself. The other branches load bundled
                // drawables, and every branch is resized to 500x500 and center-cropped.
                Picasso.get().load(fileSelected).resize(500, 500).centerCrop().into(imageViewSelectedImageFilled);

            } else if (fileName.endsWith("mp4") || fileName.endsWith("quicktime") || fileName.endsWith("wmv") ||
                    fileName.endsWith("mpg") || fileName.endsWith("mov") || fileName.endsWith("avi")) {
                Picasso.get().load(R.drawable.video_logo).resize(500, 500).centerCrop().into(imageViewSelectedImageFilled);

            } else if (fileName.endsWith("mp3") || fileName.endsWith("wma") || fileName.endsWith("wav") ||
                    fileName.endsWith("m4a") || fileName.endsWith("mpa")) {
                Picasso.get().load(R.drawable.audio_logo).resize(500, 500).centerCrop().into(imageViewSelectedImageFilled);

            } else {
                Picasso.get().load(R.drawable.unknown_extension).resize(500, 500).centerCrop().into(imageViewSelectedImageFilled);
            }
        }
    }

    /**
     * Used to clear all the uris stored in the app's database
     */
    public static void clearUris(Context context) {
        AppDatabase db = AppDatabase.get(context);
        // Empties the file URI table; the other clear helpers below do the same for their own
        // DAOs.
        db.fileUriDao().deleteAll();

    }

    public static void clearScannedProducts(Context context) {
        AppDatabase db = AppDatabase.get(context);
        db.scannedProductDao().deleteAll();
    }

    public static void clearDeepLinkProducts(Context context) {
        AppDatabase db = AppDatabase.get(context);
        db.deeplinkDao().deleteAllDeeplinks();
    }

    /**
     * Method used to check if the permissions are acquired
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        // Below API 23 permissions are granted at install, so the method returns true. It also
        // returns true for a null context, null permissions, or an empty list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                // Stops at the first permission not granted, so one denial makes the result false.
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    public static void clearProductTemplates(Context context) {
        AppDatabase db = AppDatabase.get(context);
        db.productDao().clearAllTemplates();
    }

    /**
     * Returns how many list entries match one of the four registration group names. Duplicates
     * count separately, e.g. two matching entries give 2, so callers treat any value above 0 as
     * having the role.
     */
    public static int checkUserRoleRegistration(List<AccountGroups> accountGroupsList) {
        int checkRole = 0;

        for (AccountGroups accountGroups : accountGroupsList) {
            if (accountGroups.sysName.equals("RegistrationDealerUser")
                    || accountGroups.sysName.equals("WarrantyDealerUsers")
                    || accountGroups.sysName.equals("WarrantySuSupportUsers")
                    || accountGroups.sysName.equals("WarrantySuUsers")) {

                checkRole = checkRole + 1;
                Log.d(TAG, "checkUserRoleRegistration: " + checkRole + accountGroups.sysName);
            }
        }
        return checkRole;
    }

    /**
     * Counts entries whose group name is one of the eight listed documentation groups; a result of
     * 0 means none matched.
     */
    public static int checkUserRoleDocumentation(List<AccountGroups> accountGroupsList) {
        int checkRole = 0;

        for (AccountGroups accountGroups : accountGroupsList) {
            if (accountGroups.sysName.equals("CarDealers_CarImporters")
                    || accountGroups.sysName.equals("CertifiedCalrilixDealers")
                    || accountGroups.sysName.equals("CertifiedAustralianCalrilixDealers")
                    || accountGroups.sysName.equals("CarDealersGermany")
                    || accountGroups.sysName.equals("AuthorisedCalrilixCarDealersGermany")
                    || accountGroups.sysName.equals("AuthorisedAustrianCalrilixDealers")
                    || accountGroups.sysName.equals("CertifiedSlovakianCalrilixDealers")
                    || accountGroups.sysName.equals("CertifiedChargingUsers")) {

                checkRole = checkRole + 1;
                Log.d(TAG, "checkUserRoleRegistration: " + checkRole + accountGroups.sysName);
            }
        }
        return checkRole;
    }

    public static int checkUserRoleSupport(List<AccountGroups> accountGroupsList) {
        int checkRole = 0;

        for (AccountGroups accountGroups : accountGroupsList) {
            Log.d(TAG, "checkUserRoleSupport: " + checkRole + accountGroups.sysName);

            // Counts only the single support group name, so the result is the number of times it
            // appears in the list.
            if (accountGroups.sysName.equals("WSAPP_Support")) {
                checkRole = checkRole + 1;
            }
        }
        return checkRole;
    }

    public static int checkUserRoleGuestAccount(List<AccountGroups> accountGroupsList) {
        int checkRole = 0;

        for (AccountGroups accountGroups : accountGroupsList) {
            Log.d(TAG, "checkUserRoleSupport: " + checkRole + accountGroups.sysName);

            // Counts occurrences of the guest group name; a value above 0 marks a guest account.
            if (accountGroups.sysName.equals("Guests_WSAPP")) {
                checkRole = checkRole + 1;
            }
        }
        return checkRole;
    }


    /**
     * Method for deleting the files saved in the application
     */
    public static void clearMyFiles(Context context) {
        File directory = context.getFilesDir();
        // listFiles returns only the top-level entries of the internal files directory.
        File[] files = directory.listFiles();

        for (File file : files) {
            Log.d("APPLICATION_REG", "clearMyFiles: " + file.getAbsolutePath());
        }

        if (files.length > 0) {
            for (File file : files) {
                // getUriForFile throws IllegalArgumentException for a file outside the paths
                // configured for this authority. The resolver delete then goes through the
                // FileProvider, which deletes the mapped file.
                Uri uriPath = FileProvider.getUriForFile(context.getApplicationContext(), "com.calrilix.android.register.fileprovider", file);
                context.getContentResolver().delete(uriPath, null, null);
                Log.d("APPLICATION_REG", "clearMyFiles: " + file.getAbsolutePath() + "DELETED");
            }
        }

    }

    /**
     * Method used to delete a file or a directory with all its content
     *
     * @param fileOrDirectory - Represents the specified path
     */
    public static void deleteRecursive(File fileOrDirectory, Context context) {
        // Children are deleted first (post-order), so each directory is already empty by the time
        // its own deletion is attempted.
        if (fileOrDirectory.isDirectory()) {
            File[] children = fileOrDirectory.listFiles();
            for (File child : children) {
                deleteRecursive(child, context);
            }
        }

        // The canonical path is only logged, so an IOException here is printed and deletion
        // continues.
        try {
            Log.d("APPLICATION_REG", "deleteRecursive: " + fileOrDirectory.getCanonicalPath());
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Uses the same FileProvider authority as clearMyFiles, so the path must lie under one of
        // its configured roots or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(context.getApplicationContext(), "com.calrilix.android.register.fileprovider", fileOrDirectory);
        context.getContentResolver().delete(uri, null, null);

        // Direct deletion after the resolver call also covers the directory entry itself.
        fileOrDirectory.delete();
    }

    /**
     * Method used to delete the internal storage filled by the application
     */
    public static void clearInternalStorage(Context context) {

        // Reads every form before the table is cleared, so their stored paths are still available
        // for file deletion below.
        List<CalrilixForm> listOfForms = AppDatabase.get(context).calrilixFormDao().getAllForms();
        AppDatabase.get(context).calrilixFormDao().deleteAll();

        for (CalrilixForm calrilixForm : listOfForms) {
            String uriOfForm = calrilixForm.getUri();
            // Forms without a stored path are skipped; any other value is treated as a file path
            // under the FileProvider roots.
            if (uriOfForm != null && !uriOfForm.isEmpty()) {
                Uri uriPath = FileProvider.getUriForFile(context, "com.calrilix.android.register.fileprovider", new File(uriOfForm));
                context.getContentResolver().delete(uriPath, null, null);
            }
        }
    }

    public static boolean isNull(View view) {
        return view == null;
    }

}
