/*
 * Either onCreate sends the mSession it already holds to the token check, or the button runs
 * signIn. signIn chains four requests (login, cultures, validation settings, companies) through
 * Step callbacks, and each one starts the next only after storing its own result. The first step
 * sets mSession, and the later steps send its token. A break anywhere ends the chain through
 * Step.fail, and success ends in openMainScreen. The button stays disabled while a request is
 * pending, so two chains never run at once.
 */
package com.calrilix.android.register.scan;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;
import com.calrilix.android.register.R;
import com.calrilix.android.register.model.Culture;
import com.calrilix.android.register.model.rest.LoginRequest;
import com.calrilix.android.register.model.rest.LoginResponse;
import com.calrilix.android.register.model.rest.TokenValidationRequest;
import com.calrilix.android.register.model.rest.ValidationSettings;
import com.calrilix.android.register.model.rest.model.Company;
import com.calrilix.android.register.service.ServiceFactory;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import util.Util;

/**
 * The launcher. A stored session whose token the back-end still accepts goes straight on to the
 * main screen; otherwise the user signs in with e-mail and password, and what the other screens
 * read (session, user, languages, validation settings, dealer companies, guest flag) is stored
 * and the user signs in to Firebase before the main screen opens.
 */
public class LoginActivity extends BaseActivity {

    /**
     * Key of the session (LoginResponse as JSON) in BaseActivity.getSharedPreferences.
     */
    public static final String PREF_SESSION = "session";

    private EditText mEmail;
    private EditText mPassword;
    private Button mSignIn;
    /**
     * Its callbacks are posted to the main thread by ServiceFactory, so they may touch views
     * directly.
     */
    private ServiceFactory.RegisterService mService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setTitle(R.string.login_title);
        mEmail = findViewById(R.id.login_email);
        mPassword = findViewById(R.id.login_password);
        mSignIn = findViewById(R.id.login_button);
        mService = ServiceFactory.getRegisterService(this);

        mSignIn.setOnClickListener(v -> signIn());

        if (mSession != null) {
            // Turned off while the check runs, so a click cannot start a sign-in alongside it.
            mSignIn.setEnabled(false);
            mService.validateToken(new TokenValidationRequest(mSession.token)).enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    if (response.isSuccessful()) {
                        openMainScreen();
                    } else {
                        // refused: the stored session and data go, the user signs in again
                        logOut(false);
                        mSignIn.setEnabled(true);
                        Toast.makeText(LoginActivity.this, R.string.login_session_expired, Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    // not refused, only not reachable: the session stays valid
                    openMainScreen();
                }
            });
        }
    }

    /**
     * Left empty, because nothing on this screen depends on the user's roles.
     */
    @Override
    public void checkRoles() {

    }

    private void signIn() {
        // The e-mail is trimmed, but the password is sent exactly as typed, spaces included.
        String email = mEmail.getText().toString().trim();
        String password = mPassword.getText().toString();
        // Each empty field gets an error and returns before the button is disabled, so the user
        // can correct it and try again.
        if (TextUtils.isEmpty(email)) {
            mEmail.setError(getString(R.string.login_field_required));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            mPassword.setError(getString(R.string.login_field_required));
            return;
        }
        // Only Step.fail turns the button back on; on success the activity finishes instead.
        mSignIn.setEnabled(false);

        // A refused login reports login_refused, while the later steps report login_failed because
        // the login itself already went through.
        mService.login(new LoginRequest(email, password)).enqueue(new Step<LoginResponse>(R.string.login_refused) {
            @Override
            void onSuccess(LoginResponse session) {
                // Set first because every later step sends mSession.token.
                mSession = session;
                mSharedPreferences.edit().putString(PREF_SESSION, Util.getGson().toJson(session)).apply();
                mAppDatabase.userDao().insertUser(session.user);
                // The guest flag goes to its own "guest_account" preferences file, not to
                // mSharedPreferences. It is true when checkUserRoleGuestAccount returns more than
                // zero.
                Util.saveBooleanGuestAccount(getSharedPreferences("guest_account", MODE_PRIVATE),
                        Util.checkUserRoleGuestAccount(session.user.accountGroups) > 0);
                loadLanguages();
            }
        });
    }

    private void loadLanguages() {
        mService.getCultures(mSession.token).enqueue(new Step<Culture>(R.string.login_failed) {
            @Override
            void onSuccess(Culture culture) {
                mAppDatabase.languageDao().insertLanguages(culture.cultureList);
                loadValidationSettings();
            }
        });
    }

    private void loadValidationSettings() {
        mService.getValidationSettings(mSession.token).enqueue(new Step<ValidationSettings>(R.string.login_failed) {
            @Override
            void onSuccess(ValidationSettings settings) {
                mAppDatabase.validationSettingsDao().insertSettings(settings);
                loadCompanies();
            }
        });
    }

    private void loadCompanies() {
        mService.getCompanies(mSession.token).enqueue(new Step<List<Company>>(R.string.login_failed) {
            @Override
            void onSuccess(List<Company> companies) {
                mAppDatabase.companyDao().insertCompanies(companies);
                // The Firebase result is not checked: addOnCompleteListener runs on both success
                // and failure, so the main screen opens either way. Because the listener is bound
                // to the activity, it is dropped if the activity stops first.
                FirebaseAuth.getInstance().signInWithEmailAndPassword(mEmail.getText().toString().trim(), mPassword.getText().toString())
                        .addOnCompleteListener(LoginActivity.this, task -> openMainScreen());
            }
        });
    }

    private void openMainScreen() {
        startActivity(new Intent(this, MainActivity.class));
        // finish takes the sign-in screen off the back stack, so Back from the main screen does
        // not return here.
        finish();
    }

    /**
     * One request of the sign-in. A refusal or a failure undoes what earlier steps stored and
     * shows the message.
     */
    private abstract class Step<T> implements Callback<T> {
        /**
         * String resource shown when the server answers but refuses the request or sends no body.
         */
        private final int mRefusedMessage;

        Step(int refusedMessage) {
            mRefusedMessage = refusedMessage;
        }

        abstract void onSuccess(T body);

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            // A successful status with an empty body counts as a refusal: a 200 with no body shows
            // mRefusedMessage instead of calling onSuccess with null.
            if (response.isSuccessful() && response.body() != null) {
                onSuccess(response.body());
            } else {
                fail(mRefusedMessage);
            }
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            // Any request that got no usable answer shows login_no_connection, whichever step it
            // was.
            fail(R.string.login_no_connection);
        }

        private void fail(int message) {
            // Runs for every step, even the first, where nothing has been stored yet.
            logOut(false);
            mSignIn.setEnabled(true);
            Toast.makeText(LoginActivity.this, message, Toast.LENGTH_LONG).show();
        }
    }
}
