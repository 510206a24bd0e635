/*
 * Stand-in for the Realtime Database's DatabaseError (see FirebaseDatabase); the stand-in reads a
 * local file and cancels no listener, so none is ever made.
 */
package com.google.firebase.database;

public class DatabaseError {
}
