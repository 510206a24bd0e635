/*
 * Stand-in for Cloud Firestore's CollectionReference (see FirebaseFirestore).
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import standin.SupportChatBot;

public class CollectionReference extends Query {

    private static final String ID_CHARACTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    CollectionReference(FirebaseFirestore db, String path) {
        super(db, path);
    }

    public String getPath() {
        return path;
    }

    public DocumentReference document(String documentPath) {
        if (documentPath == null) {
            throw new NullPointerException("Provided document path must not be null.");
        }
        return new DocumentReference(db, path + "/" + documentPath);
    }

    /** Adds a document under a new id; FieldValue.serverTimestamp() values become the write time. */
    public Task<DocumentReference> add(Map<String, Object> data) {
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            id.append(ID_CHARACTERS.charAt(RANDOM.nextInt(ID_CHARACTERS.length())));
        }
        Map<String, Object> fields = new LinkedHashMap<>(data);
        Date now = new Date();
        // The device clock sets the time, unlike Firestore, where the server does.
        fields.replaceAll((key, value) -> value instanceof FieldValue ? now : value);
        DocumentReference document = document(id.toString());
        db.write(document.path, fields);
        SupportChatBot.messageAdded(this, fields);
        // Already complete, unlike Firestore, whose task waits for the server to accept the write.
        return Tasks.forResult(document);
    }
}
