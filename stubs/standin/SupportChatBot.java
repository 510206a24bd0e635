/*
 * Stand-in for the counterpart of the support chat, the bot that answers on the Firestore side
 * (see com.google.firebase.firestore.FirebaseFirestore): for each message a user adds to
 * channels/support/threads/{uid}/messages it adds a visible reply under its own sender id, created
 * after the message. The hidden greeting that opens a chat is answered with a greeting.
 */
package standin;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FieldValue;

import java.util.HashMap;
import java.util.Map;

public final class SupportChatBot {

    public static final String SENDER_ID = "support-bot";

    private SupportChatBot() {
    }

    public static void messageAdded(CollectionReference messages, Map<String, Object> message) {
        if (!messages.getPath().matches("channels/support/threads/[^/]+/messages") || SENDER_ID.equals(message.get("senderId"))) {
            return;
        }
        String text = Boolean.TRUE.equals(message.get("visible"))
                ? "Thank you, " + message.get("senderName") + ". Support received your message: \"" + message.get("message") + "\""
                : "Hello " + message.get("senderName") + ", how can support help you?";
        Map<String, Object> reply = new HashMap<>();
        reply.put("created", FieldValue.serverTimestamp());
        reply.put("message", text);
        reply.put("senderId", SENDER_ID);
        reply.put("senderName", "Support");
        reply.put("languageCode", message.get("languageCode"));
        reply.put("visible", true);
        new Handler(Looper.getMainLooper()).post(() -> messages.add(reply));
    }
}
