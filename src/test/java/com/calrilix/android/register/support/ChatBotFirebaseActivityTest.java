/*
 * Opens the support chat from MainActivity's menu and drives ChatBotFirebaseActivity through its
 * message list, with FirebaseStandIn reset and a fresh server for each test. Setup waits until one
 * message is on screen, which the last test treats as support's greeting and finds by
 * SupportChatBot.SENDER_ID. Each send types into the edit field and taps the send button; the
 * tests expect the user's message plus a bot reply quoting it, so the row count grows by two per
 * send. shown forces a layout so RecyclerView binds its rows and returns their texts in adapter
 * order. Other tests check row view types, deletion of the thread on destroy, sending after a trip
 * to the background, and ChatUser's diff and parcel handling.
 */
package com.calrilix.android.register.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Parcel;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrilix.android.register.InstantTasks;
import com.calrilix.android.register.R;
import com.calrilix.android.register.SignedInUser;
import com.calrilix.android.register.model.firebase_chat.ChatUser;
import com.calrilix.android.register.scan.MainActivity;
import com.calrilix.android.register.support.chat_bot.ChatBotFirebaseActivity;
import com.calrilix.android.register.support.chat_bot.MessageAdapterDiffUtil;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import standin.FirebaseStandIn;
import standin.StandInServer;
import standin.SupportChatBot;

@RunWith(RobolectricTestRunner.class)
public class ChatBotFirebaseActivityTest {

    @Rule
    public InstantTasks instantTasks = new InstantTasks();

    private StandInServer server;
    private ActivityController<ChatBotFirebaseActivity> controller;
    private ChatBotFirebaseActivity chat;

    @Before
    public void openTheChatFromTheMainMenu() throws Exception {
        FirebaseStandIn.reset();
        server = StandInServer.start(0, null);
        System.setProperty("register.server", server.getBaseUrl());
        SignedInUser.signIn("dealer@example.com", "dealer123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.support_chat);
        // Starting from the intent the menu produced keeps whatever extras the main screen sets.
        controller = Robolectric.buildActivity(ChatBotFirebaseActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        chat = controller.get();
        // Waits for the single opening message before any test sends.
        SignedInUser.waitFor(() -> shown().size() == 1);
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("register.server");
    }

    @Test
    public void aSentMessageShowsRightAndTheBotsReplyLeftAndTheThreadIsDeletedOnClose() throws Exception {
        send("My charger does not start");
        SignedInUser.waitFor(() -> shown().size() == 3);

        // Row 0 is the opening message, row 1 the sent text, row 2 the reply.
        assertEquals("My charger does not start", shown().get(1));
        assertEquals(MessageAdapterDiffUtil.MSG_TYPE_RIGHT, list().getAdapter().getItemViewType(1));
        // The reply contains the question inside double quotes.
        assertTrue(shown().get(2).contains("\"My charger does not start\""));
        assertEquals(MessageAdapterDiffUtil.MSG_TYPE_LEFT, list().getAdapter().getItemViewType(2));
        assertEquals(View.GONE, chat.findViewById(R.id.layout_typing_indicator).getVisibility());

        // Destroying the screen should delete the thread's messages, which the query below checks.
        controller.pause().stop().destroy();
        List<QuerySnapshot> left = new ArrayList<>();
        // Path is channels/support/threads/<current uid>/messages, the same thread the chat used.
        FirebaseFirestore.getInstance().collection("channels/support/threads/"
                + FirebaseAuth.getInstance().getCurrentUser().getUid() + "/messages").get()
                .addOnSuccessListener(left::add);
        // get is asynchronous, so the test waits for the snapshot before checking it is empty.
        SignedInUser.waitFor(() -> !left.isEmpty());
        assertTrue(left.get(0).isEmpty());
    }

    @Test
    public void repliesStillShowAfterTheScreenWasInTheBackground() throws Exception {
        for (int i = 1; i <= 2; i++) {
            // Each round cycles the screen through background and back before sending, so the
            // listener must still deliver replies after a restart.
            controller.pause().stop().restart().resume();
            send("Question " + i);
            // After round 1 there are 3 rows (opening message, question, reply), after round 2
            // there are 5; the last row holds the reply.
            int count = 1 + 2 * i;
            SignedInUser.waitFor(() -> shown().size() == count);
            assertTrue(shown().get(count - 1).contains("\"Question " + i + "\""));
        }
    }

    @Test
    public void aChangedMessageIsRedrawnAndAPassedOnMessageKeepsItsTime() {
        // Same id and time, only the text differs, so the diff callback must report changed
        // contents and the row is rebound.
        ChatUser sent = new ChatUser("m1", new Date(1000), "Hello", "u1", "Dealer", "en", null, true);
        ChatUser changed = new ChatUser("m1", new Date(1000), "Hello again", "u1", "Dealer", "en", null, true);
        assertFalse(ChatUser.DIFF_CALLBACK.areContentsTheSame(sent, changed));

        Parcel parcel = Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        // Rewinds to the start before reading back what was just written.
        parcel.setDataPosition(0);
        // The created time of 1000 ms must survive the parcel round trip.
        assertEquals(new Date(1000), ChatUser.CREATOR.createFromParcel(parcel).created);
    }

    @Test
    public void aQuestionAndItsReplyShowAfterSupportWithdrewItsGreeting() throws Exception {
        CollectionReference messages = FirebaseFirestore.getInstance().collection("channels/support/threads/"
                + FirebaseAuth.getInstance().getCurrentUser().getUid() + "/messages");
        // Deletes the opening message by its sender id before anything is sent.
        messages.whereEqualTo("senderId", SupportChatBot.SENDER_ID).get()
                .addOnSuccessListener(greeting -> messages.document(greeting.iterator().next().getId()).delete());
        // Runs the query and delete listeners before the test sends.
        ShadowLooper.idleMainLooper();

        send("Question");
        // Only two rows are expected, so the question must now be at index 0 and the reply at 1.
        SignedInUser.waitFor(() -> shown().size() == 2);
        assertEquals("Question", shown().get(0));
        assertTrue(shown().get(1).contains("\"Question\""));
    }

    private void send(String text) {
        ((EditText) chat.findViewById(R.id.queryEditText)).setText(text);
        chat.findViewById(R.id.fab_chat).performClick();
    }

    private RecyclerView list() {
        return chat.findViewById(R.id.chat_recyclerview);
    }

    /** The texts of the messages on screen. */
    private List<String> shown() {
        List<String> texts = new ArrayList<>();
        RecyclerView list = list();
        // A zero measure spec is UNSPECIFIED; the fixed 480 by 2000 layout then gives rows room to
        // be bound.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        // With no adapter the loop does not run and an empty list is returned.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            // A position without a bound holder, for example one outside the laid-out area, is
            // added as null.
            texts.add(holder == null ? null : ((TextView) holder.itemView.findViewById(R.id.chatMsg)).getText().toString());
        }
        return texts;
    }
}
