package com.calrilix.android.register;

import android.content.Context;

import com.calrilix.android.register.content.AppDatabase;
import com.calrilix.android.register.model.rest.LoginRequest;
import com.calrilix.android.register.model.rest.LoginResponse;
import com.calrilix.android.register.scan.BaseActivity;
import com.calrilix.android.register.scan.LoginActivity;
import com.calrilix.android.register.service.ServiceFactory;
import com.google.firebase.auth.FirebaseAuth;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import util.Util;

/**
 * A signed-in user for tests, without the sign-in screen: the session as BaseActivity.getSession
 * reads it, the user and the guest flag as the launcher stores them, the languages in Room and
 * (signIn only) the Firebase Auth user.
 */
public class SignedInUser {

    /**
     * Signs in at the stand-in server that the property "register.server" points at (sample users:
     * dealer@example.com / dealer123, guest@example.com / guest123) and stores the session, the user
     * and the languages it gives, and signs in to the Firebase Auth stand-in.
     */
    public static LoginResponse signIn(String email, String password) throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        ServiceFactory.RegisterService service = ServiceFactory.getRegisterService(context);
        LoginResponse session = service.login(new LoginRequest(email, password)).execute().body();
        store(session);
        FirebaseAuth.getInstance().signInWithEmailAndPassword(email, password);
        AppDatabase.get(context).languageDao().insertLanguages(service.getCultures(session.token).execute().body().cultureList);
        return session;
    }

    /** Stores the given session and its user, without a server. */
    public static LoginResponse store(LoginResponse session) {
        Context context = RuntimeEnvironment.getApplication();
        BaseActivity.getSharedPreferences(context).edit().putString(LoginActivity.PREF_SESSION, Util.getGson().toJson(session)).commit();
        AppDatabase.get(context).userDao().insertUser(session.user);
        Util.saveBooleanGuestAccount(context.getSharedPreferences("guest_account", Context.MODE_PRIVATE),
                Util.checkUserRoleGuestAccount(session.user.accountGroups) > 0);
        return session;
    }

    /**
     * Runs the main looper until the condition holds (answers of the stand-in server arrive there),
     * at most ten seconds.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }
}
