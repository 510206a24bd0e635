/*
 * Stand-in for the Realtime Database's DataSnapshot (see FirebaseDatabase): getValue maps the value
 * onto a class's public fields or setters by name.
 */
package com.google.firebase.database;

import standin.FirebaseStandIn;

public class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public <T> T getValue(Class<T> valueType) {
        return FirebaseStandIn.toObject(value, valueType);
    }
}
