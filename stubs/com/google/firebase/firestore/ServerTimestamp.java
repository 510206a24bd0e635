/*
 * Stand-in for Firebase Firestore's @ServerTimestamp (Firebase is not served here): marks a Date
 * field that the stand-in Firestore fills with the write time when the field is left null.
 */
package com.google.firebase.firestore;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface ServerTimestamp {
}
