/*
 * Stand-in for Cloud Firestore's QueryDocumentSnapshot (see FirebaseFirestore): one document's id
 * and fields; toObject maps the fields onto a class's public fields or setters by name.
 */
package com.google.firebase.firestore;

import java.util.LinkedHashMap;
import java.util.Map;

import standin.FirebaseStandIn;

public class QueryDocumentSnapshot {

    private final String id;
    private final Map<String, Object> data;

    QueryDocumentSnapshot(String id, Map<String, Object> data) {
        this.id = id;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public Map<String, Object> getData() {
        return new LinkedHashMap<>(data);
    }

    public Object get(String field) {
        return data.get(field);
    }

    public <T> T toObject(Class<T> valueType) {
        return FirebaseStandIn.toObject(data, valueType);
    }
}
