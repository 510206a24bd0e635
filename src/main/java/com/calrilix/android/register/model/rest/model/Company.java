/*
 * Carries a dealer company's id and address between Android components as a Parcelable; the Parcel
 * constructor reads the fields back in the order writeToParcel writes them.
 */
package com.calrilix.android.register.model.rest.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A dealer company that a registration can be made on behalf of.
 */
public class Company implements Parcelable {
	public int companyId;
	public String name;
	public String addressAndNumber;
	public String city;
	public String state;
	public String postalCode;

	/**
	 * Leaves companyId at 0 and every string null.
	 */
	public Company()
	{
	}

	/**
	 * Reads must mirror writeToParcel: the int first, then the five strings in the same order. A
	 * field added to one method must go at the same place in the other.
	 */
	protected Company(Parcel in)
	{
		companyId = in.readInt();
		name = in.readString();
		addressAndNumber = in.readString();
		city = in.readString();
		state = in.readString();
		postalCode = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeInt(companyId);
		dest.writeString(name);
		dest.writeString(addressAndNumber);
		dest.writeString(city);
		dest.writeString(state);
		dest.writeString(postalCode);
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	/**
	 * Android uses CREATOR to rebuild single Company objects and arrays from a parcel.
	 */
	public static final Creator<Company> CREATOR = new Creator<Company>()
	{
		@Override
		public Company createFromParcel(Parcel in)
		{
			return new Company(in);
		}

		@Override
		public Company[] newArray(int size)
		{
			return new Company[size];
		}
	};
}
