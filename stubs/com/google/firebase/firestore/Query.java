/*
 * Stand-in for Cloud Firestore's Query (see FirebaseFirestore): the documents of one collection,
 * filtered by equal field values, sorted by one field and cut to a limit.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Query {

    public enum Direction {ASCENDING, DESCENDING}

    final FirebaseFirestore db;
    final String path;
    private final List<Object[]> filters;
    private final String orderField;
    private final Direction direction;
    private final long limit;

    Query(FirebaseFirestore db, String path) {
        this(db, path, new ArrayList<>(), null, null, -1);
    }

    private Query(FirebaseFirestore db, String path, List<Object[]> filters, String orderField, Direction direction, long limit) {
        this.db = db;
        this.path = path;
        this.filters = filters;
        this.orderField = orderField;
        this.direction = direction;
        this.limit = limit;
    }

    public Query whereEqualTo(String field, Object value) {
        List<Object[]> more = new ArrayList<>(filters);
        more.add(new Object[]{field, value});
        return new Query(db, path, more, orderField, direction, limit);
    }

    public Query orderBy(String field, Direction direction) {
        // Replaces any earlier order, unlike Firestore, where each further orderBy adds a
        // tie-breaking field.
        return new Query(db, path, filters, field, direction, limit);
    }

    public Query limit(long limit) {
        // Takes any value, unlike Firestore, which throws on a limit that is not positive; here
        // zero gives no documents.
        return new Query(db, path, filters, orderField, direction, limit);
    }

    public Task<QuerySnapshot> get() {
        List<QueryDocumentSnapshot> documents = run();
        // Already complete, unlike Firestore, whose get may wait on the server.
        return Tasks.forResult(new QuerySnapshot(documents, DocumentChange.between(Collections.emptyList(), documents)));
    }

    /** Delivers the current result, then every change, until the registration is removed. */
    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        ListenerRegistration registration = new ListenerRegistration(this, listener);
        synchronized (db) {
            db.listeners.add(registration);
            registration.update();
        }
        return registration;
    }

    List<QueryDocumentSnapshot> run() {
        List<QueryDocumentSnapshot> result = new ArrayList<>();
        synchronized (db) {
            for (Map.Entry<String, Map<String, Object>> document : db.documents.entrySet()) {
                int slash = document.getKey().lastIndexOf('/');
                if (slash > 0 && document.getKey().substring(0, slash).equals(path) && matches(document.getValue())) {
                    result.add(new QueryDocumentSnapshot(document.getKey().substring(slash + 1), document.getValue()));
                }
            }
        }
        if (orderField != null) {
            result.removeIf(document -> document.get(orderField) == null);
            result.sort((a, b) -> compare(a.get(orderField), b.get(orderField)) * (direction == Direction.DESCENDING ? -1 : 1));
        }
        return limit >= 0 && result.size() > limit ? new ArrayList<>(result.subList(0, (int) limit)) : result;
    }

    private boolean matches(Map<String, Object> fields) {
        for (Object[] filter : filters) {
            Object value = fields.get((String) filter[0]);
            if (!fields.containsKey((String) filter[0]) || compare(value, filter[1]) != 0) {
                return false;
            }
        }
        return true;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a != null && b != null && a.getClass() == b.getClass() && a instanceof Comparable) {
            return ((Comparable) a).compareTo(b);
        }
        return Objects.equals(a, b) ? 0 : 1;
    }
}
