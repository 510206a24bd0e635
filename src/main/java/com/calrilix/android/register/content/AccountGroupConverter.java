package com.calrilix.android.register.content;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calrilix.android.register.model.AccountGroups;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Gson conversion between account group lists and JSON strings, used for storing lists as a
 * single value.
 */
public class AccountGroupConverter {

    private static Type listType = new TypeToken<ArrayList<AccountGroups>>() {
    }.getType();

    public static String listToJson(List<AccountGroups> accountGroups) {
        return accountGroups == null ? null : new Gson().toJson(accountGroups, listType);
    }

    public static List<AccountGroups> jsonToList(String accountGroupsString) {
        return new Gson().fromJson(accountGroupsString, listType);
    }
}
