/*
 * Stand-in for Firebase Authentication (com.google.firebase:firebase-auth is not served here), a
 * sign-in service: any e-mail address signs in, and the user's uid is made from the address, so
 * it is the same at each sign-in. The signed-in user is kept in memory until signOut (or
 * standin.FirebaseStandIn.reset). Results are delivered on the main thread.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.UUID;

import standin.FirebaseStandIn;

public class FirebaseAuth {

    private static FirebaseAuth instance;

    private final int generation = FirebaseStandIn.generation();
    private FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null || instance.generation != FirebaseStandIn.generation()) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        String address = email.trim().toLowerCase(Locale.ROOT);
        String uid = UUID.nameUUIDFromBytes(address.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        currentUser = new FirebaseUser(uid, address);
        return Tasks.forResult(new AuthResult(currentUser));
    }

    public void signOut() {
        currentUser = null;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }
}
