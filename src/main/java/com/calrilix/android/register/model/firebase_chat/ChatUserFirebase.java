/*
 * Holds one chat message as Firestore maps it and carries it between Android components as a
 * Parcelable. It has the fields of ChatUser except userKey, so its parcel starts with message and
 * the two layouts are not interchangeable. Because of @ServerTimestamp, Firestore fills created on
 * write when it is null.
 */
package com.calrilix.android.register.model.firebase_chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.firestore.ServerTimestamp;

import java.util.Date;

public class ChatUserFirebase implements Parcelable {
    public String message;
    public String senderId;
    public String senderName;
    public String languageCode;

    public PayloadChat payload;

    public boolean visible;

    @ServerTimestamp
    public Date created;


    public ChatUserFirebase() {
        //empty constructor needed for firestore
    }

    protected ChatUserFirebase(Parcel in) {
        message = in.readString();
        senderId = in.readString();
        senderName = in.readString();
        languageCode = in.readString();
        // The PayloadChat class loader lets the nested parcelable be rebuilt; a payload written as
        // null reads back as null.
        payload = in.readParcelable(PayloadChat.class.getClassLoader());
        // visible travels as one byte, 1 or 0, and any nonzero byte reads as true.
        visible = in.readByte() != 0;
        created = (Date) in.readSerializable();
    }

    public static final Creator<ChatUserFirebase> CREATOR = new Creator<ChatUserFirebase>() {
        @Override
        public ChatUserFirebase createFromParcel(Parcel in) {
            return new ChatUserFirebase(in);
        }

        @Override
        public ChatUserFirebase[] newArray(int size) {
            return new ChatUserFirebase[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order here mirrors the Parcel constructor: four strings, payload, visible as one byte, then
     * the created time.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
        dest.writeString(senderId);
        dest.writeString(senderName);
        dest.writeString(languageCode);
        dest.writeParcelable(payload, flags);
        dest.writeByte((byte) (visible ? 1 : 0));
        dest.writeSerializable(created);
    }
}
