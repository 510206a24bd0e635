/*
 * Shows the vehicle part of a registration: VIN, brand, model and year fields, filled by hand,
 * from a VIN scan result, or by a remote decode. The decode button hashes the VIN together with
 * fixed key strings into a ten-character code, sends it with the VIN through the VIN service, and
 * copies the returned Make, Model and Model Year values into the fields. When a registration
 * loads, its first product's part number drives a template lookup. The lookup's product group
 * picks the field hints and also decides, in getInvalidViews, whether blank fields get defaults or
 * are reported as invalid. updateRegistration copies the four fields back into the shared
 * registration.
 */
package com.calrilix.android.register.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.calrilix.android.register.R;
import com.calrilix.android.register.model.ProductTemplate;
import com.calrilix.android.register.model.rest.model.Registration;
import com.calrilix.android.register.model.vin.VINDecoderResponse;
import com.calrilix.android.register.scan.FireBaseFunctions;
import com.calrilix.android.register.scan.inerfaces.FindTemplateListener;
import com.calrilix.android.register.service.ServiceFactory;
import com.calrilix.android.register.vin.VINActivity;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import util.Util;

public class VehicleRegisterFragment extends BaseRegisterFragment {
    @BindView(R.id.vin)
    TextInputEditText mVin;
    @BindView(R.id.brand)
    TextInputEditText mBrand;
    @BindView(R.id.model)
    TextInputEditText mModel;
    @BindView(R.id.year)
    TextInputEditText mYear;
    @BindView(R.id.capture)
    ImageButton mCapture;
    @BindView(R.id.decode_progress)
    ProgressBar mDecodeProgress;
    @BindView(R.id.decode)
    Button mDecode;
    @BindView(R.id.vin_layout)
    TextInputLayout mVinLayout;
    @BindView(R.id.brand_layout)
    TextInputLayout mBrandLayout;
    @BindView(R.id.model_layout)
    TextInputLayout mModelLayout;
    @BindView(R.id.year_layout)
    TextInputLayout mYearLayout;
    /**
     * Product group of the first product's template; null until a template lookup succeeds, and
     * left unchanged when a lookup finds nothing or fails.
     */
    protected String mProductGroupID;
    /**
     * Rebuilt from scratch on each getInvalidViews call.
     */
    List<View> invalidViews;
    public static VehicleRegisterFragment newInstance() {
        Bundle args = new Bundle();

        VehicleRegisterFragment fragment = new VehicleRegisterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public VehicleRegisterFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_vehicle_register, container, false);
        ButterKnife.bind(this,view);
        // Request code 8 opens the VIN scanner; onActivityResult does not check the code and takes
        // the "vin" extra from any OK result.
        mCapture.setOnClickListener(v -> startActivityForResult(new Intent(getContext(), VINActivity.class),8));
        mDecode.setOnClickListener(v -> {
            // The button stays hidden and the spinner shown until a callback arrives, so a second
            // decode cannot start while one is in flight.
            mDecode.setVisibility(View.GONE);
            mDecodeProgress.setVisibility(View.VISIBLE);
            String vin = mVin.getText().toString();
            // The VIN is joined with a fixed decode tag and two key strings and SHA-1 hashed to 40
            // lowercase hex digits. Only the first ten digits are sent, with the raw VIN passed
            // alongside.
            vin = vin + "|decode|YOUR_API_KEY|YOUR_SECRET_KEY";
            vin = SHA1(vin);
            vin = vin.substring(0,10);
            ServiceFactory.getVINService(getContext()).getInfo(vin,mVin.getText().toString()).enqueue(new Callback<VINDecoderResponse>() {
                @Override
                public void onResponse(@NonNull Call<VINDecoderResponse> call, @NonNull Response<VINDecoderResponse> response) {
                    // A page already left has no context for its toast and validation.
                    if (getActivity() == null) {
                        return;
                    }
                    VINDecoderResponse body = response.body();
                    // Only the labels Make, Model and Model Year are used, each taking the first
                    // element of its value array; if several entries share a label, the last one
                    // wins. A body whose entries match none of these shows the no-data toast,
                    // while a null body or null list shows nothing.
                    if(body != null && body.decode != null){
                        boolean noData = true;
                        for (VINDecoderResponse.Decode decode : body.decode) {
                            if("Make".equals(decode.label)){
                                mBrand.setText(decode.value[0]);
                                noData = false;
                            }else if("Model".equals(decode.label)){
                                mModel.setText(decode.value[0]);
                                noData = false;
                            }else if("Model Year".equals(decode.label)){
                                mYear.setText(decode.value[0]);
                                noData = false;
                            }
                        }

                        if(noData){
                            Toast.makeText(getContext(), R.string.vin_decode_no_data, Toast.LENGTH_SHORT).show();
                        }
                    }
                    // Validation runs after every response, even an empty one, so the decoded or
                    // still blank fields are checked again.
                    isValid();
                    mDecodeProgress.setVisibility(View.GONE);
                    mDecode.setVisibility(View.VISIBLE);
                }

                @Override
                public void onFailure(@NonNull Call<VINDecoderResponse> call, @NonNull Throwable t) {
                    t.printStackTrace();
                    // The stack trace is printed before the page check, so failures are logged
                    // even after the page is left.
                    if (getActivity() == null) {
                        return;
                    }
                    Toast.makeText(getContext(), R.string.vin_decode_error, Toast.LENGTH_SHORT).show();
                    mDecodeProgress.setVisibility(View.GONE);
                    mDecode.setVisibility(View.VISIBLE);
                }
            });
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Writes each byte as two lowercase hex digits, high nibble first, so a 20-byte SHA-1 digest
     * becomes 40 characters.
     */
    private static String convertToHex(byte[] data) {
        final StringBuilder buf = new StringBuilder();
        for (byte datum : data) {
            // Masking after the shift drops the sign bits added when the byte is widened to an
            // int, so byte 0xAF still yields 'a' and then 'f'.
            int halfbyte = (datum >>> 4) & 0x0F;
            int two_halfs = 0;
            // The loop runs exactly twice per byte: the condition two_halfs++ < 1 is true on the
            // first pass only, and the low nibble is loaded for the second pass.
            do {
                if ((0 <= halfbyte) && (halfbyte <= 9))
                    buf.append((char) ('0' + halfbyte));
                else
                    buf.append((char) ('a' + (halfbyte - 10)));
                halfbyte = datum & 0x0F;
            } while (two_halfs++ < 1);
        }
        return buf.toString();
    }

    /**
     * Hashes the text's ISO-8859-1 bytes; returns null when the SHA-1 algorithm or that charset is
     * unavailable.
     */
    private static String SHA1(String text){
        String sha1 = null;
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            byte[] sha1hash;
            byte[] textBytes = text.getBytes("iso-8859-1");
            md.update(textBytes, 0, textBytes.length);
            sha1hash = md.digest();
            sha1 = convertToHex(sha1hash);
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return sha1;
    }
    @Override
    protected void updateRegistration() {
        // String.valueOf stores the text "null" rather than a null reference if a field's text is
        // null.
        mRegistration.vin = String.valueOf(mVin.getText());
        mRegistration.customBrand = String.valueOf(mBrand.getText());
        mRegistration.customModel = String.valueOf(mModel.getText());
        mRegistration.customModelYear = String.valueOf(mYear.getText());
    }

    @Override
    protected void onRegistrationLoaded(Registration registration) {
        // Fields are filled only when the held registration has at least one product. A VIN that
        // is already typed and not blank is kept, while brand, model and year are always
        // overwritten from the loaded registration.
        if(mRegistration != null && mRegistration.products != null && mRegistration.products.size() > 0) {
            searchProductTemplate(mRegistration.products.get(0).partNumber);
            if (TextUtils.isEmpty(String.valueOf(mVin.getText()).trim())) {
                mVin.setText(registration.vin);
            }
            mBrand.setText(registration.customBrand);
            mModel.setText(registration.customModel);
            mYear.setText(registration.customModelYear);
        }
    }

    private void searchProductTemplate(String partNumber){
        String trimmedPartNumber = Util.partNumberWithoutIndeLetter(partNumber, getActivity(),getString(R.string.no_partnumber));
        FireBaseFunctions.findTemplateByProductNumber(trimmedPartNumber, new FindTemplateListener() {
            @Override
            public void onSucces(ProductTemplate template) {
                // The group id is stored even when the page has already been left, so a later
                // validation still sees it.
                mProductGroupID = template.productGroupID;
                // A page already left has no activity and no hints to set.
                if (getActivity() == null) {
                    return;
                }
                // Group 10004 gets the charging hints; every other group gets the standard hints.
                if ("10004".equals(mProductGroupID)) {
                    // Charging
                    if (getActivity() != null) {
                        mVinLayout.setHint(getActivity().getResources().getString(R.string.vin_charging));
                    }

                    mBrandLayout.setHint(getActivity().getResources().getString(R.string.brand_charging));
                    mModelLayout.setHint(getActivity().getResources().getString(R.string.model_charging));
                    mYearLayout.setHint(getActivity().getResources().getString(R.string.year_charging));
                } else {
                    mVinLayout.setHint(getActivity().getResources().getString(R.string.vin));
                    mBrandLayout.setHint(getActivity().getResources().getString(R.string.brand));
                    mModelLayout.setHint(getActivity().getResources().getString(R.string.model));
                    mYearLayout.setHint(getActivity().getResources().getString(R.string.year));
                }
            }

            // A lookup that finds no template, or fails, leaves the hints and mProductGroupID as
            // they were.
            @Override
            public void noResult() {

            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    @Override
    protected void executeValidationSettings() {

    }

    @Override
    protected List<View> getInvalidViews() {
        Log.d("VINDEBUG", "getInvalidViews: 1");
        invalidViews = new ArrayList<>();

        // mProductGroupID is set only when the template lookup succeeds, so it is null before
        // that, and the fields are then checked as for any group but charging.
        if ("10004".equals(mProductGroupID)) {
            Log.d("VINDEBUG", "getInvalidViews: 2");
            // In this group nothing is ever added to the list, so it comes back empty. A blank
            // VIN, or a year that is not exactly four characters, becomes "0000", and a blank
            // brand or model gets the no-brand or no-model string.
            if (TextUtils.isEmpty(String.valueOf(mVin.getText()))) {
                mVin.setText("0000");
            }
            if (TextUtils.isEmpty(String.valueOf(mBrand.getText()))) {
                mBrand.setText(getActivity().getString(R.string.no_brand));
            }
            if (TextUtils.isEmpty(String.valueOf(mModel.getText()))) {
                mModel.setText(getActivity().getString(R.string.no_model));
            }
            if (String.valueOf(mYear.getText()).length() < 4 || String.valueOf(mYear.getText()).length() > 4) {
                mYear.setText("0000");
            }
        } else {
            Log.d("VINDEBUG", "getInvalidViews: 3");
            if (TextUtils.isEmpty(String.valueOf(mVin.getText()))) {
                Log.d("VINDEBUG", "getInvalidViews: 4");
                invalidViews.add(mVin);
            } else {
                // The list was just created, so remove finds nothing here; this branch matters for
                // clearing any error shown earlier on the now-filled field.
                invalidViews.remove(mVin);
                mVin.setError(null);
            }
            if (TextUtils.isEmpty(String.valueOf(mBrand.getText()))) {
                Log.d("VINDEBUG", "getInvalidViews: 5");
                invalidViews.add(mBrand);
            } else {
                invalidViews.remove(mBrand);
                mBrand.setError(null);
            }
            if (TextUtils.isEmpty(String.valueOf(mModel.getText()))) {
                Log.d("VINDEBUG", "getInvalidViews: 6");
                invalidViews.add(mModel);
            } else {
                invalidViews.remove(mModel);
                mModel.setError(null);
            }
            // The year must be exactly four characters long: "99" and "20245" are reported as
            // invalid, while "abcd" passes because the characters themselves are not checked.
            if (String.valueOf(mYear.getText()).length() < 4 || String.valueOf(mYear.getText()).length() > 4) {
                Log.d("VINDEBUG", "getInvalidViews: 7");
                invalidViews.add(mYear);
            } else {
                invalidViews.remove(mYear);
                mYear.setError(null);
            }


        }


        // Views are listed in the order VIN, brand, model, year; an empty list means every field
        // passed.
        return invalidViews;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled scan leaves the VIN as it was; an OK result sets both the registration's VIN
        // and the field.
        if(resultCode == Activity.RESULT_OK) {
            mRegistration.vin = data.getStringExtra("vin");
            mVin.setText(mRegistration.vin);
        }
    }
}
