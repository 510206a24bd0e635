/*
 * Stand-in for the Realtime Database's DatabaseError (see FirebaseDatabase); the stand-in makes one
 * only to cancel a listener on a path it is told to refuse (see DatabaseReference).
 */
package com.google.firebase.database;

public class DatabaseError {
}
