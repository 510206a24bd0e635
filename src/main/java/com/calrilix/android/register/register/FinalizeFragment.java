/*
 * Shows the last registration step by listening on a shared bus for registration submit states. It
 * switches between a sending or offline progress message, a red failure message with per-field
 * validation errors, and a completion screen with a new-scan button. Before any state arrives,
 * connectivity broadcasts drive the progress text through networkStateChange. Once a state is
 * received, mRegistered is set and network changes no longer touch the UI. mRegistered survives
 * recreation through FinalizeFragmentState. The new-scan button wipes stored registration data,
 * button states, scanned products, product templates, forms with their PDFs and stored URIs, then
 * finishes the host activity.
 */
package com.calrilix.android.register.register;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrilix.android.register.NetworkChangeReceiver;
import com.calrilix.android.register.R;
import com.calrilix.android.register.bus.RegistrationSubmitState;
import com.calrilix.android.register.bus.RxRegistrationSubmitStateBus;
import com.calrilix.android.register.model.ValidationResult;
import com.calrilix.android.register.model.rest.model.Registration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

import util.Util;

public class FinalizeFragment extends BaseRegisterFragment implements NetworkChangeReceiver.NetworkChangeReceiverListener{

    @BindView(R.id.progress_text)
    TextView mProgressText;

    @BindView(R.id.new_scan)
    Button mNewScan;

    @BindView(R.id.progress)
    ProgressBar mProgress;

    @BindView(R.id.imageView)
    ImageView mImageView;

    @BindView(R.id.container)
    LinearLayout mContainer;

    @BindView(R.id.error_messages)
    LinearLayout mErrorMessages;

    /**
     * Becomes true on the first submit state received from the bus and is saved and restored
     * through FinalizeFragmentState. While it is true, networkStateChange leaves the progress UI
     * alone, so a connectivity change cannot overwrite a failure or completion message.
     */
    boolean mRegistered = false;

    /**
     * Set to the host activity in onAttach, which requires the host to implement the interface,
     * and cleared in onDetach so the fragment does not keep a reference to a detached activity.
     */
    private OnFinalizeFragmentInteractionListener mContract;

    /**
     * Kept so onDestroyView can dispose of the bus subscription created in onCreateView.
     */
    private Disposable mRegistrationStateSubscription;

    /**
     * Created lazily in onResume and reused across resume and pause cycles, so the same instance
     * that onResume registers is the one onPause unregisters.
     */
    private NetworkChangeReceiver mNetworkChangeReceiver;

    private IntentFilter mIntentFilter;

    /**
     * Two preference files that the new-scan button clears: one holds the registration data and
     * one holds button states. Both are opened in onCreate.
     */
    private SharedPreferences mSharedPreferencesRegistration;
    private SharedPreferences mSharedPreferencesBtnState;


    public FinalizeFragment() {
        // Required empty public constructor
    }

    @Override
    protected List<View> getInvalidViews() {
        return null;
    }

    /**
     * Creates the fragment with an empty arguments bundle, since it takes no parameters.
     */
    public static FinalizeFragment newInstance() {

        Bundle arguments = new Bundle();
        FinalizeFragment fragment = new FinalizeFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restores state before the view subscribes, so mRegistered already reflects the previous
        // instance. On first creation the bundle is null and the flag stays false.
        FinalizeFragmentState.restoreInstanceState(this, savedInstanceState);
        // Limits the receiver registered in onResume to connectivity-change broadcasts.
        mIntentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);

        mSharedPreferencesRegistration = getActivity().getSharedPreferences("shared_pref_registration", Context.MODE_PRIVATE);
        mSharedPreferencesBtnState = getActivity().getSharedPreferences("btn_state", Context.MODE_PRIVATE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Persists mRegistered so a recreated fragment does not go back to showing the sending or
        // offline text after a result has been shown.
        FinalizeFragmentState.saveInstanceState(this, outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_finalize, container, false);
        ButterKnife.bind(this, view);

        // Starts a new scan by clearing all stored registration data, so the next registration
        // begins empty, then closes the host activity.
        mNewScan.setOnClickListener(v -> {
            Util.clearScannedProducts(getActivity());
            Util.clearInternalStorage(getActivity());
            Util.clearProductTemplates(getActivity());
            Log.d("clearProductTemplates", "FinalizeFragment: check");

            //delete registration data from prefs
            Util.deletePrefs(mSharedPreferencesRegistration);

            //delete btn's states from prefs
            Util.deletePrefs(mSharedPreferencesBtnState);

            //delete stored uris
            Util.clearUris(getActivity());

            getActivity().finish();

            Log.d("clearProductTemplates", "FinalizeFragment: end");
        });

        // Subscribes after ButterKnife binding because the subscriber writes to the bound views.
        observeRegistrationSubmitState();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mNetworkChangeReceiver == null) {
            mNetworkChangeReceiver = new NetworkChangeReceiver(this);
        }

        if (getActivity() != null) {
            getActivity().registerReceiver(mNetworkChangeReceiver, mIntentFilter);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Blanks the progress text while paused, until a result has been shown. A later
        // connectivity broadcast or bus state fills it in again.
        if (!mRegistered) {
            mProgressText.setText("");
        }

        if (getActivity() != null) {
            getActivity().unregisterReceiver(mNetworkChangeReceiver);
        }
    }

    /**
     * Subscribes to the submit-state bus, doing the work on the io scheduler and delivering on the
     * main thread because every branch updates views. Any emitted state first shows the progress
     * bar and text, hides the new-scan button and sets mRegistered.
     */
    private void observeRegistrationSubmitState() {
        mRegistrationStateSubscription = RxRegistrationSubmitStateBus
                .get()
                .toObserverable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    mProgress.setVisibility(View.VISIBLE);
                    mProgressText.setVisibility(View.VISIBLE);
                    mNewScan.setVisibility(View.GONE);
                    mRegistered = true;

                    // Bus items arrive untyped, and this cast throws ClassCastException for any
                    // item that is not a RegistrationSubmitState.
                    RegistrationSubmitState state = (RegistrationSubmitState) o;

                    if (state.isError) {
                        String error = state.error;

                        mProgressText.setTextColor(getResources().getColor(R.color.red));
                        // The failure is shown when an error string is present, with the
                        // validation errors of the error body when there is one (none for a
                        // network failure). An error state with an empty string turns the text
                        // red but keeps the previous text and adds no messages.
                        if (!TextUtils.isEmpty(error)) {
                            List<ValidationResult> errors = state.errorBody != null && state.errorBody.validationResults != null
                                    ? state.errorBody.validationResults : Collections.emptyList();
                            for (ValidationResult validationResult : errors) {
                                TextView textView = new TextView(getContext());
                                textView.setTextColor(getResources().getColor(R.color.red));
                                textView.setText(validationResult.errorMessage);
                                // Each error state appends its own messages to the container
                                // without removing entries added by earlier states.
                                mErrorMessages.addView(textView);
                            }

                            mProgressText.setText(getString(R.string.registration_failed, state.error));
                        }

                    } else if (state.registrationResponse != null) {
                        // Success replaces the progress display with the completion message and
                        // brings back the new-scan button that was hidden at the start of the
                        // subscriber.
                        mProgress.setVisibility(View.GONE);
                        mProgressText.setTextColor(getResources().getColor(R.color.white));
                        mProgressText.setText(getString(R.string.registration_completed));
                        mNewScan.setVisibility(View.VISIBLE);
                        mImageView.setVisibility(View.VISIBLE);
                    }

                });

        // Applies the current connectivity once at subscription, so the progress text is set
        // without waiting for a broadcast. This step is skipped when the fragment has no activity.
        if (getActivity() != null) {
            networkStateChange(Util.isOnline(getActivity()));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Ends the bus subscription so states emitted after the view is gone do not reach it; a
        // recreated view subscribes again and gets the last state.
        mRegistrationStateSubscription.dispose();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws RuntimeException when the host does not implement the listener, so a wrong host
        // shows up at attach time.
        if (context instanceof OnFinalizeFragmentInteractionListener) {
            mContract = (OnFinalizeFragmentInteractionListener) context;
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

    @Override
    public void networkStateChange(boolean online) {
        // Once any submit state has been seen, connectivity no longer changes the UI. Before that,
        // online shows the spinner with the sending text, and offline hides the spinner and shows
        // the offline text.
        if (!mRegistered) {
            if (online) {
                mProgress.setVisibility(View.VISIBLE);
                mProgressText.setText(R.string.progress_sending_text);
            } else {
                mProgress.setVisibility(View.GONE);
                mProgressText.setText(R.string.progress_sending_offline);
            }
        }
    }

    @Override
    protected void onRegistrationLoaded(Registration registration) {

    }

    @Override
    protected void updateRegistration() {
    }

    public interface OnFinalizeFragmentInteractionListener {

        void onFinalize();

    }

    @Override
    protected void executeValidationSettings() {

    }
}
