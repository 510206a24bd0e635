/*
 * Stand-in for the Realtime Database's DatabaseReference (see FirebaseDatabase): one path of the
 * tree; a value listener gets the value there on the main thread, or is cancelled there when the
 * system property register.database.refused names the path (a read the database's rules refuse).
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;

import standin.FirebaseStandIn;

public class DatabaseReference {

    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        if (path.equals(System.getProperty("register.database.refused"))) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onCancelled(new DatabaseError()));
            return listener;
        }
        Object value = FirebaseStandIn.section("database");
        for (String key : path.split("/")) {
            if (!key.isEmpty()) {
                value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
            }
        }
        DataSnapshot snapshot = new DataSnapshot(value);
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(snapshot));
        return listener;
    }
}
