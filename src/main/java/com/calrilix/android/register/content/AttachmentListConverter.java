package com.calrilix.android.register.content;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calrilix.android.register.model.rest.model.Attachment;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Room type converter that stores a list of attachments as a JSON string column, named like
 * ProductListConverter.
 */
public class AttachmentListConverter {

    private static Type listType = new TypeToken<ArrayList<Attachment>>() {
    }.getType();

    @TypeConverter
    public static List<Attachment> jsonToList(String attachments) {
        return new Gson().fromJson(attachments, listType);
    }

    @TypeConverter
    public static String listToJson(List<Attachment> attachments) {
        return new Gson().toJson(attachments);
    }
}
