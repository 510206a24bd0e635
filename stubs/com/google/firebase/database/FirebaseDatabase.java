/*
 * Stand-in for the Firebase Realtime Database (com.google.firebase:firebase-database is not served
 * here): the JSON tree of the "database" section of the stand-ins' data file (see
 * standin.FirebaseStandIn), read-only, as nothing in the app writes to it.
 */
package com.google.firebase.database;

public class FirebaseDatabase {

    public static FirebaseDatabase getInstance() {
        return new FirebaseDatabase();
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }
}
