/*
 * Carries one account group record between Android components by flattening it into a Parcel and
 * rebuilding it through CREATOR. The Parcel constructor reads fields in the same order
 * writeToParcel writes them: the int id first, then description, sysName and accountGroupType. A
 * new field must be added at the same position on both sides.
 */
package com.calrilix.android.register.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AccountGroups implements Parcelable {
    public int accountGroupId;
    public String description, sysName, accountGroupType;

    /**
     * Reads in writeToParcel order; swapping two string reads would silently put, for example,
     * sysName into description.
     */
    protected AccountGroups(Parcel in) {
        accountGroupId = in.readInt();
        description = in.readString();
        sysName = in.readString();
        accountGroupType = in.readString();
    }

    /**
     * Android looks up this static field by name when unparcelling, and each createFromParcel call
     * hands the Parcel to the protected constructor.
     */
    public static final Creator<AccountGroups> CREATOR = new Creator<AccountGroups>() {
        @Override
        public AccountGroups createFromParcel(Parcel in) {
            return new AccountGroups(in);
        }

        @Override
        public AccountGroups[] newArray(int size) {
            return new AccountGroups[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(accountGroupId);
        dest.writeString(description);
        dest.writeString(sysName);
        dest.writeString(accountGroupType);
    }
}
