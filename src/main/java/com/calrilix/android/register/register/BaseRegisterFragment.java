/*
 * Base for registration form fragments that share one Registration object through
 * RxRegistrationBus. Each created view subscribes to the bus. Every Registration received is
 * stored, passed to the subclass through onRegistrationLoaded, and then executeValidationSettings
 * is called. On pause the subclass copies its inputs back with updateRegistration, and the object
 * is sent on the bus again so other subscribers get the edits. Validation settings are loaded from
 * the database in onCreate, and isValid puts an error on the subclass's failing EditText views.
 */
package com.calrilix.android.register.register;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calrilix.android.register.R;
import com.calrilix.android.register.bus.RxRegistrationBus;
import com.calrilix.android.register.content.AppDatabase;
import com.calrilix.android.register.model.rest.ValidationSettings;
import com.calrilix.android.register.model.rest.model.Registration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

@SuppressWarnings("WeakerAccess")
public abstract class BaseRegisterFragment extends Fragment {
    /**
     * Set in onAttach and cleared in onDetach, so it is null whenever the fragment is detached.
     */
    protected OnRegisterFragmentInteractionListener mContract;
    /**
     * Null until the first bus event arrives; while it is null, onPause neither updates nor sends
     * it.
     */
    protected Registration mRegistration;
    private Disposable mRegistrationBusSubscription;
    protected ValidationSettings mValidationSettings;

    public interface OnRegisterFragmentInteractionListener {
        void onRegister();
        void dispatchTakePictureIntent();
        void performFileSearch();
        List<String> getAttachments();
    }

    @SuppressWarnings("NullableProblems")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Events are observed on the main thread because the subclass callbacks work with views.
        // The cast assumes the bus carries only Registration objects; any other object throws
        // ClassCastException inside the subscriber.
        mRegistrationBusSubscription = RxRegistrationBus.get().toObserverable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(o -> {
            mRegistration = (Registration) o;
            onRegistrationLoaded(mRegistration);
            // Runs after onRegistrationLoaded on every event, so both subclass hooks see the same
            // new registration.
            executeValidationSettings();
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Settings are read before any view exists, so they are set before the first bus event can
        // reach executeValidationSettings.
        loadValidationSettings();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    protected  abstract void onRegistrationLoaded(Registration registration);
    protected abstract void updateRegistration();

    @Override
    public void onPause() {
        super.onPause();

        // updateRegistration must run before send so the object on the bus carries the current
        // inputs.
        if(mRegistration != null){
            updateRegistration();
            RxRegistrationBus.get().send(mRegistration);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The subscription made in onViewCreated ends with the view, so it never delivers to views
        // that are gone and a recreated view does not add a second one.
        if(mRegistrationBusSubscription != null){
            mRegistrationBusSubscription.dispose();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener fails at attach time rather than later when
        // mContract is used.
        if (context instanceof OnRegisterFragmentInteractionListener) {
            mContract = (OnRegisterFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mContract = null;
    }

    /**
     * for validating inputs across all register fragments
     * @return views whose inputs fail minimum requirements
     */
    protected abstract List<View> getInvalidViews();

    /**
     * Final so every subclass validates the same way. A null or empty list means valid. Otherwise
     * each EditText in the list gets the invalid_entry error and the result is false. Other view
     * types still make the result false, but no error is shown on them.
     */
    public final boolean isValid() {
        List<View> invalidViews = getInvalidViews();
        if(invalidViews == null || invalidViews.size() == 0){
            return true;
        }

        for (View view : invalidViews) {
            if(view instanceof EditText){
                Log.d("VINDEBUG", "isValid: "+ view.getTransitionName());
                EditText et = (EditText) view;
                et.setError(getString(R.string.invalid_entry));
            }

        }
        return false;
    }

    protected abstract void executeValidationSettings();

    /**
     * Falls back to a default ValidationSettings when the database returns none, so
     * mValidationSettings is not null after onCreate.
     */
    private void loadValidationSettings(){
        mValidationSettings = AppDatabase.get(getActivity()).validationSettingsDao().getSettings();
        if(null == mValidationSettings){
            mValidationSettings = new ValidationSettings();
        }
    }

    /**
     * check validation code for visibility i.e. "NA" is not visible
     * @param validationCode string validation code
     * @return true is visible, false if invisible, throws exception if unknown code
     */
    protected boolean isValidatedVisible(String validationCode){

        // Null means no rule was configured, so the field stays visible.
        if(validationCode == null){
            return true;
        }

        switch (validationCode){
            case "Required":
            case "Optional":
            case "true":
                return true;
            case "NA":
            case "None":
            case "false":
                return false;
            // Matching is case-sensitive, so "required" or any other string not listed throws
            // instead of picking a visibility.
            default:
                throw new IllegalArgumentException("invalid validation code " + validationCode);
        }
    }

    /**
     * Only "Required" changes the label, and the text always comes from the hint, so the TextView
     * needs a hint. Every "*" is stripped before one is appended. For example, "Name*" becomes
     * "Name" and then "Name*", so repeated calls never give "Name**". Stripping works anywhere in
     * the hint, so "A*B" would become "AB*". With isHint false, the starred hint text is written
     * with setText instead.
     */
    protected void alterLabelForValidation(TextView t, String validationCode, boolean isHint){
        if("Required".equals(validationCode)) {
            CharSequence label = t.getHint();
            label =  label.toString().replace("*", "") + "*";
            if(isHint){
                t.setHint(label);
            } else {
                t.setText(label);
            }

        }
    }

}
