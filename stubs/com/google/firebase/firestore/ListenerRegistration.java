/*
 * Stand-in for Cloud Firestore's ListenerRegistration (see FirebaseFirestore): one snapshot
 * listener of a query, told of each write until remove().
 */
package com.google.firebase.firestore;

import java.util.Collections;
import java.util.List;

public class ListenerRegistration {

    private final Query query;
    private final EventListener<QuerySnapshot> listener;
    private List<QueryDocumentSnapshot> last;
    private boolean removed;

    ListenerRegistration(Query query, EventListener<QuerySnapshot> listener) {
        this.query = query;
        this.listener = listener;
    }

    /** Runs the query again; the first result, and any later one that differs, goes out. */
    void update() {
        List<QueryDocumentSnapshot> now = query.run();
        List<DocumentChange> changes = DocumentChange.between(last == null ? Collections.<QueryDocumentSnapshot>emptyList() : last, now);
        boolean first = last == null;
        last = now;
        if (first || !changes.isEmpty()) {
            QuerySnapshot snapshot = new QuerySnapshot(now, changes);
            query.db.mainThread.post(() -> {
                if (!removed) {
                    listener.onEvent(snapshot, null);
                }
            });
        }
    }

    public void remove() {
        removed = true;
        synchronized (query.db) {
            query.db.listeners.remove(this);
        }
    }
}
