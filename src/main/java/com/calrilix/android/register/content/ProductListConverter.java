/*
 * Gson turns a Product list into JSON text for a single string column and parses that text back as
 * an ArrayList of Product; Room calls the two static methods when reading or writing such a
 * column.
 */
package com.calrilix.android.register.content;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calrilix.android.register.model.rest.model.Product;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Room type converter that stores a list of products as a JSON string column.
 */
public class ProductListConverter {

    /**
     * The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson builds
     * Product objects rather than maps.
     */
    private static Type listType = new TypeToken<ArrayList<Product>>() {
    }.getType();

    @TypeConverter
    public static List<Product> jsonToList(String products) {
        return new Gson().fromJson(products, listType);
    }

    @TypeConverter
    public static String listToJson(List<Product> products) {
        return new Gson().toJson(products);
    }
}
