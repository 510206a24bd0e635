/*
 * Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore is not served here): the
 * documents are kept in memory, keyed by path ("collection/doc/collection/doc"), starting from the
 * "firestore" section of the stand-ins' data file (see standin.FirebaseStandIn). Writes change them
 * at once and reach every snapshot listener; results are delivered on the main thread.
 */
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.FirebaseStandIn;

public class FirebaseFirestore {

    private static FirebaseFirestore instance;

    private final int generation = FirebaseStandIn.generation();
    final Map<String, Map<String, Object>> documents = new LinkedHashMap<>();
    final List<ListenerRegistration> listeners = new ArrayList<>();
    final Handler mainThread = new Handler(Looper.getMainLooper());

    @SuppressWarnings("unchecked")
    private FirebaseFirestore() {
        for (Map.Entry<String, Object> entry : FirebaseStandIn.section("firestore").entrySet()) {
            documents.put(entry.getKey(), (Map<String, Object>) entry.getValue());
        }
    }

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null || instance.generation != FirebaseStandIn.generation()) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    /** Stores (or, for null fields, deletes) one document and tells every listener. */
    synchronized void write(String path, Map<String, Object> fields) {
        if (fields == null) {
            documents.remove(path);
        } else {
            documents.put(path, fields);
        }
        for (ListenerRegistration listener : listeners) {
            listener.update();
        }
    }
}
