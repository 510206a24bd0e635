/*
 * Stand-in for Cloud Storage for Firebase (com.google.firebase:firebase-storage is not served
 * here): each object is a file in the stand-ins' storage folder (see standin.FirebaseStandIn), at
 * the object's path.
 */
package com.google.firebase.storage;

public class FirebaseStorage {

    public static FirebaseStorage getInstance() {
        return new FirebaseStorage();
    }

    public StorageReference getReference() {
        return new StorageReference("");
    }

    public StorageReference getReference(String location) {
        return new StorageReference(location);
    }
}
