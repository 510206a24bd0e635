package com.calrilix.android.register.model.rest;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.calrilix.android.register.model.User;

/**
 * The signed-in session: the user and the token that later calls send. User is not Parcelable, so
 * it is parcelled as JSON.
 */
public class LoginResponse extends Response implements Parcelable {
    public User user;
    public String token;

    public LoginResponse() {
    }

    protected LoginResponse(Parcel in) {
        user = new Gson().fromJson(in.readString(), User.class);
        token = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(user));
        dest.writeString(token);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LoginResponse> CREATOR = new Creator<LoginResponse>() {
        @Override
        public LoginResponse createFromParcel(Parcel in) {
            return new LoginResponse(in);
        }

        @Override
        public LoginResponse[] newArray(int size) {
            return new LoginResponse[size];
        }
    };
}
