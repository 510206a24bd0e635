package com.calrilix.android.register.model.firebase_chat;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.recyclerview.widget.DiffUtil;

import com.google.firebase.firestore.ServerTimestamp;

import java.util.Date;
import java.util.Objects;

/**
 * Chat message model read from Firestore and passed between screens as a Parcelable; identity is
 * userKey, and equals also compares the message's contents.
 */
public class ChatUser implements Parcelable {
    public String userKey;
    public String message;
    public String senderId;
    public String senderName;
    public String languageCode;
    public PayloadChat payload;

    public boolean visible;

    @ServerTimestamp
    public Date created;


    /**
     * Firestore needs a public no-argument constructor to map documents onto the public fields.
     */
    public ChatUser() {
        //empty constructor needed for firestore
    }

    public ChatUser(String userKey, Date created, String message, String senderId, String senderName, String languageCode, PayloadChat payload, boolean visible) {
        this.userKey = userKey;
        this.created = created;
        this.message = message;
        this.senderId = senderId;
        this.senderName = senderName;
        this.languageCode = languageCode;
        this.payload = payload;
        this.visible = visible;
    }

    /**
     * Two instances are equal when userKey, message, sender, language, visibility and time match;
     * the payload carries no fields.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ChatUser chatUser = (ChatUser) o;
        return visible == chatUser.visible && Objects.equals(userKey, chatUser.userKey)
                && Objects.equals(message, chatUser.message)
                && Objects.equals(senderId, chatUser.senderId)
                && Objects.equals(senderName, chatUser.senderName)
                && Objects.equals(languageCode, chatUser.languageCode)
                && Objects.equals(created, chatUser.created);
    }

    /**
     * Hashes only userKey; equal instances share it, so this stays consistent with equals.
     */
    @Override
    public int hashCode() {
        return Objects.hash(userKey);
    }

    /**
     * Lets list adapters match rows by userKey; areItemsTheSame throws if the old item's userKey
     * is null.
     */
    public static DiffUtil.ItemCallback<ChatUser> DIFF_CALLBACK = new DiffUtil.ItemCallback<ChatUser>() {
        @Override
        public boolean areItemsTheSame(ChatUser oldItem, ChatUser newItem) {
            // User properties may have changed if reloaded from the DB, but ID is fixed
            return oldItem.userKey.equals(newItem.userKey);
        }
        @Override
        public boolean areContentsTheSame(ChatUser oldItem, ChatUser newItem) {
            // NOTE: if you use equals, your object must properly override Object#equals()
            // Incorrectly returning false here will result in too many animations.
            return  oldItem.equals(newItem);
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel writes them; any reorder on one side must be
     * mirrored on the other.
     */
    protected ChatUser(Parcel in) {
        userKey = in.readString();
        message = in.readString();
        senderId = in.readString();
        senderName = in.readString();
        languageCode = in.readString();
        payload = in.readParcelable(PayloadChat.class.getClassLoader());
        // visible travels as one byte, where 0 means false and any other value means true.
        visible = in.readByte() != 0;
        created = (Date) in.readSerializable();
    }

    public static final Creator<ChatUser> CREATOR = new Creator<ChatUser>() {
        @Override
        public ChatUser createFromParcel(Parcel in) {
            return new ChatUser(in);
        }

        @Override
        public ChatUser[] newArray(int size) {
            return new ChatUser[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must match the Parcel constructor: five strings, the payload, the visible byte,
     * then the created time.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userKey);
        dest.writeString(message);
        dest.writeString(senderId);
        dest.writeString(senderName);
        dest.writeString(languageCode);
        dest.writeParcelable(payload, flags);
        dest.writeByte((byte) (visible ? 1 : 0));
        dest.writeSerializable(created);
    }

    /**
     * Gives "senderId :message", for example "u1 :hello".
     */
    @Override
    public String toString() {
        return senderId + " :" + message;
    }
}
