package com.calrilix.android.register.model.firebase_chat;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Extra content of a chat message; Firestore maps the message's payload map onto it.
 */
public class PayloadChat implements Parcelable {

    public PayloadChat() {
        //empty constructor needed for firestore
    }

    protected PayloadChat(Parcel in) {
    }

    public static final Creator<PayloadChat> CREATOR = new Creator<PayloadChat>() {
        @Override
        public PayloadChat createFromParcel(Parcel in) {
            return new PayloadChat(in);
        }

        @Override
        public PayloadChat[] newArray(int size) {
            return new PayloadChat[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
