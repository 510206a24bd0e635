/*
 * Stand-in for Cloud Firestore's DocumentChange (see FirebaseFirestore).
 */
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Carries no old or new index, unlike Firestore's DocumentChange, which also gives getOldIndex and
 * getNewIndex.
 */
public class DocumentChange {

    public enum Type {ADDED, MODIFIED, REMOVED}

    private final Type type;
    private final QueryDocumentSnapshot document;

    private DocumentChange(Type type, QueryDocumentSnapshot document) {
        this.type = type;
        this.document = document;
    }

    public Type getType() {
        return type;
    }

    public QueryDocumentSnapshot getDocument() {
        return document;
    }

    /** The changes that turn one query result into the next. */
    static List<DocumentChange> between(List<QueryDocumentSnapshot> before, List<QueryDocumentSnapshot> after) {
        Map<String, QueryDocumentSnapshot> gone = new LinkedHashMap<>();
        for (QueryDocumentSnapshot document : before) {
            gone.put(document.getId(), document);
        }
        List<DocumentChange> changes = new ArrayList<>();
        for (QueryDocumentSnapshot document : after) {
            QueryDocumentSnapshot old = gone.remove(document.getId());
            if (old == null) {
                changes.add(new DocumentChange(Type.ADDED, document));
            } else if (!old.getData().equals(document.getData())) {
                changes.add(new DocumentChange(Type.MODIFIED, document));
            }
        }
        for (QueryDocumentSnapshot document : gone.values()) {
            changes.add(new DocumentChange(Type.REMOVED, document));
        }
        return changes;
    }
}
