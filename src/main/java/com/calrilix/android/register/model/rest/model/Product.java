/*
 * Holds one product record, an int id and five strings, and moves it through an Android Parcel.
 * writeToParcel writes the id and then the strings in a fixed order. The protected constructor,
 * reached through CREATOR, reads them back in that same order, so the two field lists must always
 * change together.
 */
package com.calrilix.android.register.model.rest.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Product implements Parcelable
{
	public int productId;
	public String partNumber;
	public String serialNr;
	public String installationState;
	public String installationDate;
	public String removalDate;

	public Product()
	{
	}

	/**
	 * Each read must match the position of its write in writeToParcel; one field out of step
	 * shifts every later string into the wrong field.
	 */
	protected Product(Parcel in)
	{
		productId = in.readInt();
		partNumber = in.readString();
		serialNr = in.readString();
		installationState = in.readString();
		installationDate = in.readString();
		removalDate = in.readString();
	}


	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags)
	{
		parcel.writeInt(productId);
		parcel.writeString(partNumber);
		parcel.writeString(serialNr);
		parcel.writeString(installationState);
		parcel.writeString(installationDate);
		parcel.writeString(removalDate);

	}

	public static final Creator<Product> CREATOR = new Creator<Product>()
	{
		@Override
		public Product createFromParcel(Parcel in)
		{
			return new Product(in);
		}

		@Override
		public Product[] newArray(int size)
		{
			return new Product[size];
		}
	};

	public int getProductId()
	{
		return productId;
	}

	public String getPartNumber()
	{
		return partNumber;
	}

	public String getSerialNr()
	{
		return serialNr;
	}

	public String getInstallationState()
	{
		return installationState;
	}

	public String getInstallationDate()
	{
		return installationDate;
	}
}
