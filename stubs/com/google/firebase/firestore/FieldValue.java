/*
 * Stand-in for Cloud Firestore's FieldValue (see FirebaseFirestore): serverTimestamp() marks a
 * field that becomes the write time when the document is stored.
 */
package com.google.firebase.firestore;

public final class FieldValue {

    private FieldValue() {
    }

    public static FieldValue serverTimestamp() {
        return new FieldValue();
    }
}
