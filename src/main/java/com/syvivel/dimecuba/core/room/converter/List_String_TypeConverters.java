/*
 * Converts a list of strings to and from JSON text using one shared Gson instance. Null text
 * becomes an empty list instead of null.
 */
package com.syvivel.dimecuba.core.room.converter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

public class List_String_TypeConverters {

    private static Gson gson = new Gson();

    public static List<String> string_To_List(String data) {
        if (data == null) {
            return Collections.emptyList();
        }

        // TypeToken keeps the List<String> type that erasure would drop, so Gson builds a string
        // list.
        Type listType = new TypeToken<List<String>>() {}.getType();
        return gson.fromJson(data, listType);
    }

    public static String List_To_String(List<String> someObjects) {
        return gson.toJson(someObjects);
    }
}
