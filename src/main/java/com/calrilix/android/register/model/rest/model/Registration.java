/*
 * Carries one registration and moves it through an Android Parcel: customer details, staff names,
 * dates, vehicle fields, three flags, an optional dealer company id, a list of Product and a list
 * of Attachment. writeToParcel and the protected constructor, reached through CREATOR, must walk
 * the fields in the same order. Products go through Product's own parcel code, while attachments
 * are turned into one JSON string with Gson and parsed back. The no-argument constructor leaves
 * customerAge at -1, soe true and both lists empty until the caller sets them.
 */
package com.calrilix.android.register.model.rest.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class Registration implements Parcelable
{

	public int registrationId;
	public String customerName;
	public String customerAddress;
	public String customerPostalcode;
	public String customerCity;
	public String customerState;
	public String customerCountry;
	public String customerEmail;
	public String customerPhone;
	public String customerGender;
	/**
	 * Starts at -1 rather than 0 until an age is set; it is parcelled as a plain int, so the -1
	 * survives a round trip.
	 */
	public int customerAge = -1;
	public String customerJob;
	public String salesmanName;
	public String mechanicName;
	public String remarks;
	public String warrantyStartDate;
	public String installationDate;
	public String vin;
	public String customBrand;
	public String customModel;
	public String customModelYear;
	public boolean soe = true;
	/**
	 * Boxed so it can be null; writeValue and readValue carry a null as well as a number, which
	 * writeInt could not.
	 */
	public Integer dealerCompanyId;
	public boolean saveAsDraft;
	public boolean isCompleted;
	public List<Product> products = new ArrayList<Product>();
	public List<Attachment> attachments = new ArrayList<Attachment>();


	public Registration()
	{
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them. The three booleans are one byte
	 * each, and any nonzero byte reads as true.
	 */
	protected Registration(Parcel in)
	{
		registrationId = in.readInt();
		customerName = in.readString();
		customerAddress = in.readString();
		customerPostalcode = in.readString();
		customerCity = in.readString();
		customerState = in.readString();
		customerCountry = in.readString();
		customerEmail = in.readString();
		customerPhone = in.readString();
		customerGender = in.readString();
		customerAge = in.readInt();
		customerJob = in.readString();
		salesmanName = in.readString();
		mechanicName = in.readString();
		remarks = in.readString();
		warrantyStartDate = in.readString();
		installationDate = in.readString();
		vin = in.readString();
		customBrand = in.readString();
		customModel = in.readString();
		customModelYear = in.readString();
		soe = in.readByte() != 0;
		saveAsDraft = in.readByte() != 0;
		isCompleted = in.readByte() != 0;
		// readValue returns Object; the cast holds because writeValue was given either an Integer
		// or null.
		dealerCompanyId = (Integer) in.readValue(Integer.class.getClassLoader());
		// Reads the count and then each element through Product.CREATOR, matching writeTypedList
		// in writeToParcel.
		products = in.createTypedArrayList(Product.CREATOR);
		// Attachment is not Parcelable, so the list travels as JSON.
		attachments = new Gson().fromJson(in.readString(), new TypeToken<List<Attachment>>() {}.getType());
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeInt(registrationId);
		dest.writeString(customerName);
		dest.writeString(customerAddress);
		dest.writeString(customerPostalcode);
		dest.writeString(customerCity);
		dest.writeString(customerState);
		dest.writeString(customerCountry);
		dest.writeString(customerEmail);
		dest.writeString(customerPhone);
		dest.writeString(customerGender);
		dest.writeInt(customerAge);
		dest.writeString(customerJob);
		dest.writeString(salesmanName);
		dest.writeString(mechanicName);
		dest.writeString(remarks);
		dest.writeString(warrantyStartDate);
		dest.writeString(installationDate);
		dest.writeString(vin);
		dest.writeString(customBrand);
		dest.writeString(customModel);
		dest.writeString(customModelYear);
		// Each boolean goes out as one byte, 1 for true and 0 for false.
		dest.writeByte((byte) (soe ? 1 : 0));
		dest.writeByte((byte) (saveAsDraft ? 1 : 0));
		dest.writeByte((byte) (isCompleted ? 1 : 0));
		dest.writeValue(dealerCompanyId);
		dest.writeTypedList(products);
		// An empty list is written as [] and reads back as an empty list; the element type comes
		// from the TypeToken on the reading side.
		dest.writeString(new Gson().toJson(attachments));
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	public static final Creator<Registration> CREATOR = new Creator<Registration>()
	{
		@Override
		public Registration createFromParcel(Parcel in)
		{
			return new Registration(in);
		}

		@Override
		public Registration[] newArray(int size)
		{
			return new Registration[size];
		}
	};
}
