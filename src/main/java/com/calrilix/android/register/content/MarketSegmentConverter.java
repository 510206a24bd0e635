package com.calrilix.android.register.content;

import android.util.Log;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.calrilix.android.register.model.MarketSegment;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Gson conversion between market segment lists and JSON strings, used for storing lists as a
 * single value.
 */
public class MarketSegmentConverter {

    private static Type listType = new TypeToken<ArrayList<MarketSegment>>() {
    }.getType();

    /**
     * Converts the given list of marketsegments into a json string
     */
    public static String listToJson(List<MarketSegment> marketsegment) {
        if (marketsegment == null) {
            return (null);
        }

        String json = new Gson().toJson(marketsegment, listType);

        Log.i("JSON", "toJson: "+json);

        // An empty list is stored as null, like a null list. Reading null back therefore cannot
        // tell empty apart from absent.
        if (marketsegment.isEmpty()) {
            json = null;
        }

        return json;
    }

    /**
     * Converts the given json string to a list of market segments
     */

    public static List<MarketSegment> jsonToList(String marketsegmentString) {
        return new Gson().fromJson(marketsegmentString, listType);
    }
}
