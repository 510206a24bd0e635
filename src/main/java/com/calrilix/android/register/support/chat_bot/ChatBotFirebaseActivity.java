/*
 * Runs a support chat with a bot over Firestore, storing each message as a document under
 * channels/support/threads/{current user id}/messages. onCreate sends a hidden greeting (visible
 * false), and after every send the hidden messages are fetched again into
 * chatUserListWhereVisibiltyIsFalse. onStart attaches a live listener on visible messages ordered
 * by creation time. Its changes are folded into mapMessages and, when the count grows, copied into
 * chatUserListForRecyclerView and shown through a fresh MessageAdapterDiffUtil. The adapter calls
 * stopDotIndicatorLoading to hide the typing dots, and onDestroy detaches the listener and deletes
 * every message the screen has tracked.
 */
package com.calrilix.android.register.support.chat_bot;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.gson.Gson;
import com.calrilix.android.register.R;
import com.calrilix.android.register.model.firebase_chat.ChatUser;
import com.calrilix.android.register.model.firebase_chat.ChatUserFirebase;
import com.calrilix.android.register.model.rest.LoginResponse;
import com.calrilix.android.register.scan.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.annotation.Nullable;

/**
 * Implements StopDotIndicator so the adapter can hide the typing indicator once it binds messages.
 */
public class ChatBotFirebaseActivity extends AppCompatActivity implements MessageAdapterDiffUtil.StopDotIndicator {

    private static final String TAG = "ChatBotFirebaseActiviti";
    @BindView(R.id.chat_recyclerview)
    RecyclerView mChatRecyclerView;
    @BindView(R.id.fab_chat)
    ImageButton mFabChat;
    @BindView(R.id.layout_typing_indicator)
    LinearLayout layoutTypingIndicator;
    @BindView(R.id.queryEditText)
    EditText mQueryEditText;

    /**
     * Read once in onCreate; sendMessage takes the sender name from its user, so it must hold a
     * user before any send.
     */
    private LoginResponse mSession;
    private FirebaseFirestore db;
    private FirebaseUser mFirebaseUser;
    /**
     * Stays null when no Firebase user is signed in; every Firestore path in this class uses it as
     * the thread document id.
     */
    private String mFirebaseUserId;
    /**
     * Registered in onStart and removed in onDestroy.
     */
    private ListenerRegistration listener;
    /**
     * Visible messages keyed by document id. LinkedHashMap keeps first-insertion order, so
     * messages follow the ascending created order in which snapshots delivered them, and a
     * MODIFIED put on an existing key keeps its place.
     */
    private Map<String, ChatUser> mapMessages;
    /**
     * List handed to the adapter, only refilled in bulk; deleteAllMessages also walks it to delete
     * the shown messages.
     */
    private List<ChatUser> chatUserListForRecyclerView;
    /**
     * Hidden messages gathered by readFirstMessage, kept only so deleteAllMessages can delete
     * them.
     */
    private List<ChatUser> chatUserListWhereVisibiltyIsFalse;
    /**
     * Scratch copy of mapMessages, refilled on every snapshot and used only to compare its size
     * with what is shown.
     */
    private List<ChatUser> chatUserList;
    private MessageAdapterDiffUtil messageAdapterDiffUtil;

    /**
     * counter counts non-null snapshots; counterTwo counts those after the first and is reset to 0
     * on each rebuild and on each snapshot that shows nothing new. Together they gate rebuilding in
     * readChatMessages.
     */
    int counter = 0;
    int counterTwo = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_bot_firebase);
        ButterKnife.bind(this);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.chat_title));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        mSession = BaseActivity.getSession(this, new Gson());
        mFirebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        if (mFirebaseUser != null) {
            mFirebaseUserId = mFirebaseUser.getUid();
        }

        db = FirebaseFirestore.getInstance();
        getWindow().setBackgroundDrawableResource(R.drawable.calrilix_chat_background);
        mapMessages = new LinkedHashMap<>();
        chatUserListForRecyclerView = new ArrayList<>();
        chatUserListWhereVisibiltyIsFalse = new ArrayList<>();
        chatUserList = new ArrayList<>();
        deleteAllMessages();

        // Hidden greeting that starts the bot conversation
        sendMessage("Hello", Locale.getDefault().getLanguage().toLowerCase(), false);
        // Typing dots stay visible until the adapter binds an item and calls
        // stopDotIndicatorLoading.
        layoutTypingIndicator.setVisibility(View.VISIBLE);
        // The send button gets its click listener only after the user types; see textListener.
        textListener();
    }

    /**
     * Builds a new adapter and layout manager on each call. readChatMessages calls it on every
     * rebuild, so the shown list is bound to a fresh adapter each time rather than diffed against
     * the previous one. The layout listener is added on the first call only.
     */
    private void setRecyclerView() {
        boolean firstCall = messageAdapterDiffUtil == null;
        messageAdapterDiffUtil = new MessageAdapterDiffUtil(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ChatBotFirebaseActivity.this);
        // stackFromEnd anchors the items to the bottom, so the latest message sits next to the
        // input.
        linearLayoutManager.setStackFromEnd(true);
        mChatRecyclerView.setLayoutManager(linearLayoutManager);
        mChatRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mChatRecyclerView.setAdapter(messageAdapterDiffUtil);
        // Keep the last message visible when the keyboard shrinks the list
        if (firstCall) mChatRecyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // A smaller bottom means the list got shorter, as when the keyboard opens; the
                // scroll runs 100 ms later.
                if (bottom < oldBottom) {
                    mChatRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mChatRecyclerView.getAdapter() != null) {
                                // Scrolls only when there are at least two items: with 5 items it
                                // goes to position 4, and with 1 item count - 1 is 0, so nothing
                                // happens.
                                if (mChatRecyclerView.getAdapter().getItemCount() - 1 > 0) {
                                    mChatRecyclerView.smoothScrollToPosition(mChatRecyclerView.getAdapter().getItemCount() - 1);
                                }
                            }
                        }
                    }, 100);
                }

            }
        });
        // Submits the same list object that readChatMessages fills.
        messageAdapterDiffUtil.submitList(chatUserListForRecyclerView);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Attaches the snapshot listener on the first start only; it is removed in onDestroy.
        if (listener == null) readChatMessages();

    }


    /**
     * Every change that inserts characters (count > 0) calls clickToSend, which sets an equivalent
     * click listener again. Deletions alone never set it, so the button does nothing until the
     * user has typed at least once.
     */
    private void textListener() {
        mQueryEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count > 0) {
                    clickToSend();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void clickToSend() {
        mFabChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String languageCode = Locale.getDefault().getLanguage().toLowerCase();
                // Reads the field at click time and sends it as a visible message tagged with the
                // device language; an empty field sends nothing.
                if (mQueryEditText.getText().length() > 0) {
                    sendMessage(mQueryEditText.getText().toString(), languageCode, true);
                }

            }
        });
    }

    /**
     * Writes one message document. When the write ends, whether it succeeded or failed, it
     * refreshes the hidden-message list through readFirstMessage. With visiblity true the message
     * reaches readChatMessages' live query; with false, only readFirstMessage's fetch.
     */
    private void sendMessage(String msg, String languageCode, boolean visiblity) {
        // The server replaces this placeholder with its own time on write, so ordering by created
        // follows server time, not the device clock.
        FieldValue timestamp = FieldValue.serverTimestamp();
        // msg already holds the text, so clearing the field here does not change what is sent.
        mQueryEditText.setText("");
        String userId = mFirebaseUserId;
        String userName = mSession.user.name;

        Map<String, Object> chat = new HashMap<>();
        chat.put("created", timestamp);
        chat.put("message", msg);
        chat.put("senderId", userId);
        chat.put("senderName", userName);
        chat.put("languageCode", languageCode);
        chat.put("visible", visiblity);

        db.collection("channels/support/threads")
                .document(mFirebaseUserId)
                .collection("messages")
                .add(chat)
                .addOnSuccessListener(new OnSuccessListener<DocumentReference>() {
                    @Override
                    public void onSuccess(DocumentReference documentReference) {
                        // Shows the typing dots again after each successful write; they stay until
                        // the adapter next binds an item.
                        layoutTypingIndicator.setVisibility(View.VISIBLE);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                    }
                })
                .addOnCompleteListener(new OnCompleteListener<DocumentReference>() {
                    @Override
                    public void onComplete(@NonNull Task<DocumentReference> task) {
                        readFirstMessage();
                    }
                });
    }

    /**
     * One-time fetch of every hidden message in this thread. Results are appended without checking
     * for an existing key, and this runs after every send, so the same hidden message can be added
     * again. deleteAllMessages then sends one delete per entry.
     */
    private void readFirstMessage() {
        db.collection("channels")
                .document("support")
                .collection("threads")
                .document(mFirebaseUserId)
                .collection("messages")
                .whereEqualTo("visible", false)
                .get()
                .addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                    @Override
                    public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                        for (QueryDocumentSnapshot document : queryDocumentSnapshots) {
                            String userKey = document.getId();
                            ChatUserFirebase firebase = document.toObject(ChatUserFirebase.class);
                            ChatUser chatUser = new ChatUser(userKey,
                                    firebase.created,
                                    firebase.message,
                                    firebase.senderId,
                                    firebase.senderName,
                                    firebase.languageCode,
                                    firebase.payload,
                                    firebase.visible);
                            chatUserListWhereVisibiltyIsFalse.add(chatUser);
                        }
                    }
                });
    }


    /**
     * Live query for visible messages in ascending created order. Each snapshot first applies its
     * document changes to mapMessages, then decides whether to rebuild the shown list.
     */
    private void readChatMessages() {
        listener = db.collection("channels")
                .document("support")
                .collection("threads")
                .document(mFirebaseUserId)
                .collection("messages")
                .whereEqualTo("visible", true)
                .orderBy("created", Query.Direction.ASCENDING)
                .addSnapshotListener(new EventListener<QuerySnapshot>() {
                    @Override
                    public void onEvent(@Nullable QuerySnapshot queryDocumentSnapshots, @Nullable FirebaseFirestoreException e) {
                        if (e != null) {
                            Log.w("TAG", "listen:error", e);
                            return;
                        }

                        if (queryDocumentSnapshots != null) {
                            // counter grows on every snapshot; counterTwo starts counting from the
                            // second one.
                            counter++;
                            if (counter > 1) {
                                counterTwo++;
                            }
                            for (DocumentChange dc : queryDocumentSnapshots.getDocumentChanges()) {
                                String key = dc.getDocument().getId();
                                ChatUserFirebase firebase = dc.getDocument().toObject(ChatUserFirebase.class);
                                ChatUser chatUser = new ChatUser(key,
                                        firebase.created,
                                        firebase.message,
                                        firebase.senderId,
                                        firebase.senderName,
                                        firebase.languageCode,
                                        firebase.payload,
                                        firebase.visible);

                                switch (dc.getType()) {
                                    case ADDED:
                                        mapMessages.put(key, chatUser);
                                        break;
                                    case MODIFIED:
                                        mapMessages.put(key, chatUser);
                                        break;
                                    case REMOVED:
                                        mapMessages.remove(key);
                                        break;
                                }
                            }
                        }

                        // Refilled from the map on each event so that its size reflects the
                        // current visible messages.
                        if (chatUserList != null && chatUserList.size() > 0) {
                            chatUserList.clear();
                        }

                        if (!mapMessages.values().isEmpty()) {
                            chatUserList.addAll(mapMessages.values());
                            Log.d(TAG, "onEvent counter = " + counter);
                            Log.d(TAG, "onEvent counterTwo = " + counterTwo);
                            // Rebuilds only when there are more messages than are shown, so a
                            // REMOVED or MODIFIED change alone never refreshes the screen.
                            if (chatUserList.size() > chatUserListForRecyclerView.size()) {
                                // Trace: the first snapshot has counter 1 and rebuilds; the second
                                // passes on counter 2. After that a rebuild needs counterTwo at
                                // most 2; it is reset to 0 on each rebuild and on each snapshot
                                // that brings nothing new, so it is at most 1 here.
                                if (counter < 3 || counterTwo <= 2) {
                                    counterTwo = 0;
                                    chatUserListForRecyclerView.clear();
                                    chatUserListForRecyclerView.addAll(mapMessages.values());

                                    setRecyclerView();

                                }
                            } else {
                                counterTwo = 0;
                            }

                        }
                    }
                });
    }


    /**
     * Sends one delete per tracked hidden message and per shown message. The result callbacks are
     * empty, so outcomes are not checked, and the method returns before any delete completes.
     */
    private void deleteAllMessages() {
        for (ChatUser chatUser : chatUserListWhereVisibiltyIsFalse) {
            db.collection("channels/support/threads")
                    .document(mFirebaseUserId)
                    .collection("messages")
                    .document(chatUser.userKey)
                    .delete()
                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                        }
                    })
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                        }
                    });
        }


        // Visible messages are deleted only if they reached chatUserListForRecyclerView, meaning
        // they were shown.
        for (ChatUser chatUser : chatUserListForRecyclerView) {
            db.collection("channels/support/threads")
                    .document(mFirebaseUserId)
                    .collection("messages")
                    .document(chatUser.userKey)
                    .delete()
                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                        }
                    })
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                        }
                    });
        }

    }


    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The Up arrow in the action bar acts like Back.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is removed first, so the deletes below do not come back into mapMessages as
        // REMOVED changes.
        listener.remove();
        // Must run before the clear below, because it reads chatUserListForRecyclerView to know
        // what to delete.
        deleteAllMessages();
        chatUserListForRecyclerView.clear();
        mapMessages.clear();
    }

    @Override
    public void stopDotIndicatorLoading() {
        // The adapter calls this on every bind.
        layoutTypingIndicator.setVisibility(View.GONE);
    }
}
