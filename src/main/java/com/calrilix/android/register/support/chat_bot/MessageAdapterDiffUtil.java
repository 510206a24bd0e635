/*
 * Shows chat messages in a RecyclerView, using ListAdapter with ChatUser.DIFF_CALLBACK to work out
 * item changes. Each item's sender id is compared with the signed-in user's id to choose a
 * right-side user layout or a left-side bot layout. Every bind notifies the StopDotIndicator
 * callback so the host can hide its typing indicator.
 */
package com.calrilix.android.register.support.chat_bot;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.calrilix.android.register.R;
import com.calrilix.android.register.model.firebase_chat.ChatUser;

public class MessageAdapterDiffUtil extends ListAdapter<ChatUser, MessageAdapterDiffUtil.MyViewHolder> {
    public static final int MSG_TYPE_RIGHT = 0;
    public static final int MSG_TYPE_LEFT = 1;
    private FirebaseUser firebaseUser;

    private StopDotIndicator stopDotIndicatorListener;

    /**
     * Protected, so only this package or subclasses create it; the host passes itself in as the
     * callback.
     */
    protected MessageAdapterDiffUtil(StopDotIndicator stopDotIndicator) {
        super(ChatUser.DIFF_CALLBACK);
        this.stopDotIndicatorListener = stopDotIndicator;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        // view would stay null only for a type other than the two that getItemViewType returns.
        if (viewType == MSG_TYPE_RIGHT) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_msg_layout, parent, false);
        } else if (viewType == MSG_TYPE_LEFT) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bot_msg_layout, parent, false);
        }
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ChatUser chatUser = getItem(position);
        if (chatUser != null) {
            holder.bindTo(chatUser);
        }
        // Runs on every bind, even when getItem returns null, so the first message drawn hides the
        // indicator.
        stopDotIndicatorListener.stopDotIndicatorLoading();
    }



     // Messages sent by the signed-in user go right, all others left
     @Override
     public int getItemViewType(int position) {
         firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
         String uid = firebaseUser.getUid();
         // Compares against whoever is signed in at the moment of the call, not against a stored
         // id.
         if (getItem(position).senderId.equals(uid)) {
             return MSG_TYPE_RIGHT;
         } else {
             return MSG_TYPE_LEFT;
         }

     }

    /**
     * Implemented by the hosting screen to hide its typing indicator.
     */
    public interface StopDotIndicator {
        void stopDotIndicatorLoading();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.chatMsg)
        TextView chatTextView;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void bindTo(ChatUser chatUser) {
            // Only the message text is shown; sender and time are not displayed.
            chatTextView.setText(chatUser.message);
        }
    }
}
