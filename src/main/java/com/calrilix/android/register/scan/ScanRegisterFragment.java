/*
 * Reads barcodes from the back camera, extracts part and serial numbers with regex patterns held
 * in Firebase config, looks the product up, and then opens a documentation or registration screen.
 * onCreate registers Firebase listeners that fill the regex fields. createCameraSource sends
 * detector results through CentralBarcodeFocusingProcessor and BarcodeGraphic to
 * onBarcodeDetected. That method fills mProductNumber and mSerialNumber, closes the mDetectedCode
 * gate and posts state 1. State 1 either checks the registrations left or calls
 * findDocumentationForBarcode, whose callbacks fill the product fields and post FOUND or 4. reset
 * reopens the gate and posts state 0, and every state change runs as a runnable posted to
 * mHandler.
 */
package com.calrilix.android.register.scan;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.google.android.gms.vision.text.TextBlock;
import com.google.android.gms.vision.text.TextRecognizer;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.calrilix.android.register.R;
import com.calrilix.android.register.content.AppDatabase;
import com.calrilix.android.register.documentation.manualdocumentation.ManualDocumentationActivity;
import com.calrilix.android.register.documentation.manualdocumentation.ManualDocumentationActivityTwo;
import com.calrilix.android.register.documentation.productdocumentation.DocumentationActivity;
import com.calrilix.android.register.documentation.test.DocumentationActivityTwo;
import com.calrilix.android.register.model.ApplicationDocumentation;
import com.calrilix.android.register.model.ProductTemplate;
import com.calrilix.android.register.model.RegexValue;
import com.calrilix.android.register.model.RegexValueOld;
import com.calrilix.android.register.model.ScannedProduct;
import com.calrilix.android.register.register.ManualRegisterActivity;
import com.calrilix.android.register.register.RegisterActivity;
import com.calrilix.android.register.scan.inerfaces.FindApplicationListener;
import com.calrilix.android.register.scan.inerfaces.FindTemplateListener;
import com.calrilix.android.register.ui.camera.BarcodeGraphic;
import com.calrilix.android.register.ui.camera.BarcodeGraphicTracker;
import com.calrilix.android.register.ui.camera.BarcodeOpsListener;
import com.calrilix.android.register.ui.camera.CameraSource;
import com.calrilix.android.register.ui.camera.CameraSourcePreview;
import com.calrilix.android.register.ui.camera.CentralBarcodeFocusingProcessor;
import com.calrilix.android.register.ui.camera.GraphicOverlay;
import com.calrilix.android.register.vin.Box;

import java.io.IOException;

import util.Util;

/**
 * BarcodeGraphic reports decoded codes to this class through BarcodeOpsListener, since
 * createCameraSource calls setResultListener(this). The MaxRegistrationDialog answer arrives
 * through OnClickMaxRegistration, because onAttachFragment sets the dialog's listener to this
 * fragment.
 */
public class ScanRegisterFragment extends Fragment implements BarcodeOpsListener, MaxRegistrationDialog.OnClickMaxRegistration {

  /**
   * Tag for every log line written by this class.
   */
  public static final String TAG = "Barcode-reader";

  // intent request codes
  private static final int RC_HANDLE_GMS = 9001;
  /**
   * Stays null until createCameraSource builds it, and is set back to null when the preview fails
   * to start; the flash button, the zoom gesture and state FOUND all use it without a null check.
   */
  private CameraSource mCameraSource;
  @BindView(R.id.preview) CameraSourcePreview mPreview;
  /**
   * Shared by the preview and the BarcodeGraphic, so detected codes are drawn over the camera
   * image.
   */
  @BindView(R.id.graphicOverlay)
  GraphicOverlay<BarcodeGraphic> mGraphicOverlay;
  /**
   * Created lazily by playTone and released about one second after each tone, so between beeps it
   * is usually null.
   */
  private ToneGenerator mBeeper;
  @BindView(R.id.photo) ImageButton mPhoto;
  @BindView(R.id.flash) ImageButton mFlash;
  @BindView(R.id.manual) ImageButton mManual;
  @BindView(R.id.new_scan) Button mNewScan;
  @BindView(R.id.progress_text) TextView mProgressText;
  @BindView(R.id.product_number) TextView mTextViewProductNumber;
  @BindView(R.id.serial_number) TextView mTextViewSerialNumber;
  @BindView(R.id.product_name) TextView mTextViewProductName;
  @BindView(R.id.product_group) TextView mTextViewProductGroup;
  @BindView(R.id.progress) ProgressBar mProgress;
  @BindView(R.id.progress_container) LinearLayout mProgressContainer;
  @BindView(R.id.result_container) LinearLayout mResultContainer;
  @BindView(R.id.root_container) ViewGroup mRootContainer;
  @BindView(R.id.detectBox) Box mBox;
  /**
   * The state value that updateState treats as a found product; it opens the next screen.
   */
  private static final int FOUND = 3;
  
  /**
   * Sent as the "is_manual" extra; FOUND always clears it before building the intents.
   */
  private boolean isManual;
  private boolean mUseFlash;
  private boolean mAutoFocus;
  private boolean mStartCamera;
  /**
   * The gate in onBarcodeDetected: while true, every new detection is ignored. Only reset opens it
   * again.
   */
  boolean mDetectedCode;
  String mProductName;
  /**
   * Set by an application match and cleared by a product template match; it chooses which screen
   * FOUND opens and whether the name and group rows are shown.
   */
  private boolean isApplication;
  String mProductGroup;
  String mProductGroupID;

  /**
   * These fields are copied from the matched ProductTemplate and stored together in a
   * ScannedProduct in registration mode.
   */
  String mCommReportId;
  private ApplicationDocumentation mApplicationDocument;
  String mDeeplinkScheme;
  String mDeeplinkRoute;
  String mDeeplinkFallbackAndroid;
  String mAppnamePrompt;
  /**
   * The two older patterns, used below Android O, read groups by position. The first is for plain
   * codes and the second is tried first for DATA_MATRIX codes.
   */
  private RegexValueOld mRegexOld;
  private RegexValueOld mRegexGs1Old;
  /**
   * The pattern used on Android O and newer, read through the named groups PARTNUMBER and
   * SERIALNUMBER.
   */
  private RegexValue mRegex;
  String mSerialNumber;
  private Toast mToast;
  private ScaleGestureDetector scaleGestureDetector;
  /**
   * Only reset writes this value here, and it always writes 0 before passing it to updateState.
   */
  int mState;
  private boolean mIsDocumentation;

  private AppDatabase mAppDatabase;
  /**
   * Built during construction, so its runnables run on the looper of the thread that created the
   * fragment.
   */
  private final Handler mHandler = new Handler();

  /**
   * For a guest account, the application lookup is skipped and other manual and documentation
   * screens are chosen.
   */
  private boolean isGuestAccount;

  String mAppPromptName;
  String mProductId;
  String mProductNumber;



  /**
   * The bundle keys must match those read in onCreate exactly, including the space in "start
   * camera".
   */
  public static ScanRegisterFragment newInstance(boolean typeDocumentation, boolean autoFocus,
      boolean useFlash, boolean startCamera) {
    ScanRegisterFragment fragment = new ScanRegisterFragment();
    Bundle bundle = new Bundle();
    bundle.putBoolean("documentation", typeDocumentation);
    bundle.putBoolean("AutoFocus", autoFocus);
    bundle.putBoolean("UseFlash", useFlash);
    bundle.putBoolean("start camera", startCamera);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The preference loader gets the current isGuestAccount value, which is false at this point,
    // as its default.
    if (getActivity() != null) {
      mAppDatabase = AppDatabase.get(getActivity());
      isGuestAccount = Util.loadPrefGuestAccount(
          getActivity().getSharedPreferences("guest_account", Context.MODE_PRIVATE), isGuestAccount);
    }

    // With no arguments, documentation mode, autofocus, flash and camera autostart all stay false.
    if (getArguments() != null) {
      mIsDocumentation = getArguments().getBoolean("documentation");
      mAutoFocus = getArguments().getBoolean("AutoFocus");
      mUseFlash = getArguments().getBoolean("UseFlash");
      mStartCamera = getArguments().getBoolean("start camera");
    }
    // The listeners are added with addValueEventListener, so they stay attached. A later config
    // change replaces the patterns even in the middle of a session.
    checkApiVersionForScanner();
  }

  /**
   * The config node is chosen by SDK level. O and newer read v3 into mRegex, older versions read
   * v2 and v1gs1 into the two old fields. onBarcodeDetected must branch on the same level test to
   * read the field that was filled.
   */
  private void checkApiVersionForScanner() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      FirebaseDatabase.getInstance()
          .getReference("config/regexes/v3")
          .addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
              // Maps the snapshot's children onto the fields of RegexValue.
              mRegex = dataSnapshot.getValue(RegexValue.class);
              Log.d(TAG, "onDataChange: "+mRegex.partnumber);
              Log.d(TAG, "onDataChange: "+mRegex.serialnumber);
            }
            // If the read is cancelled, the built-in pattern of older devices, with the named
            // groups, is used for both so codes can still be parsed.
            @Override public void onCancelled(DatabaseError databaseError) {
              mRegex = new RegexValue();
              mRegex.partnumber = "([Pp]\\.)?(?<PARTNUMBER>\\w+)(\\.S\\.|\\.S \\/ N\\.|\\.S\\/N |\\.S\\/N\\.|\\.)?(?<SERIALNUMBER>\\w+)?";
              mRegex.serialnumber = mRegex.partnumber;
            }
          });
    } else {
      FirebaseDatabase.getInstance()
          .getReference("config/regexes/v2")
          .addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
              mRegexOld = dataSnapshot.getValue(RegexValueOld.class);
            }
            @Override public void onCancelled(DatabaseError databaseError) {
              mRegexOld = new RegexValueOld();
              // Used when reading v2 is cancelled. The pattern has no group names, so callers take
              // part and serial by position.
              mRegexOld.string = "([Pp]\\.)?(\\w+)(\\.S\\.|\\.S \\/ N\\.|\\.S\\/N |\\.S\\/N\\.|\\.)?(\\w+)?";
            }
          });
      FirebaseDatabase.getInstance()
          .getReference("config/regexes/v1gs1")
          .addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
              mRegexGs1Old = dataSnapshot.getValue(RegexValueOld.class);
            }
            @Override public void onCancelled(DatabaseError databaseError) {
              mRegexGs1Old = new RegexValueOld();
              // Used when reading v1gs1 is cancelled. onBarcodeDetected applies this pattern only
              // to DATA_MATRIX codes.
              mRegexGs1Old.string = "(?:(]d2)|(?:240))(\\w+)(?:.?)(?:(21)(\\w+))?(?:.)(?:\\S*)$";
            }
          });
    }


  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {

    View view = inflater.inflate(R.layout.fragment_scan_register, container, false);
    // Binding must come before the restore and before the listeners below, because all of them use
    // the bound views.
    ButterKnife.bind(this, view);
    ScanRegisterFragmentState.restoreInstanceState(this, savedInstanceState);
    // Pinch gestures on the root container go to ScaleListener, which zooms the camera once each
    // gesture ends.
    scaleGestureDetector =
        new ScaleGestureDetector(getActivity(), new ScaleListener());
    mRootContainer.setOnTouchListener((v, event) -> scaleGestureDetector.onTouchEvent(event));
    getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
    // Devices without the camera flash feature never show the flash toggle.
    mFlash.setVisibility(hasFlash() ? View.VISIBLE : View.GONE);

    // Switches between torch and off. The icon shows the action of the next tap, so ic_flash_off
    // is shown while the torch is on.
    mFlash.setOnClickListener(v -> {
      if (mCameraSource.getFlashMode().equals(Camera.Parameters.FLASH_MODE_TORCH)) {
        mCameraSource.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        mFlash.setImageResource(R.drawable.ic_flash_on);
      } else {
        mCameraSource.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        mFlash.setImageResource(R.drawable.ic_flash_off);
      }
    });

    // In registration mode this opens ManualRegisterActivity. In documentation mode, guests get
    // ManualDocumentationActivityTwo and other accounts get ManualDocumentationActivity.
    mManual.setOnClickListener(v -> {
      if (!mIsDocumentation) {
        startActivity(new Intent(getActivity(), ManualRegisterActivity.class));
      } else {
        if (isGuestAccount) {
          startActivity(new Intent(getActivity(), ManualDocumentationActivityTwo.class));
        } else {
          startActivity(new Intent(getActivity(), ManualDocumentationActivity.class));
        }
      }
    });
    // The host activity must be a BaseActivity, or this cast throws ClassCastException.
    mPhoto.setOnClickListener(v -> {
      ((BaseActivity) getActivity()).dispatchTakePictureIntent();
    });

    mNewScan.setOnClickListener(v -> {
      reset();
    });

    return view;
  }



  /**
   * Takes a ToneGenerator tone constant and plays it for 200 ms on the alarm stream at minimum
   * volume. Any exception, for example from creating the ToneGenerator, is logged and swallowed,
   * so a failed beep never stops the state change that called it.
   */
  private void playTone(int mediaFileRawId) {
    Log.d(TAG, "playTone");
    try {
      if (mBeeper == null) {
        mBeeper = new ToneGenerator(AudioManager.STREAM_ALARM, ToneGenerator.MIN_VOLUME);
      }
      mBeeper.startTone(mediaFileRawId, 200);
      // Release is posted to the main looper after 1000 ms. The null check lets two pending
      // releases from quick beeps run without releasing the same generator twice.
      new Handler(Looper.getMainLooper()).postDelayed(() -> {
        if (mBeeper != null) {
          Log.d(TAG, "ToneGenerator released");
          mBeeper.release();
          mBeeper = null;
        }
      }, 1000);
    } catch (Exception e) {
      Log.d(TAG, "Exception while playing sound:" + e);
    }
  }


  /**
   * Every resume starts a fresh scan. The camera source is built here only when "start camera" was
   * requested and none is built yet; a later resume starts the same one again. Otherwise it is
   * created after the permission result.
   */
  @Override public void onResume() {
    super.onResume();
    // reset runs before the camera starts, so the gate is open and the labels are clear for the
    // first frame.
    reset();
    if (mStartCamera && mCameraSource == null) {
      createCameraSource(true, false);
    }
    startCameraSource();

  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // The fragment's scan fields are handed to ScanRegisterFragmentState, which onCreateView
    // restores from after binding.
    ScanRegisterFragmentState.saveInstanceState(this, outState);
  }

  /**
   * Asks the PackageManager for FEATURE_CAMERA_FLASH; getActivity() must not be null when this is
   * called.
   */
  public boolean hasFlash() {
    return (getActivity().getPackageManager().
        hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH));
  }


  /**
   * Only request code 2 is handled here, and all other codes go to super. A grant builds the
   * camera source with the autofocus and flash flags from the arguments.
   */
  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    if (requestCode != 2) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      return;
    }

    // An empty result array, as when the request is interrupted, counts as a denial.
    if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
      // This only builds the source. The preview starts when startCameraSource runs next.
      createCameraSource(mAutoFocus, mUseFlash);
      return;
    }

    Log.e(TAG, "Permission not granted: results len = " + grantResults.length +
        " Result code = " + (grantResults.length > 0 ? grantResults[0] : "(empty)"));

    // The dialog's only button finishes the host activity, since scanning cannot go on without the
    // camera.
    DialogInterface.OnClickListener listener = (dialog, id) -> {
      getActivity().finish();
    };

    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    builder.setTitle(R.string.app_name2)
        .setMessage(R.string.no_camera_permission)
        .setPositiveButton(R.string.ok, listener)
        .show();
  }


  /**
   * Clears the gate, the state, the four labels and the part, serial, name and group values, and
   * hides New scan before posting state 0. mProductId, isApplication and the template fields are
   * left as they are.
   */
  private void reset() {
    mDetectedCode = false;
    mState = 0;
    mTextViewProductNumber.setText("");
    mTextViewSerialNumber.setText("");
    mTextViewProductName.setText("");
    mTextViewProductGroup.setText("");
    mProductNumber = "";
    mSerialNumber = "";
    mProductName = "";
    mProductGroup = "";
    mNewScan.setVisibility(View.GONE);
    updateState(mState);
  }

  /**
   * Cancels the previous toast first, so repeated invalid-code frames replace one toast rather
   * than queueing many.
   */
  private void showToast(int message) {
    if (mToast != null) {
      mToast.cancel();
    }
    mToast = Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT);
    mToast.show();
  }

  /**
   * When Play Services is not available it shows the Play Services error dialog but still tries to
   * start. With no camera source, as before the permission is granted, nothing starts.
   */
  private void startCameraSource() throws SecurityException {
    int code = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getActivity().getApplicationContext());
    if (code != ConnectionResult.SUCCESS) {
      Dialog dlg =
          GoogleApiAvailability.getInstance().getErrorDialog(getActivity(), code, RC_HANDLE_GMS);
      dlg.show();
    }

    if (mCameraSource != null) {
      try {
        mPreview.start(mCameraSource, mGraphicOverlay);
      } catch (IOException e) {
        // Releasing and clearing the source means the next onResume builds a new one only when
        // "start camera" was requested. Otherwise the preview stays off.
        Log.e(TAG, "Unable to start camera source.", e);
        mCameraSource.release();
        mCameraSource = null;
      }
    }
  }

  /**
   * All state work is posted to mHandler, so it runs on the thread that created the fragment. That
   * lets detector callbacks and Firebase listeners call it directly. States: 0 ready to scan, 1
   * code read and validating, 3 (FOUND) product found, 4 unknown product, 5 refresh and look up
   * again.
   */
  private void updateState(int state) {
    mHandler.post(() -> {
      switch (state) {
        // Validating: beeps, shows the parsed numbers and keeps the gate closed, then checks the
        // registrations or starts the lookup.
        case 1:
          mProgressText.setText(R.string.validating);
          mResultContainer.setVisibility(View.VISIBLE);
          playTone(ToneGenerator.TONE_CDMA_PIP);
          mTextViewProductNumber.setText(getString(R.string.product_number_label, mProductNumber));
          mTextViewSerialNumber.setText(getString(R.string.serial_number_label, mSerialNumber));
          mDetectedCode = true;

          try {
            // serial numbers containing "_" are checked against the number of registrations left
            if (getActivity() != null && !mIsDocumentation) {
              if (mTextViewSerialNumber.getText().toString().contains("_")) {
                // Receives the child fragment manager. A MaxRegistrationDialog attached there
                // reports back through acceptClick or cancelClick, which go on with the lookup or
                // reset.
                BaseActivity.checkNumberOfRegistrations(mSerialNumber, getActivity(), getChildFragmentManager());
              } else {
                findDocumentationForBarcode();
              }
            } else {
              findDocumentationForBarcode();
            }
          } catch (Exception e) {
            // Any exception while starting the check or the lookup shows the unknown-product state
            // through a second posted update.
            updateState(4);
          }


          break;
        // This branch reads the fields that the lookup callbacks set before posting FOUND:
        // isApplication, mApplicationDocument, mProductName, mProductGroup and mProductId.
        case FOUND:
          isManual = false;
          if (isApplication) {
            //set text visibility
            mTextViewProductName.setVisibility(View.GONE);
            mTextViewProductGroup.setVisibility(View.GONE);
          } else {
            mTextViewProductName.setVisibility(View.VISIBLE);
            mTextViewProductGroup.setVisibility(View.VISIBLE);
            mTextViewProductName.setText(getString(R.string.product_name_label, mProductName));
            mTextViewProductGroup.setText(getString(R.string.product_group_label, mProductGroup));
          }
          mProgressContainer.setVisibility(View.GONE);
          // Stops the frames before the next screen opens. The gate is still closed, so reset on
          // the next resume restarts scanning.
          mCameraSource.stop();
          // branch to the application or the product screens
          if (mIsDocumentation) {
            if (isApplication) {
              Intent intent = new Intent(getActivity(), DocumentationActivityTwo.class);
              intent.putExtra("Application", mApplicationDocument);
              intent.putExtra("is_application", isApplication);
              intent.putExtra("is_manual", isManual);
              intent.putExtra("is_guestaccount", isGuestAccount);
              startActivity(intent);
            } else {

              if (isGuestAccount) {
                // Guests open DocumentationActivity with the product id. Other accounts open
                // DocumentationActivityTwo, which also gets mAppPromptName and the application and
                // manual flags.
                String partnumber = Util.partNumberWithoutIndeLetter(mProductNumber, getActivity(), getString(R.string.no_partnumber));
                DocumentationActivity.start((AppCompatActivity) getActivity(), 1, partnumber, mProductName, mProductId);
              } else {
                String partnumber = Util.partNumberWithoutIndeLetter(mProductNumber, getActivity(), getString(R.string.no_partnumber));
                DocumentationActivityTwo.start((AppCompatActivity) getActivity(), 1, partnumber, mProductName, mAppPromptName, mProductId, isApplication, isManual);
              }

            }
          } else {
            // In registration mode every product field is stored as one ScannedProduct in the
            // local database, then RegisterActivity opens without extras.
            ScannedProduct scannedProduct =
              new ScannedProduct(mProductNumber, mSerialNumber, mProductName, mProductId, mProductGroup, mProductGroupID, mCommReportId,
                mDeeplinkScheme, mDeeplinkRoute, mDeeplinkFallbackAndroid, mAppnamePrompt);

            AppDatabase.get(getActivity()).scannedProductDao().insertScannedProduct(scannedProduct);
            startActivity(new Intent(getActivity(), RegisterActivity.class));
          }
          break;
        // Unknown product: the gate stays as it is and the New scan button is offered, and its tap
        // calls reset.
        case 4:
          mProgressText.setText(R.string.unknown_product);
          mNewScan.setVisibility(View.VISIBLE);
          break;
        // Repeats the lookup for the current mProductNumber without parsing the code again.
        case 5:
          mProgressText.setText(R.string.updating_product_codes);
          findDocumentationForBarcode();
          break;
        // Ready to scan: shows the progress area with the scan instruction.
        case 0:
          mProgressContainer.setVisibility(View.VISIBLE);
          mProgressText.setText(R.string.scan_instruction);
          break;
      }
    });
  }

  /**
   * Strips the part number through Util first. In documentation mode, non-guest accounts try an
   * application match by kit number, and noResult falls back to the product template lookup.
   * Guests and registration mode go straight to the template lookup. Every failure or empty result
   * ends in state 4.
   */
  private void findDocumentationForBarcode() {
    String partnumber = Util.partNumberWithoutIndeLetter(mProductNumber, getActivity(), getString(R.string.no_partnumber));
    if (mIsDocumentation && !isGuestAccount) {
      FireBaseFunctions.findApplicationByKitNumber(partnumber, new FindApplicationListener() {
        @Override
        public void onError(String msg) {
          updateState(4);
        }
        @Override
        public void onSucces(ApplicationDocumentation application) {
          // An application match sets isApplication, so FOUND hides the name and group rows and
          // sends the whole ApplicationDocumentation to DocumentationActivityTwo.
          mProductId = application.tsproductid;
          mApplicationDocument = application;
          isApplication = true;
          updateState(FOUND);
        }
        @Override
        public void noResult() {
          findRegularProduct(partnumber);
        }
      });
    } else {
      findRegularProduct(partnumber);
    }
  }

  /**
   * Looks up a product template by part number and copies its fields into this fragment before
   * posting FOUND. The template is also saved through productDao.
   */
  private void findRegularProduct(String partnumber) {
    FireBaseFunctions.findTemplateByProductNumber(partnumber, new FindTemplateListener() {
      @Override
      public void onError(Exception exception) {
        updateState(4);
      }
      @Override
      public void onSucces(ProductTemplate product) {
        mProductId = product.productid;
        mProductName = product.productname;
        mProductGroup = product.productgroup;
        mProductGroupID = product.productGroupID;
        mCommReportId = product.commReportID;
        mDeeplinkScheme = product.deeplinkScheme;
        mDeeplinkRoute = product.deeplinkRoute;
        mDeeplinkFallbackAndroid = product.deeplinkFallbackAndroid;
        mAppnamePrompt = product.appnamePrompt;
        // isApplication must be cleared here, because an earlier application match could still
        // have it set. State FOUND branches on it.
        isApplication = false;
        updateState(FOUND);
        mAppDatabase.productDao().insertTemplate(product);
      }
      @Override
      public void noResult() {
        updateState(4);
      }
    });
  }

  /**
   * Builds a back-camera source at 15 fps around a barcode detector for all formats. Its results
   * go through CentralBarcodeFocusingProcessor and BarcodeGraphicTracker to BarcodeGraphic, which
   * calls onBarcodeDetected.
   */
  private void createCameraSource(boolean autoFocus, boolean useFlash) {
    Context context = getActivity().getApplicationContext();
    TextRecognizer textRecognizer =
        new TextRecognizer.Builder(context).build();
    textRecognizer.setProcessor(new Detector.Processor<TextBlock>() {
      @Override public void release() {

      }

      @Override public void receiveDetections(Detector.Detections<TextBlock> detections) {
        final SparseArray<TextBlock> items = detections.getDetectedItems();
        for (int i = 0; i < items.size(); ++i) {
          TextBlock textBlock = items.valueAt(i);
        }
      }
    });
    BarcodeDetector barcodeDetector =
        new BarcodeDetector.Builder(context)
            .setBarcodeFormats(Barcode.ALL_FORMATS)
            .build();

    BarcodeGraphic barcodeGraphic = new BarcodeGraphic(mGraphicOverlay);
    barcodeGraphic.setResultListener(this);

    barcodeDetector.setProcessor(
        new CentralBarcodeFocusingProcessor(barcodeDetector, new BarcodeGraphicTracker(mGraphicOverlay, barcodeGraphic)));
    // A detector that is not yet operational still gets the camera source. Low storage is only
    // reported to the user.
    if (!barcodeDetector.isOperational()) {
      Log.w(TAG, "Detector dependencies are not yet available.");

      IntentFilter lowStorageFilter = new IntentFilter(Intent.ACTION_DEVICE_STORAGE_LOW);
      // A null receiver returns the current sticky ACTION_DEVICE_STORAGE_LOW intent without
      // registering anything, so a non-null result means storage is low.
      boolean hasLowStorage = getActivity().registerReceiver(null, lowStorageFilter) != null;

      if (hasLowStorage) {
        Toast.makeText(getActivity(), R.string.low_storage_error, Toast.LENGTH_LONG).show();
        Log.w(TAG, getString(R.string.low_storage_error));
      }
    }
    mCameraSource = new CameraSource.Builder(getActivity().getApplicationContext(), barcodeDetector)
        .setFacing(CameraSource.CAMERA_FACING_BACK)
        .setRequestedFps(15.0f)
        .setFocusMode(autoFocus ? Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE : null)
        .setFlashMode(useFlash ? Camera.Parameters.FLASH_MODE_TORCH : null)
        .build();
  }

  /**
   * Stops the camera preview.
   */
  @Override
  public void onPause() {
    super.onPause();
    // Only the preview stops; mCameraSource is kept, so onResume can start it again.
    if (mPreview != null) {
      mPreview.stop();
    }
  }

  /**
   * Releases the camera preview.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    if (mPreview != null) {
      try{
        // After release the preview reference is dropped, so the null checks in onPause and here
        // skip it from then on.
        mPreview.release();
      } catch (NullPointerException e) {

      }
      mPreview = null;
    }
  }

  /**
   * Called each time a barcode is detected live in the camera view. Once a code has been
   * detected, further barcodes are ignored until the scan is reset.
   */
  @Override public void onBarcodeDetected(Barcode barcode) {
    // mDetectedCode is the gate that keeps only the first accepted barcode. It is closed as soon as
    // a code is accepted, before the state change is posted, so later detections stay out.
    if (!mDetectedCode) {
      // Both branches below write mProductNumber and mSerialNumber before state 1 shows them.
      String value = barcode.displayValue;
      // The SDK branch here must match checkApiVersionForScanner(). O and newer use mRegex (the v3
      // config), older versions use mRegexOld and mRegexGs1Old. Both stay null until Firebase
      // delivers data, and a code read before that is passed over for a later frame.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // Until Firebase delivers the v3 patterns, the frame is dropped and the gate stays open
        // for a later one.
        if (mRegex == null) {
          return;
        }
        try {
          // Both extractions can use the same pattern, as the fallback does: PARTNUMBER and
          // SERIALNUMBER are read from one match.
          mProductNumber = Util.getPartAndSerialNumber(mRegex.partnumber, value, "PARTNUMBER");
          mSerialNumber = Util.getPartAndSerialNumber(mRegex.serialnumber, value, "SERIALNUMBER");
          if (mSerialNumber ==  null || mSerialNumber.isEmpty()) {
            mSerialNumber = getString(R.string.unavailable);
          }
          // A missing part number posts state 4 but leaves the gate open, so a later frame can
          // still be accepted and move on to state 1.
          if (mProductNumber == null || mProductNumber.isEmpty()){
            mProductNumber = getString(R.string.unavailable);
            updateState(4);
            return;
          }
          mProductName = "";
          mProductGroup = "";
          mDetectedCode = true;
          updateState(1);
        } catch (ArrayIndexOutOfBoundsException e) {
          showToast(R.string.invalid_code);
          e.printStackTrace();
        }
      } else {
        if (mRegexOld == null || mRegexGs1Old == null) {
          return;
        }
        String[] serialAndPartComplete = null;
        // DATA_MATRIX codes try the GS1 pattern first. When it yields no part number in element 0,
        // the plain pattern is used.
        if (barcode.format == Barcode.DATA_MATRIX) {
          serialAndPartComplete = Util.getPartAndSerialNumberGS1Old(mRegexGs1Old.string,value);
          if (serialAndPartComplete[0] == null) {
            serialAndPartComplete = Util.getPartAndSerialNumberOld(mRegexOld.string,value);
          }
        } else {
          serialAndPartComplete = Util.getPartAndSerialNumberOld(mRegexOld.string,value);
        }

        // A null result means no match: a toast is shown and the gate stays open.
        if (serialAndPartComplete == null) {
          showToast(R.string.invalid_code);
          return;
        }
        try {
          // The gate closes before the fields are written, so detections arriving meanwhile are
          // ignored.
          mDetectedCode = true;
          mProductNumber = serialAndPartComplete[0];
          // When there is no second element, or it is null, the serial shows the "unavailable"
          // text. For example, a one-element result gives a part number and "unavailable".
          if (serialAndPartComplete.length > 1 && serialAndPartComplete[1] != null) {
            mSerialNumber = serialAndPartComplete[1];
          }else {
            mSerialNumber = getString(R.string.unavailable);
          }
          mProductName = "";
          mProductGroup = "";
          updateState(1);
        } catch (ArrayIndexOutOfBoundsException e) {
          showToast(R.string.invalid_code);
          e.printStackTrace();
        }

      }

    }
  }
  /**
   * Declining in the registrations dialog starts a new scan.
   */
  @Override public void cancelClick() {
    reset();
  }
  /**
   * Any count other than zero goes on with the lookup, and zero resets. For example, leftReg 3
   * continues and leftReg 0 starts over.
   */
  @Override public void acceptClick(int leftReg) {
    if (leftReg != 0) {
      findDocumentationForBarcode();
    } else {
      reset();
    }
  }

  /**
   * Child fragments are attached again after recreation, so a restored dialog also gets this
   * fragment as its listener.
   */
  @Override public void onAttachFragment(Fragment childFragment) {
    super.onAttachFragment(childFragment);
    if (childFragment instanceof MaxRegistrationDialog) {
      ((MaxRegistrationDialog) childFragment).listener = this;
    }
  }

  /**
   * onScaleBegin returns true to receive the gesture, and onScale returns false so the detector
   * keeps adding up the movement. At the end, getScaleFactor then spans the whole pinch. For
   * example, fingers moving from 200 to 300 px apart give 1.5.
   */
  private class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
    @Override public boolean onScale(ScaleGestureDetector detector) {
      return false;
    }

    @Override public boolean onScaleBegin(ScaleGestureDetector detector) {
      return true;
    }

    @Override public void onScaleEnd(ScaleGestureDetector detector) {
      // Zooms once per gesture with the total factor; mCameraSource must be non-null at this
      // point.
      mCameraSource.doZoom(detector.getScaleFactor());
    }
  }
}
